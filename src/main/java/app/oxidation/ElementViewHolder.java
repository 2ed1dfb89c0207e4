package app.oxidation;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.quiz.R;
import app.views.ItemLayouts;

/**
 * Base holder for wrong-answer rows. Names and symbols are read from resources once per holder,
 * and every index passed in is an index into both arrays.
 */
public class ElementViewHolder extends RecyclerView.ViewHolder {
    public final String[] names;
    public final View rootView;
    public final String[] symbols;

    public ElementViewHolder(ViewGroup viewGroup, int i) {
        super(ItemLayouts.inflate(viewGroup, i));
        this.rootView = this.itemView;
        Resources resources = viewGroup.getContext().getResources();
        String[] stringArray = resources.getStringArray(R.array.element_name);
        this.names = stringArray;
        String[] stringArray2 = resources.getStringArray(R.array.element_symbol);
        this.symbols = stringArray2;
    }

    /**
     * Returns true only when the package is installed and also enabled. A disabled app counts as
     * absent, so openElement falls back or does nothing.
     */
    public final boolean isPackageInstalled(String str) {
        boolean z;
        try {
            this.rootView.getContext().getPackageManager().getPackageInfo(str, PackageManager.GET_ACTIVITIES);
            z = true;
        } catch (PackageManager.NameNotFoundException unused) {
            z = false;
        }
        if (!z) {
            return false;
        }
        try {
            return this.rootView.getContext().getPackageManager().getApplicationInfo(str, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Does nothing by default. Each subclass overrides it to fill its own layout.
     */
    public void bind(View views, int correctIndex, int incorrectIndex) {
    }

    /** Opens the element's page in an installed periodic table app, the pro edition first. */
    public final void openElement(int i) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.putExtra("elementIndex", i);
        intent.setComponent(new ComponentName("august.mendeleev.pro", "august.mendeleev.pro.ui.ActivityReadElement"));
        Intent intent2 = new Intent("android.intent.action.MAIN");
        intent2.putExtra("elementIndex", i);
        intent2.setComponent(new ComponentName("mendeleev.redlime", "mendeleev.redlime.ui.ActivityReadElement"));
        // The first package wins when both are present, and the second is only a fallback. With
        // neither installed, the tap does nothing.
        if (!isPackageInstalled("august.mendeleev.pro")) {
            if (isPackageInstalled("mendeleev.redlime")) {
                intent = intent2;
            } else {
                return;
            }
        }
        // Start failures are swallowed, so a tap never crashes the list.
        try {
            this.rootView.getContext().startActivity(intent);
        } catch (Exception unused) {
        }
    }
}
