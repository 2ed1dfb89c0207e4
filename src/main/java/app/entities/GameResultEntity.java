package app.entities;

import app.stats.AnswerStat;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One finished game in the statistics store (stats.realm), keyed by the game's timestamp. The
 * field names are the ones the queries name; the accessors are the ones the callers call.
 */
public class GameResultEntity extends RealmObject {
    @PrimaryKey
    private long timeStamp;
    private int category;
    private String gameId;
    private int difficultId;
    private boolean isWin;
    private RealmList<AnswerStat> answers = new RealmList<>();
    private int maxAnswerTime;
    private int minAnswerTime;
    /** The sum of the answer times. */
    private int gameDuration;

    public int getId() {
        return (int) timeStamp;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getGameType() {
        return gameId;
    }

    public String getLevelId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public int getDifficultId() {
        return difficultId;
    }

    public void setDifficulty(int difficultId) {
        this.difficultId = difficultId;
    }

    /** A won game; the game-end pages draw their arrows for won games whatever their time. */
    public boolean hasBonus() {
        return isWin;
    }

    public void setUserWin(boolean isWin) {
        this.isWin = isWin;
    }

    public RealmList<AnswerStat> getAnswers() {
        return answers;
    }

    public int getMaxAnswerTime() {
        return maxAnswerTime;
    }

    public void setMaxTime(int maxAnswerTime) {
        this.maxAnswerTime = maxAnswerTime;
    }

    public int getMinAnswerTime() {
        return minAnswerTime;
    }

    public void setMinTime(int minAnswerTime) {
        this.minAnswerTime = minAnswerTime;
    }

    public int getTime() {
        return gameDuration;
    }

    public int getTotalTime() {
        return gameDuration;
    }

    public void setTotalTime(int gameDuration) {
        this.gameDuration = gameDuration;
    }
}
