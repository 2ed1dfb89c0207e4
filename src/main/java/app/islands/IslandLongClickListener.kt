package app.islands

import android.view.View
import kotlin.jvm.internal.Ref

/** A long press on an island opens it too, once: the touch listener's lift then does nothing. */
class IslandLongClickListener(
    private val clickAction: ItemClickAction,
    private val pressed: Ref.BooleanRef
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        if (!pressed.element) return false
        pressed.element = false
        clickAction.invoke()
        return true
    }
}
