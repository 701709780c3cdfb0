package circlet.platform.api

/**
 * A link to the record [id] of the arena [arenaId]. Refs are equal when they point to the same
 * record, whichever resolver they carry.
 */
class Ref<out T : ARecord>(val id: String, val arenaId: String, val resolver: RefResolver? = null) {

    /**
     * The record, looked up through [resolver], or through this ref's own when it is null.
     */
    fun resolveWith(resolver: RefResolver?): T {
        // A resolver passed in wins over the ref's own; with neither, this throws.
        val r = resolver ?: this.resolver ?: error("No resolver for $this")
        // Throws, not null, while the record is not loaded; use resolveOrNull to check first.
        return r.resolveOrNull(this) ?: error("$this is not resolved")
    }

    /**
     * How a ref travels from the client to the server: "<arenaId>/<id>". Ids hold no '/', so the
     * text splits back at its last '/' (see parseSelector).
     */
    fun selector(): String = selectorOf(arenaId, id)

    override fun equals(other: Any?): Boolean =
        other is Ref<*> && other.id == id && other.arenaId == arenaId

    /**
     * Uses the same fields as equals and leaves resolver out.
     */
    override fun hashCode(): Int = 31 * id.hashCode() + arenaId.hashCode()

    override fun toString(): String = "Ref(${selector()})"
}

internal fun selectorOf(arenaId: String, id: String): String = "$arenaId/$id"

/**
 * The (arenaId, id) pair of a selector, or null when the text is not one.
 */
internal fun parseSelector(selector: String): Pair<String, String>? {
    val i = selector.lastIndexOf('/')
    // Rejects text without '/', an empty arena id (i == 0) and an empty id; e.g. "a/b/c" gives
    // ("a/b", "c").
    if (i <= 0 || i == selector.length - 1) return null
    return selector.substring(0, i) to selector.substring(i + 1)
}
