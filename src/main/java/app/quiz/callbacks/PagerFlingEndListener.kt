/*
 * Closes the fake drag on the stats pager when the scroll animator ends, so the pager settles on a
 * page. The repeat, cancel and start callbacks do nothing.
 */
package app.quiz.callbacks

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2
import august.mendeleev.quiz.R
import august.mendeleev.quiz.ui.GameEndActivity

class PagerFlingEndListener(private val activity: GameEndActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        val viewPager = activity.findViewById<ViewPager2>(R.id.statPager)
        viewPager.endFakeDrag()
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel, so a cancelled animator still ends the
     * drag.
     */
    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) = Unit
}
