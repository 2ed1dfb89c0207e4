package app.extensions

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.views.ItemLayouts

/** Inflates a list item for this parent without attaching it (RecyclerView attaches it). */
fun ViewGroup.itemLayout(@LayoutRes layout: Int): View = ItemLayouts.inflate(this, layout)
