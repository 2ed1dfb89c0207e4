/*
 * Callback contract for an install session: it covers module readiness, errors, state changes and
 * session details, plus starting a download or install as a task, and cancelling.
 */
package app.install.session;

import java.util.List;
import java.util.Map;

import tasks.ResultTask;

public interface SessionCallbacks {
    void onModuleReady(int code, String name, String detail, int value);

    void onError(int code, String message);

    void onSessionState(int state);

    void onSessionsDetails(List items);

    ResultTask startDownload(int code, String name, String detail, int value);

    ResultTask startInstall(Map entries);

    void cancel();
}
