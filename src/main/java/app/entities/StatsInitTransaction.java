/*
 * Realm transaction, shared as one stateless instance, that inserts a ComboEntity row only when
 * the store holds none.
 */
package app.entities;

import io.realm.Realm;

/** Creates the combo counter on first use. */
public final class StatsInitTransaction implements Realm.Transaction {
    public static final StatsInitTransaction INSTANCE = new StatsInitTransaction();

    @Override
    public void execute(Realm realm) {
        // Repeat runs never add a second row.
        if (realm.where(ComboEntity.class).findFirst() == null) {
            realm.createObject(ComboEntity.class);
        }
    }
}
