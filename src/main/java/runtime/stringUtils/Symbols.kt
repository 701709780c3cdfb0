package runtime.stringUtils

/**
 * Characters that are hard to tell apart in source text, given names.
 */
object Symbols {
    /** No-break space (U+00A0): keeps the words around it on one line. */
    const val Nbsp = "\u00A0"
}
