/*
 * Starts the about screen under Robolectric, checks its version label, and checks that a click on
 * the toolbar's up button finishes the activity.
 */
package august.mendeleev.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import august.mendeleev.quiz.ui.AboutAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutAppActivityTest {

    @Test
    public void showsTheVersionAndUpClosesIt() {
        AboutAppActivity activity = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        assertEquals("Version: 0.3.4", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        Toolbar toolbar = activity.findViewById(R.id.notesListToolbar);
        // The up button is found by its type, not by an id: every ImageButton child of the toolbar
        // is clicked, and if there is none, the finishing check fails.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
