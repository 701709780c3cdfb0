package runtime.reactive

/**
 * A property that is always null.
 */
val NULL_PROPERTY: Property<Nothing?> = property(null)

/**
 * A missing property reads as one that is always null.
 */
fun <T> Property<T>?.wrap(): Property<T?> = this ?: NULL_PROPERTY
