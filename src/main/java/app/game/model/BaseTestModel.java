/*
 * Bundles one quiz question with four answer objects, an element number and a right-answer number,
 * and gives the whole a value meaning. Equality and hashing include the question text and all four
 * answers, so two models built from equal strings and equal answer objects match even as distinct
 * instances. The constructor checks only for null and does not check rightAnswerNum against the
 * four answer slots.
 */
package app.game.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * One question with exactly four answers. The constructor passes the question and each answer to
 * Intrinsics.checkNotNullParameter before any field is assigned.
 */
public final class BaseTestModel {

    public final int elementNumber;

    public final String question;

    public final GameTestAnswerData answer1;

    public final GameTestAnswerData answer2;

    public final GameTestAnswerData answer3;

    public final GameTestAnswerData answer4;

    /**
     * Stored as given and compared as a plain int; no code here ties its value to one of answer1
     * to answer4.
     */
    public final int rightAnswerNum;

    public BaseTestModel(int elementNumber, String question, GameTestAnswerData answer1, GameTestAnswerData answer2, GameTestAnswerData answer3, GameTestAnswerData answer4, int rightAnswerNum) {
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(answer1, "answer1");
        Intrinsics.checkNotNullParameter(answer2, "answer2");
        Intrinsics.checkNotNullParameter(answer3, "answer3");
        Intrinsics.checkNotNullParameter(answer4, "answer4");

        this.elementNumber = elementNumber;
        this.question = question;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.answer4 = answer4;
        this.rightAnswerNum = rightAnswerNum;
    }

    @Override
    public String toString() {
        return "BaseTestModel(elementNumber=" + this.elementNumber + ", question=" + this.question + ", answer1=" + this.answer1 + ", answer2=" + this.answer2 + ", answer3=" + this.answer3 + ", answer4=" + this.answer4 + ", rightAnswerNum=" + this.rightAnswerNum + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseTestModel)) return false;
        BaseTestModel other = (BaseTestModel) o;
        if (this.elementNumber != other.elementNumber) return false;
        // Answers compare through GameTestAnswerData.equals, which needs the same element number
        // and the same text.
        if (!Intrinsics.areEqual(this.question, other.question)) return false;
        if (!Intrinsics.areEqual(this.answer1, other.answer1)) return false;
        if (!Intrinsics.areEqual(this.answer2, other.answer2)) return false;
        if (!Intrinsics.areEqual(this.answer3, other.answer3)) return false;
        if (!Intrinsics.areEqual(this.answer4, other.answer4)) return false;
        //noinspection RedundantIfStatement
        if (this.rightAnswerNum != other.rightAnswerNum) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds a field and then multiplies by 31, and rightAnswerNum is added last with
        // no further multiply; with elementNumber 2 the seed is 62. Calling hashCode directly on
        // question and the answers relies on the constructor having rejected null for them.
        int result = this.elementNumber * 31;
        result = (result + this.question.hashCode()) * 31;
        result = (result + this.answer1.hashCode()) * 31;
        result = (result + this.answer2.hashCode()) * 31;
        result = (result + this.answer3.hashCode()) * 31;
        return (result + this.answer4.hashCode()) * 31 + this.rightAnswerNum;
    }
}
