/*
 * Builds an evaluator for a one-dimensional Bézier curve over the given control values. Up to four
 * points use closed forms; more points use Bernstein weights taken from a recursively built Pascal
 * row.
 */
package runtime.utils

fun bezier(points: List<Double>): (Double) -> Double {
    return when (points.size) {
        0 -> throw IllegalArgumentException("No point in running bezier without reference points")
        1 -> {
            val p0 = points[0]
            { _ -> p0 }
        }
        2 -> {
            val p0 = points[0]
            val p1 = points[1]
            { t -> p0 + t * (p1-p0) }
        }
        3 -> {
            val p0 = points[0]
            val p1 = points[1]
            val p2 = points[2]
            { t ->
                val u = (1-t)
                u*u*p0 + 2*u*t*p1 + t*t*p2
            }
        }
        4 -> {
            val p0 = points[0]
            val p1 = points[1]
            val p2 = points[2]
            val p3 = points[3]
            { t ->
                val u = (1-t)
                u*u*u*p0 + 3*u*u*t*p1 + 3*u*t*t*p2 + t*t*t*p3
            }
        }
        else -> {
            // For five points n is 4 and the row is 1,4,6,4,1, so at t = 0.5 each point is
            // weighted by its coefficient divided by 16.
            val binomRow = binomRow(points.size-1);

            { t ->
                val u = (1-t)
                points.mapIndexed { index, p ->
                    binomRow[index] * Math.pow(u, binomRow.size - 1 - index.toDouble()) * Math.pow(t, index.toDouble()) * p
                }.sum()
            }
        }
    }
}

private fun binomRow(n: Int): IntArray {
    if (n <= 0) {
        return intArrayOf(1)
    }

    val prevRow = binomRow(n - 1)

    return IntArray(prevRow.size+1) { i -> when (i) {
        0 -> 1
        prevRow.size -> 1
        else -> prevRow[i - 1] + prevRow[i]
    } }
}
