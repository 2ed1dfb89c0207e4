/*
 * Updates the search-in-table screen from two LiveData streams, chosen by kind: one gives the
 * number of the element to find, the other the number of hearts left. An element number is turned
 * into the text to show according to the activity's game category, then animated into both the
 * label and its background copy. Heart counts fade heart images in or out. When the count reaches
 * zero, the table is locked and the coroutine that finishes the game starts.
 */
package app.quiz.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.SearchInTableActivity;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

public final class SearchInTableObserver implements Observer {
    public final SearchInTableActivity activity;
    public final int kind; // 0 => element name, otherwise => hearts

    public SearchInTableObserver(SearchInTableActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object input) {
        if (kind == 0) {
            Integer currentElement = (Integer) input;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullExpressionValue(currentElement, "it");
            // Element numbers start at 1, so element 8 in category 0 reads names[7]. Category 1
            // reads the symbol array the same way, category 2 shows the number itself, and any
            // other category throws.
            int elementNumber = currentElement.intValue();
            int gameCategory = activity.gameCategory;
            String elementName;
            if (gameCategory == 0) {
                String[] names = activity.elNames.getValue();
                Intrinsics.checkNotNullExpressionValue(names, "<get-elNames>(...)");
                elementName = names[elementNumber - 1];
            } else if (gameCategory == 1) {
                String[] symbols = activity.elSymbols.getValue();
                Intrinsics.checkNotNullExpressionValue(symbols, "<get-elSymbols>(...)");
                elementName = symbols[elementNumber - 1];
            } else if (gameCategory == 2) {
                elementName = String.valueOf(elementNumber);
            } else {
                throw new IllegalStateException(new StringBuilder("SearchInTableActivity. Unknown game category^ ")
                        .append(activity.gameCategory).toString());
            }
            // The same text goes to both views, so the background copy stays in step with the
            // visible label.
            TextView elementNameView = (TextView) activity.findViewCachedById(R.id.elementName);
            Intrinsics.checkNotNullExpressionValue(elementNameView, "elementName");
            activity.animateText(elementNameView, elementName);
            TextView elementNameBackground = (TextView) activity.findViewCachedById(R.id.elementNameBackground);
            Intrinsics.checkNotNullExpressionValue(elementNameBackground, "elementNameBackground");
            activity.animateText(elementNameBackground, elementName);
            return;
        }
        Integer heartCount = (Integer) input;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Three hearts restores all of them: heart1 and heart2 show at once and heart3 fades in.
        // Two hides heart3 and brings heart2 back, so a count that rises from one to two is also
        // handled.
        if (heartCount != null && heartCount.intValue() == 3) {
            ((ImageView) activity.findViewCachedById(R.id.heart1)).setAlpha(1.0f);
            ((ImageView) activity.findViewCachedById(R.id.heart2)).setAlpha(1.0f);
            ((ImageView) activity.findViewCachedById(R.id.heart3)).animate().alpha(1.0f).start();
            return;
        } else if (heartCount != null && heartCount.intValue() == 2) {
            ((ImageView) activity.findViewCachedById(R.id.heart3)).animate().alpha(0.0f).start();
            ((ImageView) activity.findViewCachedById(R.id.heart2)).animate().alpha(1.0f).start();
            return;
        } else if (heartCount != null && heartCount.intValue() == 1) {
            ((ImageView) activity.findViewCachedById(R.id.heart2)).animate().alpha(0.0f).start();
            return;
        } else if (heartCount == null || heartCount.intValue() != 0) {
            return;
        } else {
            ((ImageView) activity.findViewCachedById(R.id.heart1)).animate().alpha(0.0f).start();
            // At zero hearts, the table overlay blocks taps on the table.
            activity.findViewCachedById(R.id.tablePlaceOverLay).setOnTouchListener(SearchTouchListener.BLOCK_TOUCH);
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
            // The finishing coroutine runs on the main dispatcher in the activity's lifecycle
            // scope, so it is cancelled if the activity is destroyed first.
            BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new FinishGameCoroutine(activity, null));
        }
    }
}
