/*
 * Opens a fake drag on the stats pager when the scroll animator starts, so the fakeDragBy steps
 * sent on every frame have a drag to act on. Repeat, cancel and end do nothing here.
 */
package app.quiz.callbacks

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2
import august.mendeleev.quiz.R
import august.mendeleev.quiz.ui.GameEndActivity

class PagerDragStartListener(private val activity: GameEndActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) = Unit
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationEnd(animator: Animator) = Unit


    override fun onAnimationStart(animator: Animator) {
        val viewPager: ViewPager2 = activity.findViewById(R.id.statPager)
        viewPager.beginFakeDrag()
    }
}
