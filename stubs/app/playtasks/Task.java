// Stand-in for Play's Task (com.google.android.play.core.tasks.Task), under the package the app
// uses. It holds a result that is already known and hands it to its listeners on the main thread.
package app.playtasks;

import android.os.Handler;
import android.os.Looper;

public final class Task {
    private final Object result;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Task(Object result) {
        this.result = result;
    }

    public Task addOnSuccessListener(SuccessListener listener) {
        mainHandler.post(() -> listener.onSuccess(result));
        return this;
    }
}
