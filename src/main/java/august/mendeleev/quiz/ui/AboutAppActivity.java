/*
 * Screen showing app information, with a toolbar whose up arrow closes it and a version line built
 * by inserting the fixed version text after the label's colon.
 */
package august.mendeleev.quiz.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import august.mendeleev.quiz.R;

import app.quiz.callbacks.BaseQuizActivity;

import java.util.LinkedHashMap;

import kotlin.text.StringsKt;

public final class AboutAppActivity extends BaseQuizActivity {
    /**
     * Holds views looked up by id; filled in onCreate.
     */
    public LinkedHashMap viewCache;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String versionLabel;
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about_app);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.notesListToolbar);

        this.setSupportActionBar(toolbar);
        // Shows the up arrow and hides the title text on the toolbar installed just above.
        if (getSupportActionBar() != null) {
            ActionBar actionBar = this.getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        LinkedHashMap map = viewCache;
        View view = (View) map.get(R.id.tv_version);
        if (view == null) {
            view = this.findViewById(R.id.tv_version);
            if (view != null) {
                map.put(R.id.tv_version, view);
            }
        }
        TextView versionView = (TextView) view;
        versionLabel = this.getString(R.string.version_app);
        // Each ":" in the label is replaced, case-sensitively, with ": 0.3.4", so a label such as
        // "Version:" becomes "Version: 0.3.4", and a label without a colon stays unchanged.
        versionView.setText(StringsKt.replace(versionLabel, ":", ": 0.3.4", false));
    }

    public AboutAppActivity() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled, and false is returned in both cases.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return false;
    }
}
