/*
 * Drives the end-of-game screen the way a game does: a bare AppCompatActivity registers a result
 * launcher, GameEndActivity.Companion.start sends the intent through it, and the test builds the
 * end screen from that captured intent. Each test then reads the screen's texts, the stored
 * statistics and the balance, or presses a button. When a button is pressed, the end screen's
 * result is handed back to the game so that the launcher's callback fills result. The fields carry
 * that game, its launcher, the last result and the started intent between the helpers and the
 * tests.
 */
package august.mendeleev.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.entities.GameResultEntity;
import app.oxidation.IncorrectMassHolder;
import app.provider.Singletons;
import app.quiz.callbacks.StatsViewModel;
import august.mendeleev.quiz.ui.GameEndActivity;
import elements.ElementLists;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GameEndActivityTest {
    private ActivityController<AppCompatActivity> game;
    private ActivityResultLauncher<Intent> launcher;
    private ActivityResult result;
    private Intent started;

    /** A game screen with the result launcher every game registers. */
    @Before
    public void startGame() {
        game = Robolectric.buildActivity(AppCompatActivity.class).create();
        // Registration has to come after create but before start, because the Activity Result API
        // refuses launchers registered once the activity is STARTED.
        launcher = game.get().registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> result = r);
        game.start().resume();
    }

    /** Ends a search-in-table game, chapter names, easy level (3), as the game does. */
    private GameEndActivity end(boolean won, int reward, int[] answers, Long... timeCodes) {
        // answers is compared with the int array {1, 2, 3}: {1, 2, 3} counts as 3/3 below and {1,
        // 5, -100} as 1/3. timeCodes are cumulative milliseconds, so three answers take four
        // codes.
        GameEndActivity.Companion.start(game.get(), launcher, won, reward, 0, "searchInTable", 3,
                new int[]{1, 2, 3}, answers, Arrays.asList(timeCodes));
        // Takes the intent the launcher started, so the end screen gets exactly the extras the
        // game sent.
        started = shadowOf(game.get()).getNextStartedActivityForResult().intent;
        // setup() runs create, start and resume, and the 100 ms idle lets posted view work run
        // before the test reads the screen.
        GameEndActivity activity = Robolectric.buildActivity(GameEndActivity.class, started).setup().get();
        idle(100);
        return activity;
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward, running every task posted for that span,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void handBack(GameEndActivity activity) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // Only a finishing end screen has a result to give. receiveResult delivers its code and
        // data to the game, whose launcher callback then sets result.
        shadowOf(game.get()).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Under Robolectric the screen's first seconds run during setup, hint included. */
    private static void firstPage(GameEndActivity activity) {
        ((ViewPager2) activity.findViewById(R.id.statPager)).setCurrentItem(0, false);
        idle(100);
    }

    @Test
    public void wonAndLostGamesShowTitleLevelAndFirstPageAfterHintingTheSecond() {
        GameEndActivity won = end(true, 150, new int[]{1, 2, 3}, 0L, 2000L, 4000L, 6000L);
        assertEquals("Victory!", text(won, R.id.tv1));
        assertEquals("Search in the table", text(won, R.id.gameName));
        assertEquals("Easy", text(won, R.id.gameDiff));
        assertEquals(View.VISIBLE, won.findViewById(R.id.confetti).getVisibility());
        // Right after setup the pager sits on page 1, the page the hint points to.
        assertEquals(1, ((ViewPager2) won.findViewById(R.id.statPager)).getCurrentItem());
        assertEquals(View.VISIBLE, won.findViewById(R.id.correctTv).getVisibility());
        firstPage(won);
        // 6000 ms from the first time code to the last shows as 6.00 seconds.
        assertEquals("6.00 seconds", text(won, R.id.gameTime));
        assertEquals("3/3", text(won, R.id.correctAnswers));
        assertEquals("+150A", text(won, R.id.reward));

        GameEndActivity lost = end(false, 0, new int[]{1, 5, -100}, 0L, 1000L, 2000L, 3000L);
        assertEquals("Game over", text(lost, R.id.tv1));
        assertEquals(View.INVISIBLE, lost.findViewById(R.id.confetti).getVisibility());
        firstPage(lost);
        // Of 1, 5 and -100, only the first matches 1, 2, 3, hence 1/3.
        assertEquals("1/3", text(lost, R.id.correctAnswers));
        assertEquals("+0A", text(lost, R.id.reward));
    }

    @Test
    public void statisticsAreStoredAndASecondGameBeatsTheRecord() {
        end(true, 150, new int[]{1, 2, 3}, 0L, 3000L, 6000L, 9000L);
        GameResultEntity first = new StatsViewModel().realm.where(GameResultEntity.class).findFirst();
        // Codes 0, 3000, 6000 and 9000 give a 9000 ms total and three answers of 3000 ms each, so
        // the fastest answer is 3000.
        assertEquals(9000, first.getTotalTime());
        assertEquals(3000, first.getMinAnswerTime());
        assertEquals(3, first.getAnswers().size());

        int balance = Singletons.getRepository().getBalance();
        GameEndActivity second = end(false, 0, new int[]{1, 2, 5}, 0L, 1000L, 4000L, 9000L);
        // The gaps are 1000, 3000 and 5000 ms. The fastest, 1000 ms, belongs to the first answer,
        // element 1, which is shown by name.
        assertEquals("1.00 s", text(second, R.id.fastAnswer));
        assertEquals("3.00 s", text(second, R.id.slowAnswer));
        assertEquals("Fastest answer: Hydrogen", text(second, R.id.fastAnswerTitle));
        assertEquals(balance + 15, Singletons.getRepository().getBalance());
        // Only the third answer, 5 given for 3, is wrong, so the list of wrong answers has one
        // row.
        assertEquals(1, ((RecyclerView) second.findViewById(R.id.incorrectRecycler)).getAdapter().getItemCount());
    }

    @Test
    public void aWrongMassRowStrikesThroughThePickedMass() {
        IncorrectMassHolder row = new IncorrectMassHolder(new FrameLayout(ApplicationProvider.getApplicationContext()));
        // Index 0 is shown as the right mass and 5 as the picked one, both read from
        // ElementLists.masses. Only the picked one gets the strike-through flag.
        row.bind(row.itemView, 0, 5);
        TextView picked = row.itemView.findViewById(R.id.incorrectSub);
        assertEquals(ElementLists.masses.get(5), picked.getText().toString());
        assertTrue((picked.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(ElementLists.masses.get(0), text(row.itemView, R.id.correct1));
        assertEquals(row.names[5], text(row.itemView, R.id.incorrect1));
    }

    @Test
    public void quitHandsTheWinBackAndAgainAsksForTheSameGame() {
        GameEndActivity quit = end(true, 150, new int[]{1, 2, 3}, 0L, 1000L, 2000L, 3000L);
        quit.findViewById(R.id.quitBtn).performClick();
        handBack(quit);
        // Quit answers RESULT_CANCELED but still carries GAME_STATE true for the won game. Again,
        // below, answers RESULT_OK, which is the request for the same game.
        assertEquals(Activity.RESULT_CANCELED, result.getResultCode());
        assertTrue(result.getData().getBooleanExtra("GAME_STATE", false));

        GameEndActivity again = end(false, 0, new int[]{1, 2, 3}, 0L, 1000L, 2000L, 3000L);
        again.findViewById(R.id.againBtn).performClick();
        handBack(again);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
    }
}
