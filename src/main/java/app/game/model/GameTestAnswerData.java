/*
 * Pairs an answer text with an element number and compares answers by both.
 */
package app.game.model;

import kotlin.jvm.internal.Intrinsics;

public final class GameTestAnswerData {

    /**
     * The one mutable field, yet it feeds equals and hashCode, so changing it while the answer
     * sits in a hash-based collection, directly or inside a BaseTestModel, makes lookups miss.
     */
    public String text;
    public final int elementNumber;

    public GameTestAnswerData(String text, int elementNumber) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.elementNumber = elementNumber;
    }

    @Override
    public String toString() {
        return "GameTestAnswerData(text=" + this.text + ", elementNumber=" + this.elementNumber + ')';
    }

    // answers match when both the element number and the text are the same
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof GameTestAnswerData && (this.elementNumber == ((GameTestAnswerData) o).elementNumber && Intrinsics.areEqual(
                this.text, ((GameTestAnswerData) o).text));
    }

    @Override
    public int hashCode() {
        int textHash = this.text.hashCode();
        return textHash * 31 + this.elementNumber;
    }
}
