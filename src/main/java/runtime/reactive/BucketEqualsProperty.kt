package runtime.reactive

interface MutableBucketEqualsProperty<T> : MutableProperty<T>

object BucketEqualsProperty {
    /**
     * A mutable property that tells its subscribers only of values not equal to the current one.
     * [bucketSize] is accepted as callers pass it, but no behaviour hangs on it: values are compared
     * by equality alone.
     */
    fun <T> createMutable(@Suppress("UNUSED_PARAMETER") bucketSize: Int, value: T): MutableBucketEqualsProperty<T> =
        MutableBucketEqualsPropertyImpl(value)
}

/**
 * Inherits PropertyImpl's rule: setting an equal value notifies nobody. A value merely close to
 * the current one still notifies.
 */
private class MutableBucketEqualsPropertyImpl<T>(initial: T) : PropertyImpl<T>(initial), MutableBucketEqualsProperty<T>
