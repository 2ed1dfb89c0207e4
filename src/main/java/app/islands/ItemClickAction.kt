package app.islands

/**
 * Opens the island last touched on an archipelago card: the touch listener sets [island] (its index
 * from the left of the card's island image), and this hands the island's chapter id to the
 * adapter's onItemClick.
 */
class ItemClickAction(
    private val holder: IslandsAdapter.ItemViewHolder,
    private val adapter: IslandsAdapter
) : () -> Unit {

    var island = 0

    fun islandCount() = CHAPTERS[holder.adapterPosition].size

    override fun invoke() {
        val chapters = CHAPTERS[holder.adapterPosition]
        adapter.onItemClick(chapters[island.coerceIn(0, chapters.size - 1)])
    }

    companion object {
        /** The chapters of each archipelago (ThemeList order), left to right on its image. */
        @JvmField
        val CHAPTERS = arrayOf(
            intArrayOf(0, 1, 2, 3, 4, 11),
            intArrayOf(5, 6, 7, 8, 9),
            intArrayOf(10)
        )
    }
}
