// Stand-in for Play's SplitInstallStateUpdatedListener (split install), under the name the app
// uses. The Play Store is not on this host.
package app.common;

/** Receives each SessionState of a split-install session. */
public interface StateListener {
    void onStateUpdate(Object state);
}
