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

/**
 * LiveData observer whose kind picks the mode: 0 shows the target element, and any other value
 * updates the hearts.
 */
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
            SearchInTableActivity this$0 = activity;
            Integer solutionIndex = (Integer) input;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullExpressionValue(solutionIndex, "it");
            int solutionIndex2 = solutionIndex.intValue();
            int gameCategory = this$0.gameCategory;
            String elementName;
            if (gameCategory == 0) {
                Object names = this$0.elNames.getValue();
                Intrinsics.checkNotNullExpressionValue(names, "<get-elNames>(...)");
                // Solution indices are 1-based, so index 1 reads entry 0. Index 0 or an index past
                // the end throws.
                elementName = ((String[]) names)[solutionIndex2 - 1];
            } else if (gameCategory == 1) {
                Object symbols = this$0.elSymbols.getValue();
                Intrinsics.checkNotNullExpressionValue(symbols, "<get-elSymbols>(...)");
                elementName = ((String[]) symbols)[solutionIndex2 - 1];
            } else if (gameCategory == 2) {
                // Category 2 shows the index itself as the number.
                elementName = String.valueOf(solutionIndex2);
            } else {
                // Any category other than 0, 1 or 2 throws.
                throw new IllegalStateException(new StringBuilder("SearchInTableActivity. Unknown game category^ ")
                        .append(this$0.gameCategory).toString());
            }
            TextView elementName2 = (TextView) this$0.findViewCachedById(R.id.elementName);
            Intrinsics.checkNotNullExpressionValue(elementName2, "elementName");
            // The same text is animated into the label and its background copy.
            this$0.animateText(elementName2, elementName);
            TextView elementNameBackground = (TextView) this$0.findViewCachedById(R.id.elementNameBackground);
            Intrinsics.checkNotNullExpressionValue(elementNameBackground, "elementNameBackground");
            this$0.animateText(elementNameBackground, elementName);
            return;
        }
        SearchInTableActivity this$02 = activity;
        Integer heartCount = (Integer) input;
        Intrinsics.checkNotNullParameter(this$02, "this$0");
        // Each count fades only one heart: 3 restores all, 2 hides the third, 1 hides the second
        // and 0 hides the first. Null or any other value does nothing.
        if (heartCount != null && heartCount.intValue() == 3) {
            ((ImageView) this$02.findViewCachedById(R.id.heart1)).setAlpha(1.0f);
            ((ImageView) this$02.findViewCachedById(R.id.heart2)).setAlpha(1.0f);
            ((ImageView) this$02.findViewCachedById(R.id.heart3)).animate().alpha(1.0f).start();
            return;
        } else if (heartCount != null && heartCount.intValue() == 2) {
            ((ImageView) this$02.findViewCachedById(R.id.heart3)).animate().alpha(0.0f).start();
            ((ImageView) this$02.findViewCachedById(R.id.heart2)).animate().alpha(1.0f).start();
            return;
        } else if (heartCount != null && heartCount.intValue() == 1) {
            ((ImageView) this$02.findViewCachedById(R.id.heart2)).animate().alpha(0.0f).start();
            return;
        } else if (heartCount == null || heartCount.intValue() != 0) {
            return;
        } else {
            ((ImageView) this$02.findViewCachedById(R.id.heart1)).animate().alpha(0.0f).start();
            // At zero hearts, the table overlay stops taking touches.
            this$02.findViewCachedById(R.id.tablePlaceOverLay).setOnTouchListener(SearchTouchListener.BLOCK_TOUCH);
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this$02);
            // The coroutine is launched on the main context in this activity's lifecycle scope.
            BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new FinishGameCoroutine(this$02, null));
        }
    }
}
