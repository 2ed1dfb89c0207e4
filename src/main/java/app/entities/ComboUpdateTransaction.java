package app.entities;

import io.realm.Realm;

/** A game with every answer right extends the combo; any mistake resets it. */
public final class ComboUpdateTransaction implements Realm.Transaction {
    private final boolean allCorrect;
    private final ComboEntity comboEntity;

    public ComboUpdateTransaction(boolean allCorrect, ComboEntity comboEntity) {
        this.allCorrect = allCorrect;
        this.comboEntity = comboEntity;
    }

    @Override
    public void execute(Realm realm) {
        comboEntity.setCombo(allCorrect ? comboEntity.getCombo() + 1 : 0);
    }
}
