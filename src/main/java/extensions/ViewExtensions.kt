package extensions

import android.view.View
import callbacks.ClickListenerAdapter

/** Runs the action on a click. */
fun View.onClick(action: () -> Unit) = setOnClickListener(ClickListenerAdapter(action))

fun View.visible() {
    visibility = View.VISIBLE
}
