/*
 * Robolectric tests for the search-in-table game screen, run on a fixed 360x740 dp screen. `start`
 * builds the activity with a category and a difficulty extra, then advances the main looper past
 * the opening countdown. `tap` looks up the view model's current element and clicks either its
 * grid cell or the first cell holding a different element. Each test then checks the view model's
 * points and tries, the heart views, or the GameEndModel carried by the intent that opens the end
 * screen. The win test also compares the shared repository balance before and after the game.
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
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.game.model.GameEndModel;
import app.islands.TableAdapter;
import app.provider.Singletons;
import app.quiz.callbacks.CountdownTransition;
import app.viewmodels.GameViewModel;
import august.mendeleev.quiz.ui.GameEndActivity;
import august.mendeleev.quiz.ui.SearchInTableActivity;

import java.time.Duration;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Fixes the emulated screen size for every test in this class, so all runs lay out the grid on the
 * same screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class SearchInTableActivityTest {

    /** Starts the game with the extras the island's level buttons send, and waits out the 3-2-1. */
    private static SearchInTableActivity start(int category, int difficulty) {
        Intent intent = new Intent().putExtra("GAME_CATEGORY", category).putExtra("GAME_DIFFICULT", difficulty);
        // setup() takes the activity through create, start and resume, so the grid and the
        // countdown already exist when this returns.
        SearchInTableActivity activity = Robolectric.buildActivity(SearchInTableActivity.class, intent).setup().get();
        // Five seconds of looper time lets the delayed countdown callbacks fire before any cell is
        // tapped.
        idle(5000);
        return activity;
    }

    private static void idle(long ms) {
        // Robolectric's main looper is paused, so posted and delayed work runs only when a test
        // advances its clock like this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static RecyclerView grid(SearchInTableActivity activity) {
        return activity.findViewById(R.id.tableRecycler);
    }

    /** Taps the cell of the asked element, or another one. */
    private static void tap(SearchInTableActivity activity, boolean right) {
        RecyclerView grid = grid(activity);
        TableAdapter adapter = (TableAdapter) grid.getAdapter();
        // This is the element number being asked, compared below with the numbers the adapter
        // holds.
        int asked = activity.getViewModel().getCurrentElement().getValue();
        for (int i = 0; i < adapter.items.size(); i++) {
            // `right` picks the first cell equal to the asked element, and its negation picks the
            // first unequal one. For example, with items [5, 7, 9] and 7 asked, a wrong tap clicks
            // index 0.
            if ((adapter.items.get(i) == asked) == right) {
                // findViewHolderForAdapterPosition gives null for a cell that is not laid out, so
                // the tapped cell must be on screen.
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                // Runs whatever the click posted to the looper before the caller checks the
                // results.
                idle(500);
                // Only one cell is clicked per call. If no cell matches, nothing is clicked.
                return;
            }
        }
    }

    @Test
    public void rightTapScoresAndWrongTapCostsAHeart() {
        // Difficulty 3 gives the 3x3 grid, as gridSizeFollowsTheLevel checks.
        SearchInTableActivity activity = start(0, 3);
        GameViewModel model = activity.getViewModel();
        String[] names = activity.getResources().getStringArray(R.array.element_name);
        // The name array starts at 0 while element numbers start at 1, so element 1 reads
        // names[0].
        assertEquals(names[model.getCurrentElement().getValue() - 1],
                ((TextView) activity.findViewById(R.id.elementName)).getText().toString());

        tap(activity, true);
        assertEquals(1, (int) model.getPoints().getValue());
        // A right tap leaves all three tries.
        assertEquals(3, (int) model.getTriesLeft().getValue());

        tap(activity, false);
        assertEquals(1, (int) model.getPoints().getValue());
        assertEquals(2, (int) model.getTriesLeft().getValue());
        // The first wrong tap hides heart3, the last heart, while heart2 stays fully visible.
        assertEquals(0f, activity.findViewById(R.id.heart3).getAlpha(), 0f);
        assertEquals(1f, activity.findViewById(R.id.heart2).getAlpha(), 0f);
    }

    @Test
    public void gridSizeFollowsTheLevel() {
        // Each pair is a difficulty and the cell count it must give. The infinity level -3 gets 16
        // cells, the same as level 4.
        int[][] levels = {{3, 9}, {4, 16}, {5, 25}, {-3, 16}};
        for (int[] level : levels) {
            SearchInTableActivity activity = start(1, level[0]);
            RecyclerView grid = grid(activity);
            assertEquals(level[1], grid.getAdapter().getItemCount());
            // The column count is the square root of the cell count, for example 25 cells give 5
            // columns.
            assertEquals((int) Math.sqrt(level[1]), ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            // The Done button is shown only at the infinity level.
            assertEquals(level[0] == -3 ? View.VISIBLE : View.GONE,
                    activity.findViewById(R.id.infinityDoneBtn).getVisibility());
        }
    }

    @Test
    public void allFoundEndsOnTheGameEndScreenAsAWinAndReportsIt() {
        SearchInTableActivity activity = start(0, 3);
        // The balance is read before play so the reward can be checked as a difference.
        int balance = Singletons.getRepository().getBalance();
        // Nine right taps find every cell of the 3x3 grid.
        for (int i = 0; i < 9; i++) tap(activity, true);

        ShadowActivity shadow = shadowOf(activity);
        // The end screen is started for a result. Peeking leaves the intent in the queue.
        Intent end = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(GameEndActivity.class.getName(), end.getComponent().getClassName());
        GameEndModel result = end.getParcelableExtra("GAME_DATA");
        assertTrue(result.isUserWin);
        assertEquals(150, result.winReward);
        // The reward is reported to the end screen and also added to the stored balance.
        assertEquals(balance + 150, Singletons.getRepository().getBalance());

        // Quit on the game-end screen: the outcome goes back to the island.
        shadow.receiveResult(end, Activity.RESULT_CANCELED, new Intent().putExtra("GAME_STATE", true));
        assertTrue(activity.isFinishing());
        // The island receives RESULT_OK even though the end screen answered RESULT_CANCELED, and
        // it gets the GAME_STATE extra passed through.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("GAME_STATE", false));
    }

    @Test
    public void threeWrongTapsEndTheGameAsALoss() {
        // Difficulty 4 gives a 4x4 grid.
        SearchInTableActivity activity = start(2, 4);
        for (int i = 0; i < 3; i++) tap(activity, false);
        // The loss does not open the end screen right after the third wrong tap.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        // Two more seconds of looper time let the delayed end-screen start run.
        idle(2000);
        GameEndModel result = shadowOf(activity).peekNextStartedActivityForResult().intent.getParcelableExtra("GAME_DATA");
        assertFalse(result.isUserWin);
        // A loss carries no reward.
        assertEquals(0, result.winReward);
    }

    @Test
    public void infinityKeepsAskingUntilDone() {
        SearchInTableActivity activity = start(0, -3);
        // Twenty right taps are more than the 16 cells, yet the game neither ends nor runs out of
        // questions.
        for (int i = 0; i < 20; i++) tap(activity, true);
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        assertNotNull(activity.getViewModel().getCurrentElement().getValue());
        // The score label is the format string filled with the number of right taps.
        assertEquals(activity.getString(R.string.search_in_table_infinity_score, 20),
                ((TextView) activity.findViewById(R.id.infinityScore)).getText().toString());

        activity.findViewById(R.id.infinityDoneBtn).performClick();
        GameEndModel result = shadowOf(activity).peekNextStartedActivityForResult().intent.getParcelableExtra("GAME_DATA");
        assertTrue(result.isUserWin);
        // Twenty taps followed by Done record 21 answer time codes.
        assertEquals(21, result.answerTimeCodes.size());
    }

    @Test
    public void doneDuringTheStartingCountdownJustCloses() {
        Intent intent = new Intent().putExtra("GAME_CATEGORY", 0).putExtra("GAME_DIFFICULT", -3);
        // The looper is not idled here, so the starting countdown is still running when Done is
        // pressed.
        SearchInTableActivity activity = Robolectric.buildActivity(SearchInTableActivity.class, intent).setup().get();
        activity.findViewById(R.id.infinityDoneBtn).performClick();
        assertTrue(activity.isFinishing());
        // Leaving during the countdown opens no end screen.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
    }

    /** The timer's listener as MotionLayout calls it (Robolectric draws no frames to run it). */
    @Test
    public void timeRunsOutInRedAndEndsTheGame() {
        // The default zone is saved so the finally block can restore it for the tests that run
        // later.
        TimeZone zone = TimeZone.getDefault();
        // Kolkata has a half-hour UTC offset, and the timer label must still read 00:15 under it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            SearchInTableActivity activity = start(0, 3);
            tap(activity, true);
            MotionLayout timer = activity.findViewById(R.id.timerMotion);
            TextView time = activity.findViewById(R.id.timeTv);
            // A 30-second countdown is driven by hand through the transition listener.
            CountdownTransition countdown = new CountdownTransition(30, activity);
            // Progress 0.5 of 30 s leaves 15 s, shown as 00:15 in white.
            countdown.onTransitionChange(timer, R.id.startPos, R.id.endPos, 0.5f);
            assertEquals("00:15", time.getText().toString());
            assertEquals(Color.WHITE, time.getCurrentTextColor());
            // At progress 0.85 only 4.5 s are left, and the text has turned red.
            countdown.onTransitionChange(timer, R.id.startPos, R.id.endPos, 0.85f);
            assertEquals(Color.RED, time.getCurrentTextColor());
            assertNull(shadowOf(activity).peekNextStartedActivityForResult());

            // Full progress ends the game at once.
            countdown.onTransitionChange(timer, R.id.startPos, R.id.endPos, 1f);
            GameEndModel result = shadowOf(activity).peekNextStartedActivityForResult().intent.getParcelableExtra("GAME_DATA");
            assertFalse(result.isUserWin);
            // The timed-out question is recorded as -100 in the last answer slot.
            assertEquals(-100, result.userAnswers[result.userAnswers.length - 1]);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
