/*
 * Immutable data for one yes/no card: three display strings, a line number, a finding value with
 * its element number, and an isYesAnswer flag. centerText is the only string the constructor does
 * not null-check, and equals and hashCode accept it being null. The other three strings must be
 * non-null.
 */
package app.game.model;

import kotlin.jvm.internal.Intrinsics;

public final class YesNoCardModel {

    /**
     * May be null; hashCode counts a null centerText as 0, and equals treats two nulls as equal.
     */
    public final String centerText;

    public final String bottomText;

    public final String numberText;

    public final int lineNumber;

    public final String findingValue;

    public final int findingValueElementNumber;
    public final boolean isYesAnswer;

    public YesNoCardModel(String centerText, String bottomText, String numberText, int lineNumber, String findingValue, int findingValueElementNumber, boolean isYesAnswer) {
        Intrinsics.checkNotNullParameter(bottomText, "bottomText");
        Intrinsics.checkNotNullParameter(numberText, "numberText");
        Intrinsics.checkNotNullParameter(findingValue, "findingValue");

        this.centerText = centerText;
        this.bottomText = bottomText;
        this.numberText = numberText;
        this.lineNumber = lineNumber;
        this.findingValue = findingValue;
        this.findingValueElementNumber = findingValueElementNumber;
        this.isYesAnswer = isYesAnswer;
    }

    @Override
    public String toString() {
        return "YesNoCardModel(centerText=" + this.centerText + ", bottomText=" + this.bottomText + ", numberText=" + this.numberText + ", lineNumber=" + this.lineNumber + ", findingValue=" + this.findingValue + ", findingValueElementNumber=" + this.findingValueElementNumber + ", isYesAnswer=" + this.isYesAnswer + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof YesNoCardModel)) return false;
        YesNoCardModel other = (YesNoCardModel) o;
        if (!Intrinsics.areEqual(this.centerText, other.centerText)) return false;
        if (!Intrinsics.areEqual(this.bottomText, other.bottomText)) return false;
        if (!Intrinsics.areEqual(this.numberText, other.numberText)) return false;
        if (this.lineNumber != other.lineNumber) return false;
        if (!Intrinsics.areEqual(this.findingValue, other.findingValue)) return false;
        if (this.findingValueElementNumber != other.findingValueElementNumber) return false;
        //noinspection RedundantIfStatement
        if (this.isYesAnswer != other.isYesAnswer) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds a field and then multiplies by 31, and the boolean is added last as 1 or
        // 0 with no further multiply. With centerText null the fold starts from 0, so bottomText
        // is the first string to contribute.
        int result = (this.centerText == null ? 0 : this.centerText.hashCode()) * 31;
        result = (result + this.bottomText.hashCode()) * 31;
        result = ((result + this.numberText.hashCode()) * 31 + this.lineNumber) * 31;
        result = ((result + this.findingValue.hashCode()) * 31 + this.findingValueElementNumber) * 31;
        return result + (this.isYesAnswer ? 1 : 0);
    }
}
