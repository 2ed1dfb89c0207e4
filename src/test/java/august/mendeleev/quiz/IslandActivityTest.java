/*
 * Opens an island screen for a chapter, presses its level buttons and reads which activity each
 * press starts. The tests also check what a purchase does to the balance stored in the repository,
 * and when the rate dialog and the price tip appear. Singletons keeps one repository for the whole
 * JVM, so every test starts by clearing its preferences. open is also used by RatePromptTest.
 */
package august.mendeleev.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.provider.Singletons;
import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.SearchInTableActivity;
import august.mendeleev.quiz.ui.SubscribeActivity;
import elements.GameCatalog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An island's levels: easy open, normal bought with coins, infinity behind the subscription. */
@RunWith(RobolectricTestRunner.class)
public class IslandActivityTest {

    /** The repository outlives a test's app (Singletons keeps the first one): start it empty. */
    @Before
    public void clearRepository() {
        // commit writes at once, so the island built next reads empty preferences and a zero
        // balance.
        app.provider.Singletons.getRepository().prefs.edit().clear().commit();
    }

    static IslandActivity open(int chapter) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), IslandActivity.class)
                .putExtra("catParamId", chapter);
        return Robolectric.buildActivity(IslandActivity.class, intent).setup().get();
    }

    /**
     * getNextStartedActivity gives null when the press started nothing, as with a locked level
     * that opens its buy dialog instead.
     */
    private static Intent clicked(IslandActivity activity, int button) {
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void easyLevelStartsItsGame() {
        Intent started = clicked(open(0), R.id.searchEasyBtn);
        assertEquals(SearchInTableActivity.class.getName(), started.getComponent().getClassName());
        // Chapter 0's easy button passes the chapter as GAME_CATEGORY and 3 as GAME_DIFFICULT.
        assertEquals(0, started.getIntExtra("GAME_CATEGORY", -1));
        assertEquals(3, started.getIntExtra("GAME_DIFFICULT", -1));
    }

    @Test
    public void buyingNormalOpensItLowersTheBalanceAndStaysOpen() {
        Singletons.getRepository().setBalance(5000);
        IslandActivity activity = open(0);
        // A locked level starts nothing and shows the buy dialog.
        assertNull(clicked(activity, R.id.searchNormalBtn));
        ShadowDialog.getLatestDialog().findViewById(R.id.buyBtn).performClick();
        int price = GameCatalog.atomName.middleDiff.price.forCategory(0);
        // The price comes from the catalog for this chapter, and this check needs it to be at most
        // the 5000 set above.
        assertEquals(5000 - price, Singletons.getRepository().getBalance());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, clicked(activity, R.id.searchNormalBtn).getIntExtra("GAME_DIFFICULT", -1));
        // A new island for the same chapter also starts level 4, so the purchase is kept in the
        // repository and not only on the screen.
        assertEquals(4, clicked(open(0), R.id.searchNormalBtn).getIntExtra("GAME_DIFFICULT", -1));
    }

    @Test
    public void buyingWithoutEnoughCoinsShowsTheToastAndChangesNothing() {
        IslandActivity activity = open(0);
        activity.findViewById(R.id.searchNormalBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buyBtn).performClick();
        // The balance is 0 after the clear, so buying fails with one toast and the dialog stays
        // open.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(0, Singletons.getRepository().getBalance());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.quitBtn).performClick();
        assertFalse(dialog.isShowing());
        assertNull(clicked(activity, R.id.searchNormalBtn));
    }

    @Test
    public void infinityWithoutSubscriptionGoesToSubscribe() {
        // Chapter 4's infinity level, without a subscription, leads to the subscription screen
        // instead of a game.
        Intent started = clicked(open(4), R.id.yesNoInfinityBtn);
        assertEquals(SubscribeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void paidChapterWithoutSubscriptionCloses() {
        // Chapter 6 needs the subscription, so the island finishes during setup.
        assertTrue(open(6).isFinishing());
    }

    @Test
    public void wonGamesAreCountedAndTheThirdOffersTheRateDialog() {
        // Starting from 1, two won games bring the count to 3.
        Singletons.getRepository().setWinNumForRate(1);
        IslandActivity activity = open(0);
        for (int i = 0; i < 2; i++) {
            Intent game = clicked(activity, R.id.searchEasyBtn);
            // RESULT_OK with GAME_STATE true is how a game reports a win.
            shadowOf(activity).receiveResult(game, Activity.RESULT_OK, new Intent().putExtra("GAME_STATE", true));
        }
        assertEquals(3, Singletons.getRepository().prefs.getInt("WIN_NUM_FOR_RATE", 0));
        // The rate dialog is posted with a delay, and a second of idling lets it show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotNull(rate);
        // Yes moves the dialog on to its store question.
        rate.findViewById(R.id.rateYes).performClick();
        assertEquals(activity.getString(R.string.table_like_market),
                ((TextView) rate.findViewById(R.id.rateTitle)).getText().toString());
    }

    @Test
    public void priceTipAppearsOverALockedLevel() {
        IslandActivity activity = open(4);
        // 1100 ms lets the delayed tip appear; it reads the level's catalog price followed by A.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        TextView price = activity.findViewById(R.id.price);
        int expected = GameCatalog.electronNegativity.middleDiff.price.forCategory(4);
        assertEquals(expected + "A", price.getText().toString());
    }
}
