/*
 * After a half-second wait, and only while the island activity is alive, removes the rate view and
 * shows a rounded, non-cancellable dialog. Its yes and no buttons are bound through
 * ClickListenerAdapter to the market and mail binders, each given the dialog view, the activity
 * and the dialog. RateDialogCoroutine wraps this suspend call in the two-argument function form
 * that Java launches.
 */
package app.quiz.callbacks

import android.content.res.Resources
import android.util.TypedValue
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import august.mendeleev.quiz.R
import august.mendeleev.quiz.ui.IslandActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import kotlinx.coroutines.delay
import callbacks.ClickListenerAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

suspend fun IslandActivity.showRateDialog() {
    delay(500)
    // The check comes after the delay, so a dialog is not built for an activity that closed during
    // the wait.
    if (!isDestroyed) {
        IslandActivity.removeRateView(this)
        // Passing the parent with attachToRoot false gives the view ConstraintLayout layout params
        // without adding it there, because the dialog hosts the view.
        val dialogView = layoutInflater.inflate(
            R.layout.dialog_rate_game,
            findViewById<ConstraintLayout>(R.id.islandParent),
            false
        )

        val builder = MaterialAlertDialogBuilder(this, R.style.MaterialDialog)
        // The corner size that follows is 16 dp converted with the system display metrics, for
        // example 48 pixels at density 3.
        builder.setView(dialogView)
        (builder.background as MaterialShapeDrawable).setCornerSize(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics)
        )
        // Back presses and outside taps do not dismiss the dialog, so it stays open until
        // something in code closes it.
        builder.setCancelable(false)
        // Zero start and end insets let the dialog background reach the screen edges horizontally.
        builder.setBackgroundInsetStart(0)
        builder.setBackgroundInsetEnd(0)
        // show() both builds and displays the dialog. The returned dialog is the one handed to
        // both button binders.
        val dialog = builder.show()

        dialogView.findViewById<Button>(R.id.rateYes).setOnClickListener(
            ClickListenerAdapter(RateMarketDialogBinder(dialogView, this, dialog))
        )

        dialogView.findViewById<Button>(R.id.rateNo).setOnClickListener(
            ClickListenerAdapter(RateMailDialogBinder(dialogView, this, dialog))
        )
    }
}

/**
 * showRateDialog as the coroutine block the island's game-result listener launches: Java builds it
 * as RateDialogCoroutine(activity, null).
 */
class RateDialogCoroutine(private val activity: IslandActivity, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Runs the block on the caller's thread without a dispatcher. It returns COROUTINE_SUSPENDED
     * while delay waits and later resumes the given completion. The constructor's completion
     * argument is ignored.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { activity.showRateDialog() }.startCoroutineUninterceptedOrReturn(completion)
}
