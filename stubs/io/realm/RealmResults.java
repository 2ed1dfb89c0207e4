// Stand-in for Realm's RealmResults (Realm cannot load on the JVM): the objects a query found.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    public RealmQuery<E> where() {
        return new RealmQuery<>(this);
    }
}
