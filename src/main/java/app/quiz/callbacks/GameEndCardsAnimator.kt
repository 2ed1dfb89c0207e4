/*
 * Animates the game-end card images from one integer ValueAnimator. On each frame, every image is
 * rotated and shifted sideways in proportion to the animated value, and images at even indices are
 * also shifted down.
 */
package app.quiz.callbacks

import android.animation.ValueAnimator
import android.widget.ImageView
import august.mendeleev.quiz.ui.GameEndActivity

class GameEndCardsAnimator(
    private val activity: GameEndActivity,
    private val animator: ValueAnimator,
    private val items: List<ImageView>
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Once the activity is destroyed, the shared animator is cancelled so no more frames
        // arrive, but this frame is still applied.
        if (activity.isDestroyed) {
            animator.cancel()
        }
        // The animator must produce Int values. For example, a value of 100 gives rotation 70,
        // translationX 90 and, at indices 0, 2 and 4, translationY 30.
        val animatedValue = animation.animatedValue as Int
        animatedValue.toFloat().apply {
            items.forEachIndexed { index, imageView ->
                imageView.rotation = (this * 0.7f)
                imageView.translationX = (this * 0.9f)
                if (index % 2 == 0) {
                    imageView.translationY = (this * 0.3f)
                }
                imageView.requestLayout()
            }
        }
    }
}
