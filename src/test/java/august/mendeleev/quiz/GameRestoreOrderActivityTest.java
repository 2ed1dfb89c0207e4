/*
 * Plays the restore-order puzzle through its screen: start builds it from an intent, and solve
 * swaps cells through the RecyclerView's adapter until the round's current order equals its right
 * order. The tests then watch the next, hint and done buttons, the round counter, the timer, and
 * the end screen that the last round opens. Difficulty 3 runs three rounds and 4 shows a round
 * counter of four. A negative difficulty, -3 here, shows a done button instead.
 */
package august.mendeleev.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.RestoreOrderAdapter;
import app.game.model.GameEndModel;
import app.provider.Singletons;
import app.quiz.elements.ElementSequences;
import august.mendeleev.quiz.ui.GameEndActivity;
import august.mendeleev.quiz.ui.GameRestoreOrderActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameRestoreOrderActivityTest {

    /** Starts the puzzle with the extras the island's level buttons send. */
    private static GameRestoreOrderActivity start(int difficulty) {
        Intent intent = new Intent().putExtra("GAME_CATEGORY", 11).putExtra("GAME_DIFFICULT", difficulty);
        GameRestoreOrderActivity activity =
                Robolectric.buildActivity(GameRestoreOrderActivity.class, intent).setup().get();
        // Lets work posted during setup run before the test reads the screen.
        idle(100);
        return activity;
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs whatever falls due, timer ticks
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static RestoreOrderAdapter adapter(GameRestoreOrderActivity activity) {
        return (RestoreOrderAdapter) ((RecyclerView) activity.findViewById(R.id.list)).getAdapter();
    }

    private static boolean enabled(GameRestoreOrderActivity activity, int id) {
        return activity.findViewById(id).isEnabled();
    }

    /** Swaps cells into the right order; every swap but the last leaves the round open. */
    private static void solve(GameRestoreOrderActivity activity) {
        RestoreOrderAdapter adapter = adapter(activity);
        ElementSequences.Sequence model = adapter.getRestoreOrderModel();
        List<Integer> right = model.getRightOrder();
        for (int i = 0; i < right.size(); i++) {
            // Positions before i already hold their right elements, so the element due at i sits
            // at i or later. Swapping it in fixes position i for good, which takes at most size -
            // 1 swaps. Example: current 3,1,2 against right 1,2,3 swaps 0 with 1, giving 1,3,2,
            // then swaps 1 with 2.
            int j = model.getCurrentOrder().indexOf(right.get(i));
            if (j == i) continue;
            assertFalse(enabled(activity, R.id.nextBtn));
            adapter.swap(i, j);
            // The idle lets the activity react to the swap, so the next pass's check sees whether
            // the round closed.
            idle(100);
        }
    }

    @Test
    public void rightOrderCompletesTheRoundAndAWrongOneDoesNot() {
        GameRestoreOrderActivity activity = start(3);
        assertFalse(enabled(activity, R.id.nextBtn));
        solve(activity);
        assertTrue(enabled(activity, R.id.nextBtn));
        // With the round solved, the hint button is switched off.
        assertFalse(enabled(activity, R.id.hintBtn));
        assertEquals(activity.getString(R.string.success_round), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hintPlacesOrMarksOneCellAndCountsDown() {
        GameRestoreOrderActivity activity = start(5);
        RestoreOrderAdapter adapter = adapter(activity);
        activity.findViewById(R.id.hintBtn).performClick();
        idle(100);
        // After one hint, 4 remain, and the toast reports the same number.
        assertEquals(4, (int) activity.getViewModel().getHintsLeft().getValue());
        assertEquals(activity.getString(R.string.hints_left, 4), ShadowToast.getTextOfLatestToast());
        assertEquals(1, adapter.getUsedHints().size());
        // usedHints holds the hinted position, and the cell there must now hold its right element.
        int hinted = adapter.getUsedHints().get(0);
        ElementSequences.Sequence model = adapter.getRestoreOrderModel();
        assertEquals(model.getRightOrder().get(hinted), model.getCurrentOrder().get(hinted));

        // Hints until the button goes off. The loop ends either with no hints left or with the
        // round solved by them, as the assertion below allows.
        while (enabled(activity, R.id.hintBtn)) {
            activity.findViewById(R.id.hintBtn).performClick();
            idle(100);
        }
        assertTrue(activity.getViewModel().getHintsLeft().getValue() == 0 || enabled(activity, R.id.nextBtn));
    }

    @Test
    public void nextStartsTheNextRound() {
        GameRestoreOrderActivity activity = start(4);
        TextView round = activity.findViewById(R.id.currentPartTv);
        assertEquals(activity.getString(R.string.restore_order_round) + " 1/4", round.getText().toString());
        // 2100 ms of ticks shows 00:02 on the timer, and the next round below starts it again from
        // 00:00.
        idle(2100);
        TextView time = activity.findViewById(R.id.timeTv);
        assertEquals("00:02", time.getText().toString());
        solve(activity);
        activity.findViewById(R.id.nextBtn).performClick();
        idle(100);
        assertEquals(activity.getString(R.string.restore_order_round) + " 2/4", round.getText().toString());
        assertFalse(enabled(activity, R.id.nextBtn));
        assertTrue(enabled(activity, R.id.hintBtn));
        // At difficulty 4 the second round holds 8 cells.
        assertEquals(8, adapter(activity).getItemCount());
        assertEquals("00:00", time.getText().toString());
    }

    @Test
    public void allRoundsEndOnTheGameEndScreenAsAWinAndReportIt() {
        GameRestoreOrderActivity activity = start(3);
        int balance = Singletons.getRepository().getBalance();
        for (int i = 0; i < 3; i++) {
            solve(activity);
            activity.findViewById(R.id.nextBtn).performClick();
            idle(100);
        }
        ShadowActivity shadow = shadowOf(activity);
        // peek leaves the intent queued and the end screen is never built; its GAME_DATA parcel
        // carries the outcome.
        Intent end = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(GameEndActivity.class.getName(), end.getComponent().getClassName());
        GameEndModel result = end.getParcelableExtra("GAME_DATA");
        assertTrue(result.isUserWin);
        assertEquals(600, result.winReward);
        // The 600 reward is already in the balance while the end screen is only being started,
        // before it answers.
        assertEquals(balance + 600, Singletons.getRepository().getBalance());

        // The end screen's answer is passed on: the puzzle finishes with GAME_STATE still true in
        // its own result.
        shadow.receiveResult(end, Activity.RESULT_CANCELED, new Intent().putExtra("GAME_STATE", true));
        assertTrue(activity.isFinishing());
        assertTrue(shadow.getResultIntent().getBooleanExtra("GAME_STATE", false));
    }

    @Test
    public void randomLengthDoneWithoutASolvedRoundIsALoss() {
        GameRestoreOrderActivity activity = start(-3);
        // Difficulty -3 shows the done button. Pressing it at once ends the game with no round
        // solved, so the result is a loss with no reward.
        View done = activity.findViewById(R.id.infinityDoneBtn);
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        GameEndModel result = shadowOf(activity).peekNextStartedActivityForResult().intent.getParcelableExtra("GAME_DATA");
        assertFalse(result.isUserWin);
        assertEquals(0, result.winReward);
    }
}
