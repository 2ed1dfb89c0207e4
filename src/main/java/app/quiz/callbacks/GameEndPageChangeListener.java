/*
 * Animates the game-end pager. While pages scroll, two pictures slide sideways in step with the
 * swipe, and when a page is selected the matching one of two indicator dots grows. The offsets are
 * fixed dp values, converted to pixels once with the system display metrics when the listener is
 * built.
 */
package app.quiz.callbacks;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.GameEndActivity;

import java.util.ArrayList;

public final class GameEndPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final GameEndActivity activity;
    public final int slideDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140.0f, Resources.getSystem().getDisplayMetrics());
    public final int pic1StartX = -((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, Resources.getSystem().getDisplayMetrics()));
    public final int pic2StartX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170.0f, Resources.getSystem().getDisplayMetrics());

    public GameEndPageChangeListener(GameEndActivity activity) {
        this.activity = activity;
    }

    /**
     * position plus positionOffset gives the fractional page, so each picture moves 140 dp left
     * per page. Halfway to page 1 (0 + 0.5), pic1 sits at −16 − 70 = −86 dp and pic2 at 170 − 70 =
     * 100 dp, applied in pixels.
     */
    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ((ImageView) activity.findViewCached(R.id.pic1)).setTranslationX(this.pic1StartX - (this.slideDistance * (position + positionOffset)));
        ((ImageView) activity.findViewCached(R.id.pic2)).setTranslationX(this.pic2StartX - (this.slideDistance * (position + positionOffset)));
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        GameEndActivity activity = this.activity;
        ImageView[] dots = {(ImageView) activity.findViewCached(R.id.dot1), (ImageView) activity.findViewCached(R.id.dot2)};
        ArrayList scaleAnimators = new ArrayList();
        int length = dots.length;
        int dotIndex = 0;
        int arrayIndex = 0;
        // dotIndex counts in step with arrayIndex, so dot i grows to 1.5 when i equals the
        // selected position and returns to 1.0 otherwise. A position of 2 or more enlarges no dot.
        while (arrayIndex < length) {
            ImageView dot = dots[arrayIndex];
            int nextDotIndex = dotIndex + 1;
            scaleAnimators.add(ObjectAnimator.ofFloat(dot, "scaleX", dotIndex == position ? 1.5f : 1.0f));
            scaleAnimators.add(ObjectAnimator.ofFloat(dot, "scaleY", dotIndex == position ? 1.5f : 1.0f));
            arrayIndex++;
            dotIndex = nextDotIndex;
        }
        // All four scale animators run together over 300 ms and slow down toward the end.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleAnimators);
        animatorSet.setDuration(300L);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }
}
