package app.quiz.callbacks

import android.content.res.Resources
import android.util.TypedValue
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import august.mendeleev.quiz.R
import august.mendeleev.quiz.ui.IslandActivity
import c4.b_2
import com.google.android.material.shape.MaterialShapeDrawable
import kotlinx.coroutines.delay
import listeners.ClickListenerAdapter

suspend fun IslandActivity.showRateDialog() {
    // Waits half a second, then does nothing if the activity was destroyed meanwhile.
    delay(500)
    if (!isDestroyed) {
        IslandActivity.removeRateView(this)
        // Inflated with the root for layout params but not attached; the dialog hosts the view.
        val mdView = layoutInflater.inflate(
            R.layout.dialog_rate_game,
            findViewById<ConstraintLayout>(R.id.islandBaseParent),
            false
        )

        // Corners are rounded by 16dp, converted with the system display metrics.
        val builder = b_2(this, R.style.MaterialDialog)
        builder.j(mdView)
        (builder.c as MaterialShapeDrawable).p(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics)
        )
        builder.a.k = false
        builder.h()
        builder.i()
        val md = builder.g()

        mdView.findViewById<Button>(R.id.rateYes).setOnClickListener(
            ClickListenerAdapter(RateYesClick(mdView, this, md))
        )

        mdView.findViewById<Button>(R.id.rateNo).setOnClickListener(
            ClickListenerAdapter(RateNoClick(mdView, this, md))
        )
    }
}
