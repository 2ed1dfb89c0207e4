/*
 * Immutable value with two flags, an element number and a grid position, compared and hashed over
 * all four fields.
 */
package app.game.model;

public final class SearchInTableHelper {

    public final boolean isRightAnswer;
    public final boolean isInfinity;
    public final int elementNumber;
    /**
     * Kept apart from elementNumber, so the same element at two grid positions gives unequal
     * helpers.
     */
    public final int gridPosition;

    public SearchInTableHelper(boolean isRightAnswer, boolean isInfinity, int elementNumber, int gridPosition) {
        this.isRightAnswer = isRightAnswer;
        this.isInfinity = isInfinity;
        this.elementNumber = elementNumber;
        this.gridPosition = gridPosition;
    }

    @Override
    public String toString() {
        return "SearchInTableHelper(isRightAnswer=" + this.isRightAnswer + ", isInfinity=" + this.isInfinity + ", elementNumber=" + this.elementNumber + ", gridPosition=" + this.gridPosition + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchInTableHelper)) return false;
        SearchInTableHelper helper = (SearchInTableHelper) o;
        if (this.isRightAnswer != helper.isRightAnswer) return false;
        if (this.isInfinity != helper.isInfinity) return false;
        if (this.elementNumber != helper.elementNumber) return false;
        //noinspection RedundantIfStatement
        if (this.gridPosition != helper.gridPosition) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Booleans enter as 1 or 0, and each later field is added after multiplying by 31; for
        // true, false, 5 and 12 the steps give 1, 31, 966 and 966 * 31 + 12 = 29958.
        int result = this.isRightAnswer ? 1 : 0;
        result = result * 31 + (this.isInfinity ? 1 : 0);
        result = result * 31 + this.elementNumber;
        result = result * 31 + this.gridPosition;
        return result;
    }
}
