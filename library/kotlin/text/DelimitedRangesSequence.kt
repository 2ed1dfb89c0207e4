package kotlin.text

internal class DelimitedRangesSequence(
        input: CharSequence,
        private val startIndex: Int,
        private val limit: Int,
    private val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    private val input: CharSequence = input

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        // Start of the range that is built next
        var currentStartIndex: Int = startIndex.coerceIn(0, input.length)

        var nextItem: IntRange? = null

        // Index from which the next match is searched, -1 once the input is exhausted
        var nextSearchIndex = currentStartIndex

        var counter: Int = 0

        // -1: not computed yet, 0: no more ranges, 1: a range is ready in nextItem
        var nextState: Int = -1


        private fun calcNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                nextItem = currentStartIndex..input.lastIndex
                nextSearchIndex = -1
                nextState = 1
            } else {
                val match = getNextMatch(input, nextSearchIndex)

                if (match == null) {
                    nextItem = currentStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val (index, length) = match
                    nextItem = currentStartIndex until index
                    currentStartIndex = index + length
                    // After a zero-length match the search moves one index past it, or the same
                    // empty match would repeat forever.
                    nextSearchIndex = currentStartIndex + (if (length == 0) 1 else 0)
                }
                nextState = 1
            }
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem
            nextItem = null
            // Resetting nextState makes the next hasNext or next look for a new range.
            nextState = -1
            return result as IntRange
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
