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
    /**
     * Unit 1 is DIP, converted to px with system metrics; for example, 140 dp at density 2.0 is
     * 280 px.
     */
    public final int slideDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140.0f, Resources.getSystem().getDisplayMetrics());
    public final int pic1StartX = -((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, Resources.getSystem().getDisplayMetrics()));
    public final int pic2StartX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170.0f, Resources.getSystem().getDisplayMetrics());

    public GameEndPageChangeListener(GameEndActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrolled(int i, float f, int i2) {
        // Page index plus offset gives continuous scroll progress. Both pictures move left by
        // slideDistance per page. At density 2.0, progress 0.5 puts pic1 at -32 - 140 = -172 px.
        GameEndActivity gameEndActivity = this.activity;
        ((ImageView) gameEndActivity.findViewCached(R.id.pic1)).setTranslationX(this.pic1StartX - (this.slideDistance * (i + f)));
        GameEndActivity gameEndActivity2 = this.activity;
        ((ImageView) gameEndActivity2.findViewCached(R.id.pic2)).setTranslationX(this.pic2StartX - (this.slideDistance * (i + f)));
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        GameEndActivity activity = this.activity;
        // Only two dots exist, so a position above 1 enlarges none.
        ImageView[] imageViewArr = {(ImageView) activity.findViewCached(R.id.dot1), (ImageView) activity.findViewCached(R.id.dot2)};
        ArrayList arrayList = new ArrayList();
        int length = imageViewArr.length;
        int i = 0;
        int i2 = 0;
        while (i2 < length) {
            ImageView imageView = imageViewArr[i2];
            int i3 = i + 1;
            // The dot whose index equals position scales to 1.5x, and all others return to 1.0.
            arrayList.add(ObjectAnimator.ofFloat(imageView, "scaleX", i == position ? 1.5f : 1.0f));
            arrayList.add(ObjectAnimator.ofFloat(imageView, "scaleY", i == position ? 1.5f : 1.0f));
            i2++;
            i = i3;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(arrayList);
        // All scale changes share one 300 ms decelerating run.
        animatorSet.setDuration(300L);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }
}
