/*
 * Robolectric tests that run the multiple-choice quiz screen from its launch extras through
 * answers, hearts, the countdown and the handoff to the game-end screen. Each test builds the
 * activity with start, which also drains the main looper so the first question is on screen.
 * answer then clicks the right or a wrong button and advances looper time so the next question is
 * shown. gameEnd reads the activity launched for a result and unpacks its GameEndModel. Rewards
 * are checked against the repository balance, which a test reads right after start and before any
 * answer is given.
 */
package august.mendeleev.quiz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.game.model.BaseTestModel;
import app.game.model.GameEndModel;
import app.game.model.GameModel;
import app.provider.Singletons;
import app.quiz.callbacks.TimerTickListener;
import august.mendeleev.quiz.ui.GameEndActivity;
import august.mendeleev.quiz.ui.TestingActivity;
import elements.GameCatalog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TestingActivityTest {
    /**
     * All tests take their question counts, game id and infinity reward from this one catalog
     * entry, so the expected counters and rewards follow its fields.
     */
    private static final GameModel GAME = GameCatalog.atomRadioactivity;
    /**
     * Answer numbers are 1-based, so answer number n sits at index n - 1 here.
     */
    private static final int[] ANSWERS = {R.id.answerBtn1, R.id.answerBtn2, R.id.answerBtn3, R.id.answerBtn4};

    /** The extras the island's level buttons put (IslandActivity.buildGameParams). */
    private static Intent intent(int category, int difficult, int part) {
        // The three values travel as int extras under these keys; "GDI" carries the part argument,
        // which the reward tests vary apart from the question count.
        return new Intent(ApplicationProvider.getApplicationContext(), TestingActivity.class)
                .putExtra("GAME_CATEGORY", category).putExtra("GAME_DIFFICULT", difficult).putExtra("GDI", part);
    }

    private static TestingActivity start(int category, int difficult, int part) {
        // setup() takes the activity through create, start, resume and visible; idling afterwards
        // runs the posted work that puts the first question up.
        TestingActivity activity = Robolectric.buildActivity(TestingActivity.class, intent(category, difficult, part)).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void answer(TestingActivity activity, boolean right) {
        // For a wrong pick, rightNum % 4 + 1 steps to the next number round the four: right 2
        // gives 3, right 4 gives 1, so it never lands on the right one.
        int rightNum = activity.getViewModel().getQuestion().getValue().rightAnswerNum;
        activity.findViewById(ANSWERS[(right ? rightNum : rightNum % 4 + 1) - 1]).performClick();
        // 500 ms covers the answer flash, after which the buttons are unlocked and the next
        // question is shown, as the first test's second answer checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static GameEndModel gameEnd(TestingActivity activity) {
        // The shadow hands out each started intent once, so a second call returns null; this is
        // how a test proves that only one game-end screen was opened.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GameEndActivity.class.getName(), intent.getComponent().getClassName());
        // The outcome travels as a parcelable under "GAME_DATA".
        return intent.getParcelableExtra("GAME_DATA");
    }

    @Test
    public void rightAndWrongAnswersMoveCounterHeartsAndScore() {
        // Category 0 with easyDiff as both question count and part; the counter's total is the
        // count passed.
        TestingActivity activity = start(0, GAME.easyDiff, GAME.easyDiff);
        BaseTestModel first = activity.getViewModel().getQuestion().getValue();
        assertEquals("Question 1/" + GAME.easyDiff, text(activity, R.id.curTestNumTv));
        assertEquals(activity.getString(R.string.question_element_name), text(activity, R.id.questionTvQuestion));
        assertEquals(first.question, text(activity, R.id.questionTv));
        assertEquals(first.answer3.text, text(activity, R.id.answerBtn3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.timerMotion).getVisibility());

        answer(activity, true);
        assertEquals("Question 2/" + GAME.easyDiff, text(activity, R.id.curTestNumTv));
        // A right answer raises correctCount, keeps heart3 opaque and records the asked element's
        // number as the first user entry.
        assertEquals(1, activity.correctCount);
        assertEquals(1f, activity.findViewById(R.id.heart3).getAlpha(), 0f);
        assertEquals(first.elementNumber, (int) activity.getViewModel().userElementNumbers.get(0));

        // The wrong answer flashes red beside the right one in green, the buttons locked meanwhile.
        BaseTestModel second = activity.getViewModel().getQuestion().getValue();
        // Index rightAnswerNum - 1 is the right button and rightAnswerNum % 4 the next one round,
        // the same choice answer(false) makes: right 4 gives indices 3 and 0.
        View right = activity.findViewById(ANSWERS[second.rightAnswerNum - 1]);
        View wrong = activity.findViewById(ANSWERS[second.rightAnswerNum % 4]);
        wrong.performClick();
        // idle() without moving the clock runs only what is already due, so the flash is caught
        // while it lasts, with buttons locked and backgrounds swapped.
        shadowOf(getMainLooper()).idle();
        assertFalse(wrong.isEnabled());
        // The shadow drawable's source resource id tells which background was applied.
        assertEquals(R.drawable.btn_test_right, shadowOf(right.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.btn_test_fail, shadowOf(wrong.getBackground()).getCreatedFromResId());
        // Another 500 ms of looper time ends the flash and moves on to the next question.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(wrong.isEnabled());
        assertEquals(R.drawable.btn_test_default, shadowOf(wrong.getBackground()).getCreatedFromResId());
        assertEquals("Question 3/" + GAME.easyDiff, text(activity, R.id.curTestNumTv));
        assertEquals(1, activity.correctCount);
        // A wrong answer costs one of three lives and hides heart3 first, yet its element is still
        // recorded, making two entries.
        assertEquals(2, (int) activity.getViewModel().getLivesLeft().getValue());
        assertEquals(0f, activity.findViewById(R.id.heart3).getAlpha(), 0f);
        assertEquals(2, activity.getViewModel().userElementNumbers.size());
    }

    @Test
    public void lastHeartLostEndsOnGameEndAndTheResultGoesBackToTheIsland() {
        // Category 2 must come back unchanged in the result.
        TestingActivity activity = start(2, GAME.easyDiff, GAME.easyDiff);
        int balance = Singletons.getRepository().getBalance();
        answer(activity, false);
        answer(activity, false);
        // After two wrong answers one life is left and nothing has been started yet; the third
        // wrong answer takes the last heart.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        answer(activity, false);

        assertTrue(activity.finished);
        assertEquals(0f, activity.findViewById(R.id.heart1).getAlpha(), 0f);
        GameEndModel result = gameEnd(activity);
        assertFalse(result.isUserWin);
        assertEquals(0, result.winReward);
        assertEquals(2, result.gameCategory);
        assertEquals(GAME.id, result.gameId);
        assertEquals(GAME.easyDiff, result.difficult);
        assertArrayEquals(activity.getViewModel().getElementNumbers(), result.questionsData);
        // userAnswers holds one entry per answer given, three here, not per question;
        // answerTimeCodes has one more, four, matching the single entry right after a restart in
        // the next test.
        assertEquals(3, result.userAnswers.length);
        assertEquals(4, result.answerTimeCodes.size());
        // A lost game with no reward leaves the balance as it was.
        assertEquals(balance, Singletons.getRepository().getBalance());

        // Quit on the game-end screen: the island gets the outcome.
        ShadowActivity shadow = shadowOf(activity);
        // RESULT_CANCELED with GAME_STATE false plays the end screen being left; the activity then
        // finishes with RESULT_OK and passes GAME_STATE through.
        shadow.receiveResult(new Intent(activity, GameEndActivity.class), Activity.RESULT_CANCELED,
                new Intent().putExtra("GAME_STATE", false));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertFalse(shadow.getResultIntent().getBooleanExtra("GAME_STATE", true));
    }

    @Test
    public void againOnTheGameEndScreenStartsANewTest() {
        // middleDiff.id serves as both question count and part here.
        TestingActivity activity = start(3, GAME.middleDiff.id, GAME.middleDiff.id);
        for (int i = 0; i < 3; i++) answer(activity, false);
        // RESULT_OK with no data is the end screen asking to play again; idling lets the new round
        // set itself up.
        shadowOf(activity).receiveResult(new Intent(activity, GameEndActivity.class), Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertFalse(activity.finished);
        assertEquals(0, activity.getViewModel().userElementNumbers.size());
        // The time codes restart with a single entry, as at the start of a round.
        assertEquals(1, activity.answerTimeCodes.size());
        assertEquals("Question 1/" + GAME.middleDiff.id, text(activity, R.id.curTestNumTv));
        // Hearts are read only after another 500 ms, by which time heart1 and heart3, both lost
        // before, are opaque again.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1f, activity.findViewById(R.id.heart1).getAlpha(), 0f);
        assertEquals(1f, activity.findViewById(R.id.heart3).getAlpha(), 0f);
    }

    @Test
    public void allRightWinsAndPaysTheLevelsScore() {
        // Every one of the easyDiff questions is answered right, in category 5.
        TestingActivity activity = start(5, GAME.easyDiff, GAME.easyDiff);
        int balance = Singletons.getRepository().getBalance();
        for (int i = 0; i < GAME.easyDiff; i++) answer(activity, true);

        GameEndModel result = gameEnd(activity);
        assertTrue(result.isUserWin);
        // The full reward for this part is 150, and it is added to the balance.
        assertEquals(150, result.winReward);
        assertEquals(balance + 150, Singletons.getRepository().getBalance());
    }

    @Test
    public void scoreIsTheLevelsMaximumTimesTheRightShareAndNothingUpToAHalf() {
        // Ten questions under the easyDiff part, whose maximum is 150: seven right, then three
        // wrong, the third of which costs the last heart on the last question.
        TestingActivity seven = start(6, 10, GAME.easyDiff);
        int balance = Singletons.getRepository().getBalance();
        for (int i = 0; i < 10; i++) answer(seven, i < 7);
        GameEndModel result = gameEnd(seven);
        assertNull(shadowOf(seven).getNextStartedActivityForResult());
        // The game counts as lost, yet the reward follows the right share: 150 * 0.7f is computed
        // in float as 105.0, so 105 is paid and credited.
        assertFalse(result.isUserWin);
        assertEquals((int) (150 * 0.7f), result.winReward);
        assertEquals(balance + result.winReward, Singletons.getRepository().getBalance());

        // Five right then three wrong end this round on the last heart after eight answers; five
        // of ten is only a half, so nothing is paid.
        TestingActivity five = start(8, 10, GAME.middleDiff.id);
        for (int i = 0; i < 8; i++) answer(five, i < 5);
        assertEquals(0, gameEnd(five).winReward);
    }

    @Test
    public void solubilityTipShowsTheCompoundsForFiveSecondsBeforeTheTest() {
        // Only create() is run, so the solubility tip is caught as it opens, before start and
        // resume.
        ActivityController<TestingActivity> controller = Robolectric.buildActivity(TestingActivity.class, intent(10, 6, GAME.easyDiff)).create();
        TestingActivity activity = controller.get();
        long shown = SystemClock.uptimeMillis();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // The tip lists six entries, the same as the question count passed, and its bar starts
        // full at 100.
        assertEquals(6, ((RecyclerView) tip.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals(100, ((ProgressBar) tip.findViewById(R.id.progress)).getProgress());
        // Until the tip closes the timer stays hidden and the counter empty.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.timerMotion).getVisibility());
        assertEquals("", text(activity, R.id.curTestNumTv));

        // Idling plays the bar's animation to its end.
        controller.start().resume().visible();
        shadowOf(getMainLooper()).idle();
        assertFalse(tip.isShowing());
        // The tip stays for at least 5000 ms of clock time; once it closes, the timer shows and
        // the first of six questions appears with the solubility title.
        assertTrue(SystemClock.uptimeMillis() - shown >= 5000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.timerMotion).getVisibility());
        assertEquals("Question 1/6", text(activity, R.id.curTestNumTv));
        assertEquals(activity.getString(R.string.solubility), text(activity, R.id.questionTvQuestion));
    }

    @Test
    public void infinityRefillsItsQuestionsAndDonePaysPerRightAnswer() {
        // -3 as count and part selects the endless mode, which shows a done button and a counter
        // without a total.
        TestingActivity activity = start(0, -3, -3);
        int balance = Singletons.getRepository().getBalance();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.infinityDoneBtn).getVisibility());
        assertEquals(30, activity.getViewModel().getQuestions().length);
        assertEquals("Question 1", text(activity, R.id.curTestNumTv));

        // Thirty right answers use up the first batch: another 30 are appended, the level goes to
        // 2 and the current question is element 30 of the array, the 31st.
        for (int i = 0; i < 30; i++) answer(activity, true);
        assertEquals("00:15", text(activity, R.id.timeTv));
        assertEquals(60, activity.getViewModel().getQuestions().length);
        assertEquals(2, (int) activity.getViewModel().level.getValue());
        assertEquals("Question 31", text(activity, R.id.curTestNumTv));
        assertEquals(activity.getViewModel().getQuestions()[30], activity.getViewModel().getQuestion().getValue());

        activity.findViewById(R.id.infinityDoneBtn).performClick();
        GameEndModel result = gameEnd(activity);
        assertTrue(result.isUserWin);
        assertEquals(-3, result.difficult);
        // Done pays startInfinityReward for each of the 30 right answers and credits the sum.
        assertEquals(GAME.startInfinityReward * 30, result.winReward);
        assertEquals(balance + GAME.startInfinityReward * 30, Singletons.getRepository().getBalance());
    }

    @Test
    public void infinityDoneBeforeAnyAnswerClosesWithoutResults() {
        TestingActivity activity = start(0, -3, -3);
        // With no answer given, done just finishes the screen and opens no end screen.
        activity.findViewById(R.id.infinityDoneBtn).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void timerTurnsRedInTheLastFiveSecondsAndEndsTheTestAtZero() {
        TestingActivity activity = start(7, GAME.easyDiff, GAME.easyDiff);
        // The listener is driven by hand with a null MotionLayout, passing progress values
        // directly.
        TimerTickListener timer = new TimerTickListener(activity);
        timer.onTransitionChange(null, R.id.startPos, R.id.endPos, 0.8f);
        assertEquals("00:07", text(activity, R.id.timeTv));
        // -1 is the ARGB int of opaque white; at progress 0.8 the time is still white.
        assertEquals(-1, ((TextView) activity.findViewById(R.id.timeTv)).getCurrentTextColor());
        timer.onTransitionChange(null, R.id.startPos, R.id.endPos, 0.9f);
        // At 0.9 the time turns pure red, 0xFFFF0000.
        assertEquals(0xFFFF0000, ((TextView) activity.findViewById(R.id.timeTv)).getCurrentTextColor());

        timer.onTransitionChange(null, R.id.startPos, R.id.endPos, 1f);
        // Progress 1 ends the test: the unanswered question is recorded as -100 and the game is
        // lost.
        assertTrue(activity.finished);
        assertEquals(-100, (int) activity.getViewModel().userElementNumbers.get(0));
        assertFalse(gameEnd(activity).isUserWin);
    }
}
