/*
 * Base view holder for the incorrect-answer rows. The constructor inflates the given layout and
 * loads the element name and symbol arrays once. Subclasses override bind to fill the row for one
 * correct element index and one picked element index. Their click handlers call openElement, which
 * passes the element index to an external app. isPackageInstalled guards openElement, so an intent
 * is started only for a package that exists and is enabled.
 */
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

public class ElementViewHolder extends RecyclerView.ViewHolder {
    /**
     * Element names from resources, indexed by the same element index that bind receives.
     */
    public final String[] names;
    /**
     * Same object as itemView; kept so the helpers can reach a Context.
     */
    public final View rootView;
    /**
     * Element symbols from resources, indexed in parallel with names.
     */
    public final String[] symbols;

    public ElementViewHolder(ViewGroup viewGroup, int layoutRes) {
        super(ItemLayouts.inflate(viewGroup, layoutRes));
        this.rootView = this.itemView;
        Resources resources = viewGroup.getContext().getResources();
        this.names = resources.getStringArray(R.array.element_name);
        this.symbols = resources.getStringArray(R.array.element_symbol);
    }

    /**
     * Returns true only when the package is found and its application is enabled. A
     * NameNotFoundException at either lookup yields false.
     */
    public final boolean isPackageInstalled(String packageName) {
        boolean installed;
        try {
            this.rootView.getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException unused) {
            installed = false;
        }
        if (!installed) {
            return false;
        }
        try {
            return this.rootView.getContext().getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Empty here; each subclass overrides it to fill its own layout.
     */
    public void bind(View view, int correctIndex, int incorrectIndex) {
    }

    /** Opens the element's page in an installed periodic table app, the pro edition first. */
    public final void openElement(int elementIndex) {
        Intent intent = new Intent("android.intent.action.MAIN");
        // Both intents carry the same elementIndex extra and differ only in the target component.
        intent.putExtra("elementIndex", elementIndex);
        intent.setComponent(new ComponentName("august.mendeleev.pro", "august.mendeleev.pro.ui.ActivityReadElement"));
        Intent fallbackIntent = new Intent("android.intent.action.MAIN");
        fallbackIntent.putExtra("elementIndex", elementIndex);
        fallbackIntent.setComponent(new ComponentName("mendeleev.redlime", "mendeleev.redlime.ui.ActivityReadElement"));
        // The pro-edition intent wins when that package is installed. Otherwise the second package
        // is used, and when neither is installed nothing is started.
        if (!isPackageInstalled("august.mendeleev.pro")) {
            if (isPackageInstalled("mendeleev.redlime")) {
                intent = fallbackIntent;
            } else {
                return;
            }
        }
        // Any exception from startActivity is swallowed, so a tap on a row does not crash the
        // list.
        try {
            this.rootView.getContext().startActivity(intent);
        } catch (Exception unused) {
        }
    }
}
