// Stand-in for Play's task OnSuccessListener (com.google.android.play.core.tasks), under the name
// the app uses. The Play Store is not on this host.
package app.playtasks;

/** Called on the main thread with a task's result. */
public interface SuccessListener {
    void onSuccess(Object result);
}
