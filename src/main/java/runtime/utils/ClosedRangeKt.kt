/*
 * Extension helpers for closed Int and Double ranges that shift, shrink, clip, subtract and
 * iterate them. Integer subtraction removes every covered point, so the pieces left have no shared
 * values. The collection forms apply single-range subtraction over whole lists. The Double form
 * keeps shared endpoints.
 */
package runtime.utils

/**
 * Start is greater than end, so it contains no values and iterates zero times.
 */
val EMPTY_INT_RANGE: IntRange = (0..-1)

operator fun ClosedRange<Double>.plus(value: Double): ClosedRange<Double> =
        (start + value).rangeTo(endInclusive + value)

operator fun ClosedRange<Double>.minus(value: Double): ClosedRange<Double> =
        (start - value).rangeTo(endInclusive - value)

operator fun ClosedRange<Int>.plus(value: Int): IntRange =
        (start + value).rangeTo(endInclusive + value)

operator fun ClosedRange<Int>.minus(value: Int): IntRange =
        (start - value).rangeTo(endInclusive - value)

/**
 * Shrinks both ends inward, so 0..10 collapseBy 2 gives 2..8; a value larger than half the length
 * leaves start above end, which is an empty range.
 */
fun ClosedRange<Int>.collapseBy(value: Int): IntRange =
        (start + value).rangeTo(endInclusive - value)

/**
 * Limits range by constrains.
 *
 * @param constrains limiting range
 *
 * @return range limited by given constrains.
 * [0 ; 10].limitedBy([5 ; 20]) = [5 ; 10]
 * [5 ; 20].limitedBy([0 ; 10]) = [5 ; 10]
 * [0 ; 20].limitedBy([5 ; 10]) = [5 ; 10]
 */
fun ClosedRange<Int>.limitedBy(constrains: ClosedRange<Int>): IntRange =
        maxOf(start, constrains.start).rangeTo(minOf(endInclusive, constrains.endInclusive))

// Limits the range by constrains and shifts it so that constrains.start becomes 0.
fun ClosedRange<Int>.relativeTo(constrains: ClosedRange<Int>) =
        (limitedBy(constrains) - constrains.start)

/**
 * Subtracts each range in turn from the list of pieces left so far; an empty collection returns a
 * list holding just this range.
 */
infix operator fun ClosedRange<Int>.minus(ranges: Collection<ClosedRange<Int>>): List<ClosedRange<Int>> {
    var newRanges = listOf(this)
    for (range in ranges) {
        newRanges = newRanges - range
    }
    return newRanges
}

// Returns the parts of this range not covered by the given range.
infix operator fun ClosedRange<Int>.minus(range: ClosedRange<Int>): List<ClosedRange<Int>> {
    val ranges = ArrayList<ClosedRange<Int>>()
    // A range fully covered leaves nothing.
    if (this.start in range && this.endInclusive in range) {
        return ranges
    }
    if (this.start <= range.endInclusive && range.start <= this.endInclusive) {
        // For 0..10 minus 3..5, the left piece 0..2 is added because 3 lies in 1..10, and the
        // right piece 6..10 because 5 lies in 0 until 10.
        if (range.start in this.start + 1..this.endInclusive) {
            ranges.add(this.start..minOf(range.start - 1, this.endInclusive))
        }
        if (range.endInclusive in this.start until this.endInclusive) {
            ranges.add(maxOf(range.endInclusive + 1, this.start)..this.endInclusive)
        }
    } else {
        // Disjoint ranges leave this range unchanged.
        ranges.add(this)
    }
    return ranges
}

// Returns the parts of this range not covered by the given range; the boundaries are shared.
fun ClosedRange<Double>.subtract(range: ClosedRange<Double>): List<ClosedRange<Double>> {
    val ranges = ArrayList<ClosedRange<Double>>()
    if (this.start in range && this.endInclusive in range) {
        return ranges
    }
    if (this.start > range.endInclusive || range.start > this.endInclusive) {
        ranges.add(this)
    } else {
        // For 0.0..10.0 minus 3.0..5.0 the pieces are 0.0..3.0 and 5.0..10.0; the inequality
        // checks skip zero-width pieces at matching ends.
        if (this.start != range.start && range.start in this.start..this.endInclusive) {
            ranges.add(this.start..range.start)
        }
        if (this.endInclusive != range.endInclusive && range.endInclusive in this.start..this.endInclusive) {
            ranges.add(range.endInclusive..this.endInclusive)
        }
    }
    return ranges
}

/**
 * Steps by one from start to endInclusive and runs no iterations when start exceeds end.
 */
inline fun ClosedRange<Int>.forEach(handler: (Int) -> Unit) =
        (this.start..this.endInclusive).forEach(handler)

inline fun <T> ClosedRange<Int>.map(mapper: (Int) -> T): List<T> =
        (this.start..this.endInclusive).asIterable().map(mapper)

/**
 * Stops at the first match and returns false for an empty range.
 */
inline fun ClosedRange<Int>.any(handler: (Int) -> Boolean): Boolean {
    for (i in this.start..this.endInclusive) {
        if (handler(i)) {
            return true
        }
    }
    return false
}

/**
 * Subtracts the range from each element and joins the pieces in the collection's order.
 */
infix operator fun Collection<ClosedRange<Int>>.minus(range: ClosedRange<Int>): List<ClosedRange<Int>> =
        ArrayList<ClosedRange<Int>>().apply {
            this@minus.forEach {
                addAll(it - range)
            }
        }

infix operator fun Collection<ClosedRange<Int>>.minus(ranges: Collection<ClosedRange<Int>>): List<ClosedRange<Int>> =
        ArrayList<ClosedRange<Int>>().apply {
            this@minus.forEach {
                addAll(it - ranges)
            }
        }

/**
 * True only when the given range lies inside this one, boundaries included.
 */
infix operator fun ClosedRange<Double>.contains(range: ClosedRange<Double>): Boolean =
        this.start <= range.start && this.endInclusive >= range.endInclusive

/**
 * Ranges that only touch at an endpoint count as intersecting.
 */
infix fun ClosedRange<Double>.intersects(range: ClosedRange<Double>): Boolean =
        !(this.start > range.endInclusive || this.endInclusive < range.start)
