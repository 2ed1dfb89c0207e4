/*
 * Ends the solubility tip: when its countdown animation finishes, the dialog is cancelled and the
 * deferred game start runs, while the other animator events do nothing.
 */
package august.mendeleev.quiz.ui

import android.animation.Animator
import androidx.appcompat.app.AlertDialog

class TipAnimationListener(
    private val dialog: AlertDialog,
    private val onFinish: () -> Unit
) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        dialog.cancel()
        onFinish()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
