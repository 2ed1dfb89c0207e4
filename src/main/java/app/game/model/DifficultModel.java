/*
 * Pairs a difficulty id with its GamePrice and mirrors the id into level. Equality and hashing use
 * id and price only; leaving level out stays consistent because the constructor always sets it to
 * id.
 */
package app.game.model;

import kotlin.jvm.internal.Intrinsics;

public final class DifficultModel {

    public final int id;
    /** The id under the name the island screen reads the unlock flags with. */
    public final int level;
    public final GamePrice price;

    public DifficultModel(int id, GamePrice price) {
        this.id = id;
        this.level = id;
        this.price = price;
    }

    @Override
    public String toString() {
        return "DifficultModel(id=" + this.id + ", price=" + this.price + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DifficultModel)) return false;
        DifficultModel other = (DifficultModel) o;
        if (this.id != other.id) return false;
        //noinspection RedundantIfStatement
        if (!Intrinsics.areEqual(this.price, other.price)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.id * 31;
        // Calls price.hashCode() directly, so this needs a non-null price even though the
        // constructor does not check it.
        return result + this.price.hashCode();
    }
}
