package circlet.code.review.discussions

import circlet.client.api.FileContentDiff

/**
 * The lines a range of [diff] covers. The diff as this client gets it carries no line layout, so
 * a range on one side covers the numbers between its ends, and one across the sides only its
 * ends.
 */
class DiffLineRangeCalculator(@Suppress("unused") private val diff: FileContentDiff) {
    fun rangeToLines(range: DiffLineRange): LinkedHashSet<DiffLineNumber> {
        val (start, end) = range
        // Example: NEW 3 to NEW 5 gives NEW 3, 4, 5; OLD 3 to NEW 5 gives only those two. NEW 5 to
        // NEW 3 gives none.
        return if (start.type == end.type) {
            (start.number..end.number).mapTo(LinkedHashSet()) { DiffLineNumber(it, start.type) }
        } else {
            linkedSetOf(start, end)
        }
    }
}
