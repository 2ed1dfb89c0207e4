/*
 * Records the outcome of one finished game and makes it Parcelable so it can travel in a Parcel.
 * The constructor derives gameDuration from the answer time codes. writeToParcel writes the fields
 * in a fixed order, and the nested creator reads them back in that same order and rebuilds the
 * model through the constructor, which recomputes the duration. storedGameId is the only mutable
 * field and takes no part in equality, hashing, toString or parceling.
 */
package app.game.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GameEndModel implements Parcelable {

    /**
     * Android finds the Parcelable factory through a static field named CREATOR, so its name and
     * type must stay.
     */
    public static final Creator<GameEndModel> CREATOR = new GameEndModelCreator();

    public final long timestamp;
    public final boolean isUserWin;
    public final int winReward;
    public final int gameCategory;

    public final String gameId;

    public final int difficult;

    public final int[] questionsData;

    public final int[] userAnswers;

    public final List<Long> answerTimeCodes;

    /**
     * Left out of writeToParcel and the creator, so a model rebuilt from a Parcel starts with 0
     * here until it is set again.
     */
    public int storedGameId;

    /** Milliseconds from the first to the last answer time code, 0 with fewer than two codes. */
    public final int gameDuration;

    public GameEndModel(long timestamp, boolean isUserWin, int winReward, int gameCategory, String gameId, int difficult, int[] questionsData, int[] userAnswers, List<Long> answerTimeCodes) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        Intrinsics.checkNotNullParameter(questionsData, "questionsData");
        Intrinsics.checkNotNullParameter(userAnswers, "userAnswers");
        Intrinsics.checkNotNullParameter(answerTimeCodes, "answerTimeCodes");

        this.timestamp = timestamp;
        this.isUserWin = isUserWin;
        this.winReward = winReward;
        this.gameCategory = gameCategory;
        this.gameId = gameId;
        this.difficult = difficult;
        this.questionsData = questionsData;
        this.userAnswers = userAnswers;
        this.answerTimeCodes = answerTimeCodes;
        // Uses the first and last codes as given, not the smallest and largest, so the list must
        // be in time order; for codes 1000, 1500 and 4200 the duration is 4200 - 1000 = 3200. A
        // gap over Integer.MAX_VALUE milliseconds wraps when cast to int.
        this.gameDuration = answerTimeCodes.size() < 2 ? 0 : (int) (answerTimeCodes.get(answerTimeCodes.size() - 1) - answerTimeCodes.get(0));
    }

    @Override
    public String toString() {
        return "GameEndModel(timestamp=" + this.timestamp + ", isUserWin=" + this.isUserWin + ", winReward=" + this.winReward + ", gameCategory=" + this.gameCategory + ", gameId=" + this.gameId + ", difficult=" + this.difficult + ", questionsData=" + Arrays.toString(this.questionsData) + ", userAnswers=" + Arrays.toString(this.userAnswers) + ", answerTimeCodes=" + this.answerTimeCodes + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GameEndModel)) return false;
        GameEndModel other = (GameEndModel) o;
        if (this.timestamp != other.timestamp) return false;
        if (this.isUserWin != other.isUserWin) return false;
        if (this.winReward != other.winReward) return false;
        if (this.gameCategory != other.gameCategory) return false;
        if (!Intrinsics.areEqual(this.gameId, other.gameId)) return false;
        if (this.difficult != other.difficult) return false;
        // Intrinsics.areEqual falls back to Object.equals for arrays, so the two int arrays match
        // only when both models hold the same array instances, not merely equal contents.
        if (!Intrinsics.areEqual(this.questionsData, other.questionsData)) return false;
        if (!Intrinsics.areEqual(this.userAnswers, other.userAnswers)) return false;
        //noinspection RedundantIfStatement
        if (!Intrinsics.areEqual(this.answerTimeCodes, other.answerTimeCodes)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        long timestamp = this.timestamp;
        // Folds the 64-bit timestamp into 32 bits by xor-ing its high and low halves, as
        // Long.hashCode does, before the other fields are mixed in with factor 31.
        int result = (int) (timestamp ^ timestamp >>> 32);
        result = result * 31 + (this.isUserWin ? 1 : 0);
        result = result * 31 + this.winReward;
        result = result * 31 + this.gameCategory;
        result = result * 31 + this.gameId.hashCode();
        result = result * 31 + this.difficult;
        result = result * 31 + Arrays.hashCode(this.questionsData);
        result = result * 31 + Arrays.hashCode(this.userAnswers);
        result = result * 31 + this.answerTimeCodes.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order is the contract with createFromParcel. That method reads timestamp,
        // flag, reward, category, gameId, difficulty, both arrays and then the time codes in
        // exactly this order, so any change must be made on both sides.
        out.writeLong(this.timestamp);
        out.writeInt(this.isUserWin ? 1 : 0);
        out.writeInt(this.winReward);
        out.writeInt(this.gameCategory);
        out.writeString(this.gameId);
        out.writeInt(this.difficult);
        out.writeIntArray(this.questionsData);
        out.writeIntArray(this.userAnswers);
        List<Long> answerTimeCodes = this.answerTimeCodes;
        // The list is written as its size followed by each value; the creator reads that size to
        // know how many longs follow.
        out.writeInt(answerTimeCodes.size());
        for (Long timeCode : answerTimeCodes) {
            out.writeLong(timeCode);
        }
    }

    public static final class GameEndModelCreator implements Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long timestamp = parcel.readLong();
            // The flag was written as 1 or 0; any non-zero int reads back as true.
            boolean isUserWin = parcel.readInt() != 0;
            int winReward = parcel.readInt();
            int gameCategory = parcel.readInt();
            String gameId = parcel.readString();
            int difficult = parcel.readInt();
            int[] questionsData = parcel.createIntArray();

            int[] userAnswers = parcel.createIntArray();

            int size = parcel.readInt();
            ArrayList<Long> answerTimeCodes = new ArrayList<>(size);
            int index = 0;

            while (index != size) {
                answerTimeCodes.add(parcel.readLong());
                ++index;
            }

            return new GameEndModel(timestamp, isUserWin, winReward, gameCategory, gameId, difficult, questionsData, userAnswers, answerTimeCodes);
        }

        @Override
        public final Object[] newArray(int size) {
            return new GameEndModel[size];
        }
    }
}
