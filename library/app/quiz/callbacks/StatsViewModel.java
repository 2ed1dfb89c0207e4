// Realm library code that R8 had inlined into StatsViewModel's constructor: Realm.getInstance(config)
// (RealmCache.createRealmOrGetFromCache) and the RealmConfiguration.Builder setters as raw field
// writes. Moved here verbatim; the app calls Realm.getInstance(config) instead. Not built.
package app.quiz.callbacks;

import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Opens the stats realm. It builds a configuration with file name "stats.realm", 1 in field c and
 * true in field d, then takes a realm from a cache keyed by the configuration's path. Under the
 * cache's lock, a first opener opens the existing file once and stores its config on the cache;
 * later opens pass the config to cache.d instead. A realm is created only when the cache entry
 * holds none, and every call raises the entry's count by one. The resulting realm is then checked
 * to be non-null.
 */
final class StatsViewModel {
    StatsViewModel() {
        io.realm.s_2.a_2 configBuilder = new io.realm.s_2.a_2(io.realm.a_2.r);
        configBuilder.b = "stats.realm";
        configBuilder.c = 1L;
        configBuilder.d = true;
        io.realm.s_2 config = configBuilder.a();
        Object obj = io.realm.p_2.u;
        ArrayList arrayList = io.realm.q_2.e;
        io.realm.q_2 cache = io.realm.q_2.b(config.c, true);
        io.realm.a_2 baseRealm;
        synchronized (cache) {
            io.realm.q_2.b_2 entry = cache.a.get(io.realm.q_2.a_2.d(io.realm.p_2.class));
            // Both checks are made before anything is opened, so fileMissing reflects the path as
            // it was before this call.
            boolean noInstances = cache.c() == 0;
            boolean fileMissing = !new File(config.c).exists();
            if (noInstances) {
                OsSharedRealm osSharedRealm = null;
                io.realm.internal.i_2 internalInstance = io.realm.internal.i_2.a;
                io.realm.internal.i_2 internalInstance2 = io.realm.internal.i_2.a;
                // An existing file is opened once so Table.l can run on it, then closed. If that
                // fails, the handle is closed before the throwable is rethrown, so it does not
                // stay open.
                if (!fileMissing) {
                    try {
                        osSharedRealm = OsSharedRealm.getInstance(config);
                        Table.l(osSharedRealm);
                    } catch (Throwable th2) {
                        if (osSharedRealm != null) {
                            osSharedRealm.close();
                        }
                        throw th2;
                    }
                }
                if (osSharedRealm != null) {
                    osSharedRealm.close();
                }
                // Only the opener that finds no instances stores its config on the cache; every
                // later open takes the else branch.
                cache.c = config;
            } else {
                cache.d(config);
            }
            // A new realm is made only when the entry holds none. Its count b is reset to 0 and c
            // is incremented, so the step below leaves b at 1 after a first open.
            if (entry.a.get() == null) {
                io.realm.a_2 created;
                if (io.realm.p_2.class == io.realm.p_2.class) {
                    created = new io.realm.p_2(cache);
                    if (fileMissing) {
                        try {
                            Objects.requireNonNull(io.realm.internal.i_2.a());
                        } catch (Throwable th3) {
                            created.close();
                            io.realm.q_2.a(created.m);
                        }
                    }
                } else {
                    if ((Object) io.realm.p_2.class != io.realm.f_2.class) {
                        throw new IllegalArgumentException("The type of Realm class must be Realm or DynamicRealm.");
                    }
                    created = new io.realm.f_2(cache);
                }
                entry.a.set(created);
                entry.b.set(0);
                entry.c++;
            }
            // Every call, whether it created a realm or found one, raises b by one; a second open
            // of the same entry takes it from 1 to 2.
            entry.b.set(Integer.valueOf(entry.b.get().intValue() + 1));
            baseRealm = entry.a.get();
        }
        io.realm.p_2 statsRealm = (io.realm.p_2) baseRealm;
        Intrinsics.checkNotNull(statsRealm);
    }
}
