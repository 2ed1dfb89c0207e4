// Stand-in for Realm's RealmObject (Realm cannot load on the JVM): the base of the stored models,
// which the store keeps by Java serialization.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
    transient Realm realm;

    /** The store that holds the object (read back from the file or created in it). */
    public static Realm getRealm(RealmObject object) {
        return object.realm;
    }
}
