// The library-only parts of the R8-merged TaskCallbacks (Crashlytics and Play-tasks callbacks),
// moved here verbatim from src/main/java/app/billing/TaskCallbacks.java.
package app.billing;

import android.util.Log;
import i3.j_2;
import java.io.File;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import o3.h_2;
import o3.i_2;
import p5.g0_2;
import p5.i0_2;
import p5.x;

// The class declaration as R8 left it; the library interfaces below are these parts'.
public final class TaskCallbacks implements Observer, Preference.e_2, o5.b_2, o3.a_2 {

  /**
   * Task completion handlers and a provider hand-over, all working on the target field. In e(),
   * every kind but 8 forwards a task's value or exception to a deferral. Kind 8 returns whether
   * the task succeeded and deletes the result's file when it did. b() passes a provider to the
   * target's b, and also adds it to c while b is an o5.c_2.
   */
  @Override
  public final Object e(h_2 task) {
    // Although default is listed first, it matches only kinds other than 8.
    switch (this.kind) {
      default:
        final i_2 deferral = (i_2) this.target;
        ExecutorService executorService = i0_2.a;
        if (task.k()) {
          deferral.b(task.h());
        } else {
          Exception e = task.g();
          Objects.requireNonNull(e);
          deferral.a(e);
        }
        return null;
      case 8:
        Objects.requireNonNull((g0_2) this.target);
        boolean enqueued;
        // The result is true exactly when the task succeeded. A failed file delete is only logged,
        // so it does not turn the result false.
        if (task.k()) {
          x report = (x) task.h();
          j_2 logger = j_2.n;
          logger.d(
              "Crashlytics report successfully enqueued to DataTransport: " +
              report.c()
          );
          File file = report.b();
          if (file.delete()) {
            logger.d("Deleted report file: " + file.getPath());
          } else {
            logger.h("Crashlytics could not delete report file: " + file.getPath(), null);
          }
          enqueued = true;
        } else {
          Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
              task.g());
          enqueued = false;
        }
        return enqueued;
    }
  }

  @Override
  public final void b(final o5.a_2 provider) {
    l5.a_2 proxy = (l5.a_2) this.target;
    // The type check, the add to c and the call on b run as one step under the proxy's lock.
    synchronized (proxy) {
      if (proxy.b instanceof o5.c_2) {
        proxy.c.add(provider);
      }
      proxy.b.b(provider);
    }
  }
}
