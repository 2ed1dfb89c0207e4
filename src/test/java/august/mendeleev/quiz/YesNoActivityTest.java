/*
 * Robolectric tests for the yes/no card game, answered through its Yes and No buttons or by
 * swiping the top card, checking the counter, hearts, countdown, rewards and the handoff with the
 * game-end screen. The card transitions are stepped by hand: play sets MotionLayout progress and
 * draws the layout, and each answer is followed by two play calls, one for the answered card and
 * one for the next. Preferences are cleared before each test, so balance and play time start from
 * nothing and can be checked as exact values. start must run first, since the helpers read the
 * activity and motion fields it sets.
 */
package august.mendeleev.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.test.core.app.ApplicationProvider;

import app.game.model.GameEndModel;
import app.game.model.YesNoCardModel;
import app.provider.Singletons;
import viewmodel.YesNoViewModel;
import august.mendeleev.quiz.ui.GameEndActivity;
import august.mendeleev.quiz.ui.YesNoActivity;

import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class YesNoActivityTest {
    /**
     * An off-screen 400 by 400 bitmap; drawing the layout onto it gives each progress change a
     * frame to take effect in.
     */
    private static final Canvas CANVAS = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
    private YesNoActivity activity;
    private MotionLayout motion;
    /**
     * Holds the first progress of the previous play call; it starts at 0, so the first call uses
     * 0.25.
     */
    private float firstStep;

    @Before
    public void clearPrefs() {
        // commit() writes at once, so the stored values are gone before the activity reads them.
        Singletons.getRepository().prefs.edit().clear().commit();
    }

    /** Starts the game with the extras the island's level buttons send (easy: 15 cards). */
    private void start(int category, int difficulty) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), YesNoActivity.class)
                .putExtra("GAME_CATEGORY", category).putExtra("GAME_DIFFICULT", difficulty);
        activity = Robolectric.buildActivity(YesNoActivity.class, intent).setup().get();
        motion = activity.findViewById(R.id.motionLayout);
        // One draw right after setup gives the layout its first frame before any transition is
        // stepped.
        motion.draw(CANVAS);
    }

    /**
     * Plays the running card transition to its end, frame by frame. MotionLayout reports the end
     * only after a change away from the progress it last reported, so the first step alternates.
     */
    private void play() {
        // 0 or 0.5 turns into 0.25 and 0.25 into 0.5, so calls alternate between the steps 0.25,
        // 0.75, 1 and 0.5, 0.75, 1.
        firstStep = firstStep == 0.25f ? 0.5f : 0.25f;
        for (float progress : new float[] {firstStep, 0.75f, 1f}) {
            motion.setProgress(progress);
            motion.draw(CANVAS);
        }
        // Idling then runs what the transition's end posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private YesNoCardModel card() {
        return activity.getViewModel().getCurrentCard().getValue();
    }

    /** Answers the card by its Yes or No button; then the next card comes in. */
    private void press(boolean right) {
        // Yes is pressed when the card's truth matches the wanted outcome: a card whose answer is
        // no, answered right, gives yes false and so the No button.
        boolean yes = card().isYesAnswer == right;
        activity.findViewById(yes ? R.id.btnYes : R.id.btnNo).performClick();
        // The first play finishes the answered card's transition, the second the one that brings
        // the next card.
        play();
        play();
    }

    /** Answers the card by swiping it right (yes) or left (no). */
    private void swipe(boolean right) {
        boolean yes = card().isYesAnswer == right;
        View card = activity.findViewById(R.id.topCard);
        // The gesture starts at the top card's centre, taken from its layout bounds.
        float x = card.getLeft() + card.getWidth() / 2f;
        float y = card.getTop() + card.getHeight() / 2f;
        // Five moves of 40 px, 10 ms apart, drag the card 200 px right for yes or left for no
        // before the finger lifts at 60 ms; all events share one down time so they form one
        // gesture.
        float step = yes ? 40 : -40;
        long t = SystemClock.uptimeMillis();
        motion.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            motion.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + i * step, y, 0));
        }
        motion.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + 5 * step, y, 0));
        play();
        play();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private float alpha(int id) {
        // Hearts change over time, so 500 ms of looper time passes before the alpha is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity.findViewById(id).getAlpha();
    }

    /**
     * Takes the already fetched intent because the shadow gives out each started intent only once.
     */
    private GameEndModel gameEnd(ShadowActivity.IntentForResult started) {
        assertEquals(GameEndActivity.class.getName(), started.intent.getComponent().getClassName());
        return started.intent.getParcelableExtra("GAME_DATA");
    }

    @Test
    public void buttonAndSwipeAnswersMoveCounterHeartsAndScore() {
        // Category 0 with 15 cards.
        start(0, 15);
        YesNoCardModel first = card();
        assertEquals(first.centerText, text(R.id.elSymTv));
        assertEquals(first.findingValue, text(R.id.findingElName));
        // The category line: a drawable named after the card's category.
        assertNotNull(activity.findViewById(R.id.elLineIv).getBackground());
        assertEquals("1/15", text(R.id.curCardNumTv));
        // The round counts down from 30 seconds.
        assertEquals("00:30", text(R.id.timeTv));

        activity.findViewById(first.isYesAnswer ? R.id.btnYes : R.id.btnNo).performClick();
        // One play stops at the answer flash, before the next card comes in.
        play();
        // The answer flash: green over the screen for 100 ms.
        assertEquals(Color.parseColor("#3b81c784"), ((ColorDrawable) activity.findViewById(R.id.answerOverLay).getBackground()).getColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // After 150 ms the 100 ms flash is over and the overlay has no background left.
        assertNull(activity.findViewById(R.id.answerOverLay).getBackground());
        play();
        assertEquals(1, activity.correctCount);
        assertEquals("2/15", text(R.id.curCardNumTv));
        assertEquals(card().centerText, text(R.id.elSymTv));

        // A wrong press leaves correctCount at 1 and takes heart3, with heart2 still full.
        press(false);
        assertEquals(1, activity.correctCount);
        assertEquals("3/15", text(R.id.curCardNumTv));
        assertEquals(0f, alpha(R.id.heart3), 0f);
        assertEquals(1f, alpha(R.id.heart2), 0f);

        // Swipes count as answers just as the buttons do.
        swipe(true);
        assertEquals(2, activity.correctCount);
        assertEquals("4/15", text(R.id.curCardNumTv));

        swipe(false);
        assertEquals(2, activity.correctCount);
        assertEquals("5/15", text(R.id.curCardNumTv));
        assertEquals(0f, alpha(R.id.heart2), 0f);
        // Two wrong answers leave one life, and no other screen has been opened.
        assertEquals(1, (int) activity.getViewModel().getLivesLeft().getValue());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void lastCardEndsOnGameEndWithRewardAndTheResultGoesBackToTheIsland() {
        start(0, 15);
        // Fifteen right answers finish the round with the full reward of 150.
        for (int i = 0; i < 15; i++) press(true);

        GameEndModel end = gameEnd(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(end.isUserWin);
        assertEquals(150, end.winReward);
        assertEquals(0, end.gameCategory);
        assertEquals(15, end.difficult);
        assertEquals(15, end.questionsData.length);
        assertEquals(15, end.userAnswers.length);
        // For right answers each recorded answer equals the card's data, entry by entry.
        for (int i = 0; i < 15; i++) assertEquals(end.questionsData[i], end.userAnswers[i]);
        // Since the preferences were cleared, the balance is exactly the reward.
        assertEquals(150, Singletons.getRepository().getBalance());
        List<Long> times = activity.answerTimeCodes;
        // Sixteen time codes: one at the start and one per answer; the stored play time is the
        // last minus the first, cast to int.
        assertEquals(16, times.size());
        assertEquals((int) (times.get(15) - times.get(0)), Singletons.getRepository().getPlayTime());

        // Quit on the game-end screen: the outcome is handed back to the island.
        shadowOf(activity).receiveResult(new Intent(activity, GameEndActivity.class), Activity.RESULT_CANCELED,
                new Intent().putExtra("GAME_STATE", true));
        // The activity finishes with RESULT_OK and passes GAME_STATE true on to the island.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("GAME_STATE", false));
    }

    @Test
    public void againOnGameEndDealsANewRound() {
        start(0, 15);
        press(false);
        press(false);
        press(false);
        GameEndModel end = gameEnd(shadowOf(activity).getNextStartedActivityForResult());
        // No hearts left: lost, and a result of 0 earns nothing.
        assertFalse(end.isUserWin);
        assertEquals(0, end.winReward);

        // RESULT_OK with no data starts a fresh round: counter, hearts, right count and time codes
        // all reset.
        shadowOf(activity).receiveResult(new Intent(activity, GameEndActivity.class), Activity.RESULT_OK, null);
        assertFalse(activity.isFinishing());
        assertEquals(0, activity.correctCount);
        assertEquals("1/15", text(R.id.curCardNumTv));
        assertEquals(1f, alpha(R.id.heart3), 0f);
        assertEquals(1, activity.answerTimeCodes.size());
        press(true);
        assertEquals(1, activity.correctCount);
    }

    @Test
    public void countdownTurnsRedAndEndsTheRoundAtZero() {
        // A zone half an hour off UTC must not shift the shown minutes.
        TimeZone zone = TimeZone.getDefault();
        // The zone is the default only while the activity starts and is put back at once, so later
        // tests keep their own.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        start(0, 15);
        TimeZone.setDefault(zone);
        press(true);
        // 26 s after the 00:30 start, 30 - 26 = 4 s remain, inside the last five seconds, so the
        // time is red and the round still runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26));
        assertEquals("00:04", text(R.id.timeTv));
        assertEquals(Color.RED, ((TextView) activity.findViewById(R.id.timeTv)).getCurrentTextColor());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Five more seconds pass zero: the round ends lost, the unanswered second card is recorded
        // as -100, and a third time code is added for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        GameEndModel end = gameEnd(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(end.isUserWin);
        assertEquals(-100, end.userAnswers[1]);
        assertEquals(3, activity.answerTimeCodes.size());
    }

    @Test
    public void infinityModeDealsEndlessBatchesAndDonePaysPerRightAnswer() {
        // -3 selects the endless mode with a done button and a first batch of 30 cards.
        start(0, -3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.infinityDoneBtn).getVisibility());
        YesNoViewModel viewModel = activity.getViewModel();
        assertEquals(30, viewModel.getCards().length);
        // The clock counts up here: 00:00 at the start, 00:03 after three seconds.
        assertEquals("00:00", text(R.id.timeTv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:03", text(R.id.timeTv));

        // After 31 answers the cards number 60, the level is 2, the counter shows 32 with no total
        // and the current card is the 32nd in cardList.
        for (int i = 0; i < 31; i++) press(true);
        assertEquals(60, viewModel.getCards().length);
        assertEquals("32", text(R.id.curCardNumTv));
        assertEquals(2, (int) viewModel.level.getValue());
        assertEquals(viewModel.cardList.get(31), card());

        activity.findViewById(R.id.infinityDoneBtn).performClick();
        GameEndModel end = gameEnd(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(end.isUserWin);
        assertEquals(31, end.userAnswers.length);
        // Done pays the electronNegativity entry's startInfinityReward for each of the 31 right
        // answers.
        assertEquals(31 * elements.GameCatalog.electronNegativity.startInfinityReward, end.winReward);
    }

    @Test
    public void closeAndDoneBeforeAnyAnswerLeaveWithoutAnEndScreen() {
        start(0, -3);
        // With no answer given, done closes the screen without an end screen.
        activity.findViewById(R.id.infinityDoneBtn).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second activity is started and replaces the activity and motion fields.
        start(0, 15);
        // The back button on a timed round leaves with RESULT_CANCELED.
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
