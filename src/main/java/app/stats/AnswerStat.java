/*
 * A Realm model row with plain fields. Only time and the two element numbers can be read back
 * through this class; category, game id, difficulty and correctness have setters only.
 */
package app.stats;

import io.realm.RealmObject;

/** One answer of a stored game (stats.realm): the asked and the picked element and the time. */
public class AnswerStat extends RealmObject {
    private int category;
    private String gameId;
    private int difficulty;
    private int time;
    /**
     * Stored from 1; IncorrectAnswersAdapter subtracts 1 from it before binding a row.
     */
    private int elementNumber;
    private int userElementNumber;
    /** Null when the question was left unanswered. */
    private Boolean isCorrect;

    public void setCategory(int category) {
        this.category = category;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getElementNumber() {
        return elementNumber;
    }

    public void setElementNumber(int elementNumber) {
        this.elementNumber = elementNumber;
    }

    /**
     * Shown beside elementNumber in the wrong-answer list, also shifted down by 1 there.
     */
    public int getUserElementNumber() {
        return userElementNumber;
    }

    public void setUserElementNumber(int userElementNumber) {
        this.userElementNumber = userElementNumber;
    }

    public void setCorrect(Boolean isCorrect) {
        this.isCorrect = isCorrect;
    }
}
