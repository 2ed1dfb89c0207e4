/*
 * A toolbar layout that shows a title, the current balance and four tinted side images, all
 * configured from XML attributes. findCachedView memoizes findViewById results in viewCache, so
 * repeated lookups of the same id skip the view-tree search. The constructor reads the balance
 * once. refreshBalance re-reads it from the repository and rewrites the label, so callers invoke
 * it after the balance changes. In the layout editor a fixed balance of 1000 is shown instead of
 * querying the repository.
 */
package august.mendeleev.quiz.ui.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.ImageViewCompat;

import august.mendeleev.quiz.R;

import kotlin.jvm.internal.Intrinsics;
import app.provider.Singletons;

import java.util.Arrays;
import java.util.LinkedHashMap;

public final class IslandToolbar extends FrameLayout {

    /**
     * Raw map from boxed view id to View. It holds only lookups that found a view.
     */
    public LinkedHashMap viewCache;

    public IslandToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Created before inflate and before any findCachedView call, which reads this map.
        this.viewCache = new LinkedHashMap<>();

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        inflate(context, R.layout.include_island_toolbar, this);
        // isInEditMode is true in the layout preview, where the repository is not used and 1000 is
        // shown instead.
        int balance = isInEditMode() ? 1000 : Singletons.getRepository().getBalance();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IslandToolbar);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr….styleable.IslandToolbar)");

        ((TextView) findCachedView(R.id.islandTitle)).setText(typedArray.getString(R.styleable.IslandToolbar_itTitle));

        TextView textView = (AppCompatTextView) this.findCachedView(R.id.balance);
        // For a balance of 250 this gives " 250<b><font color=#EC9A29>A</font></b>", rendered as "
        // 250" followed by a bold colored A. Arrays.copyOf with length 1 only copies the
        // one-element argument array.
        String format = String.format(" %d<b><font color=#EC9A29>A</font></b>", Arrays.copyOf(new Object[] { balance }, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        // Legacy HTML mode with no image getter or tag handler, so only the bold and font tags
        // take effect.
        Spanned fromHtml = HtmlCompat.fromHtml(format, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null);
        Intrinsics.checkNotNullExpressionValue(fromHtml, "fromHtml(this, flags, imageGetter, tagHandler)");
        textView.setText(fromHtml);

        ((TextView) this.findCachedView(R.id.islandTitle)).setBackgroundColor(typedArray.getColor(R.styleable.IslandToolbar_itHeaderColor, Color.parseColor("#F5B33F")));
        // Both large side images (ll, rr) share itBigSideColor, with the same default.
        ImageViewCompat.setImageTintList((AppCompatImageView)this.findCachedView(R.id.ll), ColorStateList.valueOf(typedArray.getColor(R.styleable.IslandToolbar_itBigSideColor, Color.parseColor("#FFD26E"))));
        ImageViewCompat.setImageTintList((AppCompatImageView)this.findCachedView(R.id.rr), ColorStateList.valueOf(typedArray.getColor(R.styleable.IslandToolbar_itBigSideColor, Color.parseColor("#FFD26E"))));
        // Both small side images (llSmall, rrSmall) share itSmallSideColor, with its own default.
        ImageViewCompat.setImageTintList((AppCompatImageView)this.findCachedView(R.id.llSmall), ColorStateList.valueOf(typedArray.getColor(R.styleable.IslandToolbar_itSmallSideColor, Color.parseColor("#D5A843"))));
        ImageViewCompat.setImageTintList((AppCompatImageView)this.findCachedView(R.id.rrSmall), ColorStateList.valueOf(typedArray.getColor(R.styleable.IslandToolbar_itSmallSideColor, Color.parseColor("#D5A843"))));

        // Recycled only after the last attribute read above.
        typedArray.recycle();
    }

    /**
     * On a cache miss this falls back to findViewById and stores the result only when it is
     * non-null. An id that is not found returns null and is looked up again on the next call.
     */
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View)map.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                // The int id is autoboxed, so it matches the Integer.valueOf key used by get.
                map.put(id, view);
            }
        }
        return view;
    }

    /**
     * Repeats the constructor's balance formatting; if the format string changes, update both
     * places to keep them identical.
     */
    public final void refreshBalance() {
        TextView textView = (AppCompatTextView) this.findCachedView(R.id.balance);
        String format = String.format(" %d<b><font color=#EC9A29>A</font></b>", Arrays.copyOf(new Object[] { Integer.valueOf(Singletons.getRepository().getBalance()) }, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        Spanned fromHtml = HtmlCompat.fromHtml(format, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null);
        Intrinsics.checkNotNullExpressionValue(fromHtml, "fromHtml(this, flags, imageGetter, tagHandler)");
        textView.setText(fromHtml);
    }

}
