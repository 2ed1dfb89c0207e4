// Stand-in for Realm's RealmList (Realm cannot load on the JVM): a list field of a stored model.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {
    public RealmQuery<E> where() {
        return new RealmQuery<>(this);
    }
}
