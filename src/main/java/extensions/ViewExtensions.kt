package extensions

import android.view.View
import app.views.ItemLayouts

/** Runs the action on a click (ItemLayouts.setOnClick for Kotlin callers). */
fun View.onClick(action: () -> Unit) = ItemLayouts.setOnClick(this, action)

fun View.visible() {
    visibility = View.VISIBLE
}
