package app.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** Inflates a list item for this parent without attaching it (RecyclerView attaches it). */
fun ViewGroup.itemLayout(@LayoutRes layout: Int): View =
    LayoutInflater.from(context).inflate(layout, this, false)
