package libraries.io.random

/**
 * A random identifier; its text is what goes on the wire and into logs.
 */
data class UID(val id: String) {
    /**
     * Gives the bare id, without the data-class wrapping, so it can be put straight into text.
     */
    override fun toString(): String = id
}
