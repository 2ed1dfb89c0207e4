// Stand-in for Play services tasks' OnSuccessListener (Play services are not served here).
package app.playtasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
