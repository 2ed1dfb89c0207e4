/*
 * A preference row that shows a two-thumb range slider. On each bind it loads the repository's
 * stored min and max into the slider and attaches a shared listener that saves changes back. The
 * layout is set in init, so it is in place before any bind.
 */
package august.mendeleev.quiz.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import august.mendeleev.quiz.R
import com.google.android.material.slider.RangeSlider
import app.provider.Singletons

class DoubleSeekBarPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.preferenceStyle,
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes) {

    init {
        layoutResource = R.layout.preference_seekbar
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val seekBar = holder.findViewById(R.id.seekbar) as RangeSlider
        seekBar.setValues(
            Singletons.getRepository().userElementsMin.toFloat(),
            Singletons.getRepository().userElementsMax.toFloat()
        )

        // Removing the listener before adding it keeps a rebound, recycled view from holding it
        // twice. This works because the listener is one shared object.
        seekBar.removeOnChangeListener(listener)
        seekBar.addOnChangeListener(listener)
    }

    val listener: RangeSlider.OnChangeListener = RangeValuesSaver
}
