/*
 * Keeps the slider's two thumbs at least 25 apart and saves the resulting range under the
 * userElementsMin and userElementsMax keys.
 */
package august.mendeleev.quiz.ui.customviews

import com.google.android.material.slider.RangeSlider
import app.provider.Singletons
import kotlin.math.abs

object RangeValuesSaver : RangeSlider.OnChangeListener {

    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        var min = slider.values[0].toInt()
        var max = slider.values[1].toInt()

        // Keep at least 25 elements between the two thumbs; the upper bound is 127.
        if (abs(min - max) < 25) {
            // The lower thumb moves down first; the upper thumb moves only if that is not
            // possible. For example, 40 and 50 become 15 and 50, while 10 and 20 become 10 and 45.
            if (min - 25 > 0) {
                min -= 25
            } else if (max + 25 <= 127) {
                max += 25
            }
            slider.setValues(
                min.toFloat(),
                max.toFloat()
            )
        }

        Singletons.getRepository().prefs.edit().putInt("userElementsMin", min).apply()
        Singletons.getRepository().prefs.edit().putInt("userElementsMax", max).apply()
    }
}
