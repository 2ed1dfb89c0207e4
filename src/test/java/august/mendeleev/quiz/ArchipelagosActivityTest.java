/*
 * Drives the archipelago list the way a finger would: it lays out the RecyclerView, taps one slice
 * of the first archipelago's island image, and reads the intent that the tap starts. A free island
 * opens IslandActivity with its index as catParamId. The sixth island leads to SubscribeActivity
 * while nothing has been bought. The back button finishes the screen.
 */
package august.mendeleev.quiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.quiz.ui.ArchipelagosActivity;
import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.SubscribeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The archipelagos as the home screen's Play button opens them: a tap on an island opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArchipelagosActivityTest {

    /** Taps island [index] of [count] on the first archipelago and returns the screen it starts. */
    private static Intent tapIsland(ArchipelagosActivity activity, int index, int count) {
        RecyclerView list = activity.findViewById(R.id.archipelagosList);
        // The list is measured and laid out by hand at 480 by 2000 pixels so that its first row
        // has a view holder; before layout, findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View island = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.islandsIv);
        // Aims at the middle of slice index out of count equal slices; on a 600-pixel-wide image,
        // island 2 of 6 gives 600 * 2.5 / 6 = 250.
        float x = island.getWidth() * (index + 0.5f) / count;
        float y = island.getHeight() / 2f;
        // A down event and then an up event at the same point, 10 ms apart, make one tap.
        island.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        island.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void freeIslandOpensWithItsChapter() {
        ArchipelagosActivity activity = Robolectric.buildActivity(ArchipelagosActivity.class).setup().get();
        Intent started = tapIsland(activity, 2, 6);
        assertEquals(IslandActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("catParamId", -1));
    }

    @Test
    public void paidIslandGoesToSubscribeWhenUnpaid() {
        ArchipelagosActivity activity = Robolectric.buildActivity(ArchipelagosActivity.class).setup().get();
        Intent started = tapIsland(activity, 5, 6);
        assertEquals(SubscribeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void backClosesTheList() {
        ArchipelagosActivity activity = Robolectric.buildActivity(ArchipelagosActivity.class).setup().get();
        activity.findViewById(R.id.backBtn).performClick();
        assertEquals(true, activity.isFinishing());
    }
}
