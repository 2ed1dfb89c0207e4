// The library-only parts of the R8-merged DispatchingListener (DataTransport's event store,
// Crashlytics' analytics hand-over and a Play-tasks continuation), moved here verbatim from
// src/main/java/app/billing/DispatchingListener.java.
package app.billing;

import android.database.Cursor;
import android.util.Log;
import io.realm.x;
import app.analytics.AnalyticsHub;
import app.asynctasks.TaskContinuation;
import app.asynctasks.TaskResult;
import app.breadcrumbs.BreadcrumbHandler;
import app.crashanalytics.AnalyticsListener;
import app.crashanalytics.AnalyticsProxy;
import app.crashlog.CrashLog;
import app.eventlogging.BlockingEventLogger;
import app.eventstore.EventStore;
import app.inject.Deferred;
import app.inject.InstanceProvider;
import app.ui.CompositeHandler;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// The class declaration as R8 left it; the library interfaces below are these parts'.
public final class DispatchingListener implements ActivityResultCallback, Observer, SuccessListener, EventStore.Function,
        Deferred.Handler, TaskContinuation {

    /**
     * Callbacks that each cast the shared target field to the type their job needs. apply folds
     * cursor rows of (event id, name, value) into the target map, so each event id ends with one
     * set of metadata entries. then releases the target latch when a task finishes. handle takes a
     * newly provided analytics hub and registers a listener on it. Once registered, it installs
     * one breadcrumb receiver and one event logger on both the listener and the target proxy.
     * getRealm throws unless an entity is a live managed object, then takes its realm.
     */
    @Override
    public final Object apply(Object obj) {
        // The map is filled in place, so callers read the grouped result from the map itself; the
        // method always returns null.
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        // Column 0 is the event id, and columns 1 and 2 are the metadata name and value. A row
        // whose id was seen before joins that id's existing set, so three rows for event 12 give
        // one set of three entries under key 12.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Object set = map.get(id);
            if (set == null) {
                set = new HashSet();
                map.put(id, ((Set) set));
            }
            ((Set) set).add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public final Object then(TaskResult task) {
        // The task's result is never inspected, so the latch drops on success and failure alike; a
        // thread waiting on it learns only that the task ended.
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        countDownLatch.countDown();
        return null;
    }

    @Override
    public final void handle(InstanceProvider provider) {
        AnalyticsProxy proxy = (AnalyticsProxy) this.target;
        Objects.requireNonNull(proxy);
        CrashLog log = CrashLog.shared;
        log.debug("AnalyticsConnector now available.");
        AnalyticsHub hub = (AnalyticsHub) provider.get();
        androidx.lifecycle.r_2 originLogger = new androidx.lifecycle.r_2(hub, 9, null);
        AnalyticsListener listener = new AnalyticsListener();
        // The "clx" origin is tried first; only a null handle leads to a second try under "crash".
        // If that second try succeeds, a warning suggests updating the analytics SDK.
        AnalyticsHub.Handle handle = hub.registerListener("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = hub.registerListener("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        // A null handle after both tries means no listener was registered, and only a warning is
        // logged; the proxy keeps its current receiver and logger.
        if (handle != null) {
            log.debug("Registered Firebase Analytics listener.");
            CompositeHandler compositeHandler = new CompositeHandler(8);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            BlockingEventLogger eventLogger = new BlockingEventLogger(originLogger);
            // The handler copy and all four field writes run under the proxy's lock. Code
            // synchronized on the proxy therefore sees either the old state or the new receiver
            // and logger together.
            synchronized (proxy) {
                // Each handler the proxy already holds is registered with the new composite
                // receiver, so handlers gathered before the hub arrived keep receiving.
                for (BreadcrumbHandler handler : (ArrayList<BreadcrumbHandler>) proxy.handlers) {
                    compositeHandler.registerBreadcrumbReceiver(handler);
                }
                listener.receiver = compositeHandler;
                listener.logger = eventLogger;
                proxy.receiver = compositeHandler;
                proxy.logger = eventLogger;
            }
        } else {
            log.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    // Realm internals R8 had inlined into onChanged's default branch: RealmObject.getRealm(comboEntity),
    // which the app now calls.
    void getRealm() {
                // Dynamic objects are rejected before the managed check, so they never reach the
                // realm lookup below.
                if ((Object) comboEntity instanceof io.realm.g_2) {
                    throw new IllegalStateException("the object is an instance of DynamicRealmObject. Use DynamicRealmObject.getDynamicRealm() instead.");
                }
                p_2 entityRealm;
                // An unmanaged object leaves the realm null. A managed one has a() called on its
                // realm, then throws "already deleted" when x.r returns false for it.
                if (!(comboEntity instanceof io.realm.internal.m_2)) {
                    entityRealm = null;
                } else {
                    io.realm.a_2 baseRealm = ((io.realm.internal.m_2) comboEntity).i().d;
                    baseRealm.a();
                    if (!x.r(comboEntity)) {
                        throw new IllegalStateException("the object is already deleted.");
                    }
                    entityRealm = (p_2) baseRealm;
                }
    }
}
