package app.islands

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import kotlin.jvm.internal.Ref

/**
 * Finds the island under a touch on an archipelago's island image: a transparent pixel of the
 * image's bitmap is sea; otherwise the image is split into equal parts from the left, one per
 * island. A press on an island marks [pressed]; lifting the finger while it is still marked opens
 * the island. The view still gets every event, so its long click works too.
 */
class IslandTouchListener(
    private val pressed: Ref.BooleanRef,
    private val clickAction: ItemClickAction,
    private val bitmap: Bitmap,
    @Suppress("UNUSED_PARAMETER") adapter: IslandsAdapter,
    private val view: AppCompatImageView
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val x = (event.x * bitmap.width / view.width.coerceAtLeast(1)).toInt()
                val y = (event.y * bitmap.height / view.height.coerceAtLeast(1)).toInt()
                pressed.element = x in 0 until bitmap.width && y in 0 until bitmap.height &&
                        Color.alpha(bitmap.getPixel(x, y)) != 0
                if (pressed.element) {
                    clickAction.island = x * clickAction.islandCount() / bitmap.width
                }
            }
            MotionEvent.ACTION_UP -> {
                if (pressed.element) clickAction.invoke()
                pressed.element = false
            }
            MotionEvent.ACTION_CANCEL -> pressed.element = false
        }
        return false
    }
}
