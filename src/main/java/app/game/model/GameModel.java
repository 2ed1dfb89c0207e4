/*
 * Describes one game by its id, an int for easyDiff, two DifficultModel entries for middle and
 * hard, and startInfinityReward. Nothing is checked in the constructor, so nulls are stored as
 * given.
 */
package app.game.model;

import kotlin.jvm.internal.Intrinsics;

public final class GameModel {

    public final String id;
    public final int easyDiff;

    public final DifficultModel middleDiff;

    public final DifficultModel hardDiff;

    public final int startInfinityReward;

    public GameModel(String id, int easyDiff, DifficultModel middleDiff, DifficultModel hardDiff, int startInfinityReward) {
        this.id = id;
        this.easyDiff = easyDiff;
        this.middleDiff = middleDiff;
        this.hardDiff = hardDiff;
        this.startInfinityReward = startInfinityReward;
    }

    @Override
    public String toString() {
        return "GameModel(id=" + this.id + ", easyDiff=" + this.easyDiff + ", middleDiff=" + this.middleDiff + ", hardDiff=" + this.hardDiff + ", startInfinityReward=" + this.startInfinityReward + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GameModel)) return false;
        GameModel other = (GameModel) o;
        // equals goes through Intrinsics.areEqual and so tolerates a null id or null difficulty
        // entries.
        if (!Intrinsics.areEqual(this.id, other.id)) return false;
        if (this.easyDiff != other.easyDiff) return false;
        if (!Intrinsics.areEqual(this.middleDiff, other.middleDiff)) return false;
        if (!Intrinsics.areEqual(this.hardDiff, other.hardDiff)) return false;
        //noinspection RedundantIfStatement
        if (this.startInfinityReward != other.startInfinityReward) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // hashCode, by contrast, calls hashCode on id, middleDiff and hardDiff directly and needs
        // all three non-null; each DifficultModel in turn hashes its id and price.
        int result = (this.id.hashCode() * 31 + this.easyDiff) * 31;
        result = (result + this.middleDiff.hashCode()) * 31;
        return (result + this.hardDiff.hashCode()) * 31 + this.startInfinityReward;
    }
}
