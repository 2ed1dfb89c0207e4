// The library-only parts of the R8-merged ResultDispatcher (Firebase Crashlytics, Play-tasks and
// DataTransport callbacks), moved here verbatim from src/main/java/app/billing/ResultDispatcher.java.
package app.billing;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import c5.b0_2;
import j2.h_2;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import k2.p_2;
import p5.i0_2;
import q2.l_2;
import q2.n;
import r2.r_2;

// The class declaration as R8 left it; the library interfaces below are these parts'.
public final class ResultDispatcher implements Observer, s2.b_2.a_2, r_2.a_2, n5.a_2, g6.a_2.a_3, o3.a_2 {

  /**
   * Callbacks that cast the shared target field and, in a() and c(), pick a branch by the kind
   * field. c() either sends one gzip-compressed JSON POST or walks a cursor of event rows. For the
   * POST, it turns the HTTP outcome into a result holding a status code, a redirect URL and a long
   * read from a 200 body. For the cursor, it passes each row with MESSAGE_TOO_OLD to the target
   * store. Any throwable from c() leaves unchecked through sneakyThrow. e() passes a finished
   * task's value or exception to the target deferral, f() stores a provided value, and average()
   * aggregates gameDuration by the column's stored type.
   */
  @Override
  public final void b(final Bundle bundle) {
    ((l5.a_2) this.target).a.b(bundle);
  }

  @Override
  public final Object e(final o3.h_2 task) {
    // k() picks the branch. When true, h()'s value goes to the deferral's b(). Otherwise g() must
    // return a non-null exception for a(), or requireNonNull throws NullPointerException.
    final o3.i_2 deferral = (o3.i_2) this.target;
    ExecutorService executorService = i0_2.a;
    if (task.k()) {
      deferral.b(task.h());
    } else {
      Exception e2 = task.g();
      Objects.requireNonNull(e2);
      deferral.a(e2);
    }
    return null;
  }

  @Override
  public final void f(final g6.b_2 provider) {
    m5.b_2 nativeComponent = (m5.b_2) this.target;
    Objects.requireNonNull(nativeComponent);
    // Level 3 is Log.DEBUG, so the message appears only when that tag is loggable at debug; the
    // value is stored either way.
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
    }
    nativeComponent.b.set((m5.a_2) provider.get());
  }

  @Override
  public final Object a() {
    // Kinds 7, 8 and 9 each make one call on their target. Every other kind walks
    // initializer.b.w() and calls c.b with each entry and 1, then returns null.
    switch (this.kind) {
      case 7:
        return ((r2.d_2) this.target).c();
      case 8:
        ((l_2) this.target).i.e();
        return null;
      case 9:
        return ((r2.c_2) this.target).g();
      default:
        n initializer = (n) this.target;
        for (p_2 transportContext : initializer.b.w()) {
          initializer.c.b(transportContext, 1);
        }
        return null;
    }
  }

  @Override
  public final Object c(final Object arg) {
    // Checked exceptions from either branch, such as an IOException from openConnection or
    // getResponseCode, leave through sneakyThrow without being wrapped.
    try {
      switch (this.kind) {
        case 6: {
          final i2.c_2 backend = (i2.c_2) this.target;
          final i2.c_2.a_2 request = (i2.c_2.a_2) arg;
          Objects.requireNonNull(backend);
          b0_2.n("CctTransportBackend", "Making request to: %s", request.a);
          HttpURLConnection request2 = (HttpURLConnection) request.a.openConnection();
          // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
          // backend's g field.
          request2.setConnectTimeout(30000);
          request2.setReadTimeout(backend.g);
          request2.setDoOutput(true);
          // Redirects are not followed automatically, so a 301, 302 or 307 reaches the code below,
          // which hands the Location back as a URL.
          request2.setInstanceFollowRedirects(false);
          request2.setRequestMethod("POST");
          request2.setRequestProperty(
              "User-Agent", String.format("datatransport/%s android/", "3.1.2")
          );
          request2.setRequestProperty("Content-Encoding", "gzip");
          request2.setRequestProperty("Content-Type", "application/json");
          request2.setRequestProperty("Accept-Encoding", "gzip");
          String str = request.c;
          // The API key header is sent only when the request carries a non-null key.
          if (str != null)
              request2.setRequestProperty("X-Goog-Api-Key", str);
          // The body is encoded straight into a gzip stream to match the Content-Encoding header.
          // Resources close in reverse order, so the gzip stream finishes before the connection
          // stream closes.
          try (OutputStream outputStream = request2.getOutputStream();
               OutputStream stream = new GZIPOutputStream(outputStream)) {
            backend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(stream)));
          } catch (ConnectException | UnknownHostException e) {
            b0_2.p("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new i2.c_2.b_2(500, null, 0L);
          } catch (a6.b_2 | IOException e) {
            b0_2.p("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new i2.c_2.b_2(400, null, 0L);
          }
          int code = request2.getResponseCode();
          b0_2.s("Status Code: " + code);
          b0_2.s("Content-Type: " + request2.getHeaderField("Content-Type"));
          b0_2.s("Content-Encoding: " + request2.getHeaderField("Content-Encoding"));
          // For example, 404 returns (404, null, 0), and 200 parses the body for the long. A 302
          // skips this block and returns (302, Location URL, 0).
          if (code != 302 && code != 301 && code != 307) {
            if (code != 200) {
              return new i2.c_2.b_2(code, null, 0L);
            }
            try (InputStream inputStream = request2.getInputStream();
                 InputStream stream = "gzip".equals(request2.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream)
                     : inputStream) {
              long nextRequestMillis =
                  ((h_2) j2.n.a(new BufferedReader(new InputStreamReader(stream)))).a;
              return new i2.c_2.b_2(code, null, nextRequestMillis);
            }
          }
          String locationHeader = request2.getHeaderField("Location");
          // A missing or malformed Location makes new URL throw, and that exception leaves through
          // sneakyThrow.
          return new i2.c_2.b_2(
              code,
              new URL(locationHeader),
              0L
          );
        }
        default: {
          r_2 store = (r_2) this.target;
          Cursor cursor = (Cursor) arg;
          h2.a_2 constant = r_2.q;
          Objects.requireNonNull(store);
          // Each row supplies an int id from column 0 and a log source from column 1. An empty
          // cursor makes no calls.
          while (cursor.moveToNext()) {
            int eventId = cursor.getInt(0);
            String logSource = cursor.getString(1);
            store.b(eventId, o2.c_2.a_2.MESSAGE_TOO_OLD, logSource);
          }
          return null;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is rethrown unchanged. The
    // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler sees
    // the path end.
    throw (T) thrown;
  }

    // Realm internals R8 had inlined into onChanged's default branch: RealmQuery.average("gameDuration"),
    // which the app now calls.
    void average() {
        currentGameStat.b.a();
        long columnKey = currentGameStat.d.a("gameDuration");
        double average;
        // The column's stored type selects one of three aggregate calls. A column of any other
        // type, such as a string, throws IllegalArgumentException naming gameDuration.
        switch (currentGameStat.a_5.f(columnKey)) {
          case INTEGER:
            average = currentGameStat.c.c(columnKey);
            break;
          case FLOAT:
            average = currentGameStat.c.b(columnKey);
            break;
          case DOUBLE:
            average = currentGameStat.c.a(columnKey);
            break;
          default:
            throw new IllegalArgumentException(String.format(Locale.US,
                "Field '%s': type mismatch - %s expected.", "gameDuration", "int, float or double"));
        }
    }
}
