/*
 * After a one-second pause, scrolls the stats pager by one screen width over four seconds using a
 * fake drag. A float animator sends its values to PagerScrollUpdater, which turns them into drag
 * steps, while the start and end listeners open and close the drag around them.
 */
package app.quiz.callbacks

import android.animation.ValueAnimator
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import august.mendeleev.quiz.R
import august.mendeleev.quiz.ui.GameEndActivity
import kotlinx.coroutines.delay

suspend fun GameEndActivity.startPagerAnimation() {
    delay(1000)
    val viewPager: ViewPager2 = findViewById(R.id.statPager)

    // The sign follows layout direction, so on a 1080-pixel-wide screen the animator runs from 0
    // to -1080 in left-to-right layouts and from 0 to 1080 in right-to-left ones.
    val direction = if (viewPager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) 1 else -1
    val animator = ValueAnimator.ofFloat(0f, direction * (resources.displayMetrics.widthPixels).toFloat())

    animator.addUpdateListener(
        PagerScrollUpdater(
            this,
            0
        )
    )
    animator.addListener(PagerDragStartListener(this))
    animator.addListener(PagerFlingEndListener(this))
    animator.setDuration(4000)
    animator.start()
}
