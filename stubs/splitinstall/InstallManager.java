// Stand-in for Play's SplitInstallManager, under the name the app uses. The Play Store is not on
// this host, and every language's resources ship inside the app: a language request has nothing
// to fetch, so it goes through the states the app listens for (downloading, with the whole pack
// already there; installing; installed), one step apart on the main thread. A session that is
// cancelled before it is installed goes to canceling and canceled instead.
package splitinstall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.SessionState;
import app.common.StateListener;
import app.playtasks.Task;

public final class InstallManager {
    /** Time between two states of a session, in ms. */
    public static final long STEP_MS = 300;
    /** Nothing is fetched: the pack is reported as complete, 1 of 1 bytes. */
    private static final long PACK_BYTES = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Integer> pending = new HashSet<>();
    private int lastSessionId;

    public InstallManager(Context context) {
    }

    public void registerListener(StateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(StateListener listener) {
        listeners.remove(listener);
    }

    /** Starts a session for the request's languages; the task's result is the session id. */
    public Task startInstall(SplitInstallRequest request) {
        int sessionId = ++lastSessionId;
        List<String> languages = new ArrayList<>();
        for (Locale locale : request.getLanguages()) {
            languages.add(locale.getLanguage());
        }
        pending.add(sessionId);
        post(1, sessionId, SessionState.DOWNLOADING, languages, false);
        post(2, sessionId, SessionState.INSTALLING, languages, false);
        post(3, sessionId, SessionState.INSTALLED, languages, true);
        return new Task(sessionId);
    }

    /** A session not yet installed is cancelled. */
    public void cancelInstall(int sessionId) {
        if (!pending.remove(sessionId)) {
            return;
        }
        List<String> none = new ArrayList<>();
        mainHandler.post(() -> notifyListeners(
                new SessionState(sessionId, SessionState.CANCELING, 0, PACK_BYTES, none)));
        mainHandler.postDelayed(() -> notifyListeners(
                new SessionState(sessionId, SessionState.CANCELED, 0, PACK_BYTES, none)), STEP_MS);
    }

    private void post(int step, int sessionId, int status, List<String> languages, boolean last) {
        mainHandler.postDelayed(() -> {
            if (!pending.contains(sessionId)) {
                return;
            }
            if (last) {
                pending.remove(sessionId);
            }
            notifyListeners(new SessionState(sessionId, status, PACK_BYTES, PACK_BYTES, languages));
        }, step * STEP_MS);
    }

    private void notifyListeners(SessionState state) {
        for (StateListener listener : listeners) {
            listener.onStateUpdate(state);
        }
    }
}
