/*
 * Keeps two untyped captured values and reads them differently in each of two callbacks. As a
 * Realm transaction, first is a GameEndModel and second a list of answer durations. It creates one
 * GameResultEntity, adds an AnswerStat for each duration that has a matching question and user
 * answer, then fills in max, min and total time from the stored answers. As a LiveData observer,
 * first is an IslandActivity and second a CompositeHandler, used to rebuild the level buttons.
 * Registering an instance with the wrong pair for a callback fails with ClassCastException at the
 * casts.
 */
package app.quiz.callbacks;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import kotlin.collections.CollectionsKt;
import app.game.model.GameEndModel;
import kotlin.jvm.internal.Intrinsics;
import app.provider.Singletons;
import app.stats.AnswerStat;
import app.entities.GameResultEntity;
import io.realm.Realm;
import io.realm.RealmObject;
import app.ui.CompositeHandler;
import august.mendeleev.quiz.ui.IslandActivity;

import java.util.Iterator;
import java.util.List;

public final class CapturedTaskRunner implements Realm.Transaction, Observer {
    /**
     * What first and second hold depends on which callback runs; see the casts at the top of
     * execute and onChanged.
     */
    public final Object first;
    public final Object second;

    public CapturedTaskRunner(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        GameEndModel gameEndModel = (GameEndModel) this.first;
        List answerDurations = (List) this.second;
        Intrinsics.checkNotNullParameter(gameEndModel, "$gameEndModel");
        Intrinsics.checkNotNullParameter(answerDurations, "$answerDurations");
        Intrinsics.checkNotNullExpressionValue(realm, "it");
        Long timestamp = gameEndModel.timestamp;
        // The game's timestamp becomes the primary key of the new result row, and Realm refuses a
        // second object with the same key.
        RealmObject model = realm.createObject(GameResultEntity.class, timestamp);
        Intrinsics.checkNotNullExpressionValue(model, "this.createObject(T::class.java, primaryKeyValue)");
        GameResultEntity gameStat = (GameResultEntity) model;
        gameStat.setCategory(gameEndModel.gameCategory);
        String gameId = gameEndModel.gameId;
        Intrinsics.checkNotNullParameter(gameId, "<set-?>");
        gameStat.setGameId(gameId);
        gameStat.setDifficulty(gameEndModel.difficult);
        gameStat.setUserWin(gameEndModel.isUserWin);
        Iterator durationIterator = answerDurations.iterator();
        // index pairs each duration with the entry at the same position in questionsData and
        // userAnswers.
        int index = 0;
        while (durationIterator.hasNext()) {
            Object next = durationIterator.next();
            int nextIndex = index + 1;
            Boolean correct = null;
            // index can only go negative by wrapping past Integer.MAX_VALUE, and then the loop
            // ends with an exception.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            int duration = ((Number) next).intValue();
            // Only positions present in both arrays are stored. With 10 durations but 9 questions,
            // index 9 takes the else branch and is logged instead of saved.
            if (index < gameEndModel.questionsData.length && index < gameEndModel.userAnswers.length) {
                RealmObject answerModel = realm.createObject(AnswerStat.class);
                Intrinsics.checkNotNullExpressionValue(answerModel, "this.createObject(T::class.java)");
                AnswerStat answerStat = (AnswerStat) answerModel;
                answerStat.setCategory(gameEndModel.gameCategory);
                Intrinsics.checkNotNullParameter(gameId, "<set-?>");
                answerStat.setGameId(gameId);
                answerStat.setDifficulty(gameEndModel.difficult);
                answerStat.setTime(duration);
                answerStat.setElementNumber(gameEndModel.questionsData[index]);
                answerStat.setUserElementNumber(gameEndModel.userAnswers[index]);
                int userElementNumber = answerStat.getUserElementNumber();
                // correct is TRUE when the chosen element matches, FALSE for a different choice,
                // and stays null for -100, the value CountdownTransition appends when time ran
                // out.
                if (userElementNumber == answerStat.getElementNumber()) {
                    correct = Boolean.TRUE;
                } else if (userElementNumber != -100) {
                    correct = Boolean.FALSE;
                }
                answerStat.setCorrect(correct);
                gameStat.getAnswers().add(answerStat);
            } else {
                // A size mismatch skips the answer and reports all three sizes and the position as
                // a stat_size_error analytics event.
                Bundle bundle = new Bundle();
                bundle.putString("gameId", gameEndModel.gameId);
                bundle.putInt("difficultId", gameEndModel.difficult);
                bundle.putInt("index", index);
                bundle.putInt("answersTimeSize", answerDurations.size());
                bundle.putInt("elementNumbersSize", gameEndModel.questionsData.length);
                bundle.putInt("userElementNumbersSize", gameEndModel.userAnswers.length);
                Singletons.getAnalytics().logEvent("stat_size_error", bundle);
            }
            index = nextIndex;
        }
        // The aggregates are Realm queries over the stored answers. Max and min are null when no
        // answer was stored, which records -1.
        Number maxTime = gameStat.getAnswers().where().max("time");
        gameStat.setMaxTime(maxTime != null ? maxTime.intValue() : -1);
        Number minTime = gameStat.getAnswers().where().min("time");
        gameStat.setMinTime(minTime != null ? minTime.intValue() : -1);
        // The total is the sum of the stored times. For example, times 3, 5 and 4 give total 12,
        // max 5 and min 3.
        Number total = gameStat.getAnswers().where().sum("time");
        gameStat.setTotalTime(total.intValue());
        // Writes the new row's id back into the shared GameEndModel, so the caller can read it
        // after the transaction.
        gameEndModel.storedGameId = gameStat.getId();
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        IslandActivity islandActivity = (IslandActivity) this.first;
        CompositeHandler compositeHandler = (CompositeHandler) this.second;
        Boolean bool = (Boolean) obj;
        int defaultLevel = IslandActivity.DEFAULT_LEVEL;
        Intrinsics.checkNotNullParameter(islandActivity, "this$0");
        Intrinsics.checkNotNullParameter(compositeHandler, "$prefs");
        // The observed value is ignored, so every change rebuilds the level buttons with the
        // captured prefs.
        islandActivity.setupLevelButtons(compositeHandler);
    }
}
