/*
 * An animator update listener whose kind chooses how target is read. With kind 0, target is a
 * GameEndActivity and the cumulative float values become fake-drag steps on its stats pager. With
 * any other kind, target is a ProgressBar and the Int value is copied into its progress.
 */
package app.quiz.callbacks

import android.animation.ValueAnimator
import android.widget.ProgressBar
import androidx.viewpager2.widget.ViewPager2
import august.mendeleev.quiz.R
import august.mendeleev.quiz.ui.GameEndActivity

class PagerScrollUpdater(private val target: Any, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    /**
     * Starts at 0 to match the animator's start. For example, values 0, 30 and 75 produce drag
     * steps of 30 and then 45.
     */
    private var lastValue = 0f

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val viewPager: ViewPager2 =
                    (target as GameEndActivity).findViewById(R.id.statPager)
                val distance = animator.animatedValue as Float
                // The animated value is the distance so far; the pager is dragged by the step
                // since the last frame.
                viewPager.fakeDragBy(distance - lastValue)
                lastValue = distance
            }
            else -> {
                (target as ProgressBar).progress =
                    (animator.animatedValue as Int)
            }
        }
    }
}
