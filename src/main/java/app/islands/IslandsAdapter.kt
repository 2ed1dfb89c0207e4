/*
 * Binds a list of archipelago entries into RecyclerView rows, each showing a title, a map, two
 * name backgrounds, animated clouds and an island image picked by the isProVersion LiveData. A
 * full bind sets every view. A bind with payload 1 only swaps the island image, so a change of
 * that flag can refresh rows without rebinding them. On full bind the island drawable is also
 * turned into a bitmap at its intrinsic size. That bitmap goes to a touch listener, which shares a
 * pressed flag and one click action with a long-click listener. Each holder looks up its views
 * once and caches them by id.
 */
package app.islands

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import august.mendeleev.quiz.R
import app.extensions.itemLayout
import app.game.model.ArchipelagoData

class IslandsAdapter(
    val data: List<ArchipelagoData>,
    val isProVersion: LiveData<Boolean?>,
    val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<IslandsAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Keyed by view id and kept for the holder's lifetime, so each found id is searched in the
         * item tree only once per holder.
         */
        private val viewCache = mutableMapOf<Int, View>()

        // Only views that were actually found are cached
        fun findCachedView(id: Int): View? {
            var view = viewCache[id]
            if (view == null) {
                view = itemView.findViewById<View>(id)
                // Ids that are not found are never stored, so every later call searches again and
                // returns null again; callers cast the result directly, so a missing id throws at
                // the cast.
                if (view != null) viewCache[id] = view
            }
            return view
        }
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        holder.apply {
            // Payload 1 means only the island image must change; an empty payload list or any
            // other first payload falls through to the full bind.
            if (payloads.firstOrNull() == 1) {
                // The item is taken from the holder's adapterPosition, not from the position
                // argument.
                data[adapterPosition].apply {
                    (findCachedView(R.id.islandsIv) as AppCompatImageView).apply {
                        // A null or false value picks islandsFree; only true picks islandsPro.
                        setImageResource(if (isProVersion.value == true) islandsPro else islandsFree)
                    }
                }
            } else {
                onBindViewHolder(this, position)
            }
        }
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        data[position].apply {

            // Title
            (holder.findCachedView(R.id.titleTv) as TextView).apply {
                setText(name)
                setBackgroundColor(nameBgColor)
            }

            // Map, name and clouds
            (holder.findCachedView(R.id.mapIv) as AppCompatImageView).apply {
                setImageResource(mapBg)
            }
            (holder.findCachedView(R.id.llBack1) as AppCompatImageView).apply {
                setImageResource(nameBg1)
            }
            (holder.findCachedView(R.id.llBack2) as AppCompatImageView).apply {
                setImageResource(nameBg2)
            }
            (holder.findCachedView(R.id.clouds) as AppCompatImageView).apply {
                // The clouds resource must produce an Animatable drawable, or the cast below
                // throws; the animation is started again on every full bind.
                setImageResource(clouds)
                (drawable as Animatable).start()
            }

            // Island
            (holder.findCachedView(R.id.islandsIv) as AppCompatImageView).apply {
                setImageResource(if (isProVersion.value == true) islandsPro else islandsFree)

                // A single action object is shared by the touch and long-click listeners, so both
                // act on the same holder.
                val onClickAction = ItemClickAction(holder, this@IslandsAdapter)

                // Bitmap of the island drawable at its intrinsic size
                val islandDrawable: Drawable = drawable
                val bitmapWidth = islandDrawable.intrinsicWidth
                val bitmapHeight = islandDrawable.intrinsicHeight
                // A BitmapDrawable already at its intrinsic size is reused; otherwise it is
                // scaled, e.g. a 400x300 bitmap with a 200x150 intrinsic size gives a new 200x150
                // copy.
                val islandBitmap = if (islandDrawable is BitmapDrawable) {
                    if (bitmapWidth == islandDrawable.bitmap.width && bitmapHeight == islandDrawable.bitmap.height) {
                        islandDrawable.bitmap
                    } else {
                        Bitmap.createScaledBitmap(islandDrawable.bitmap, bitmapWidth, bitmapHeight, true)
                    }
                } else {
                    // Other drawables are drawn into a new ARGB_8888 bitmap. The bounds are saved
                    // first and restored after drawing, because setBounds changes the same
                    // drawable the ImageView is displaying.
                    val bounds = islandDrawable.bounds
                    val oldLeft = bounds.left
                    val oldTop = bounds.top
                    val oldRight = bounds.right
                    val oldBottom = bounds.bottom
                    Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888).also {
                        islandDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
                        islandDrawable.draw(Canvas(it))
                        islandDrawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
                    }
                }

                // The same pressed flag goes to both listeners.
                val pressed = kotlin.jvm.internal.Ref.BooleanRef()

                // The touch listener gets the bitmap, the adapter and this image view along with
                // the shared flag.
                setOnTouchListener(IslandTouchListener(pressed, onClickAction, islandBitmap, this@IslandsAdapter, this))

                setOnLongClickListener(IslandLongClickListener(onClickAction, pressed))
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent.itemLayout(R.layout.item_archipelago))
    }

    /**
     * Returns true only when index occurs at least twice in sEnd and sStartPos lies between its
     * first and last occurrence there, and the same holds for sStart with sEndPos. For example,
     * sEnd=[3,0,3] with index 3 and sStartPos 1 passes the first check (0<=1<=2). A single
     * occurrence fails, because its first and last positions are equal.
     */
    fun isIndexInRanges(
        sEnd: IntArray, sStart: IntArray, sEndPos: Int, sStartPos: Int, index: Int
    ): Boolean = run {

        val sEndItem = sEnd.indexOf(index)
        val sEndItemNext = sEnd.lastIndexOf(index)

        if (sEndItem > -1 && sEndItemNext > -1 && sEndItem < sEndItemNext
            && sEndItem <= sStartPos && sStartPos <= sEndItemNext
        ) {
            val sStartItem = sStart.indexOf(index)
            val sStartItemNext = sStart.lastIndexOf(index)

            sStartItem > -1 && sStartItemNext > -1 && sStartItem < sStartItemNext
                    && sStartItem <= sEndPos && sEndPos <= sStartItemNext
        } else false
    }
}
