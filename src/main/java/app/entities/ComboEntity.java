package app.entities;

import io.realm.RealmObject;

/** The single stored count of games in a row answered without a mistake (stats.realm). */
public class ComboEntity extends RealmObject {
    private int combo;

    public int getCombo() {
        return combo;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }
}
