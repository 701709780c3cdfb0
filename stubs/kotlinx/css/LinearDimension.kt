// Stand-in for the CSS DSL library's length value: only what the project uses.
package kotlinx.css

/** A CSS length such as "16px"; its text is the CSS value. */
class LinearDimension(val value: String) {
    override fun toString(): String = value
    override fun equals(other: Any?): Boolean = other is LinearDimension && other.value == value
    override fun hashCode(): Int = value.hashCode()
}

val Int.px: LinearDimension get() = LinearDimension("${this}px")
