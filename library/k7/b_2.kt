package k7

internal class b_2(
        input: CharSequence,
        private val b: Int,
        private val c: Int,
    private val d: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    private val a: CharSequence = input

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        // Start of the range that is built next
        var m: Int = b.coerceIn(0, a.length)

        var o: IntRange? = null

        // Index from which the next match is searched, -1 once the input is exhausted
        var n = m

        var p: Int = 0

        // -1: not computed yet, 0: no more ranges, 1: a range is ready in o
        var l: Int = -1


        private fun a() {
            if (n < 0) {
                l = 0
                o = null
            } else if (c > 0 && ++p >= c || n > a.length) {
                o = m..a.lastIndex
                n = -1
                l = 1
            } else {
                val match = d(a, n)

                if (match == null) {
                    o = m..a.lastIndex
                    n = -1
                } else {
                    val (index, length) = match
                    o = m until index
                    m = index + length
                    // After a zero-length match the search moves one index past it, or the same
                    // empty match would repeat forever.
                    n = m + (if (length == 0) 1 else 0)
                }
                l = 1
            }
        }

        override fun next(): IntRange {
            if (l == -1)
                a()

            if (l == 0)
                throw NoSuchElementException()
            val result = o
            o = null
            // Resetting l makes the next hasNext or next look for a new range.
            l = -1
            return result as IntRange
        }

        override fun hasNext(): Boolean {
            if (l == -1)
                a()
            return l == 1
        }
    }
}
