// Stand-in for Realm, which cannot load on the JVM: the statistics store keeps its objects in the
// app's files folder.
package io.realm;

import android.content.Context;

public final class Realm {
    static Context applicationContext;

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
