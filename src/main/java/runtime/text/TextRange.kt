package runtime.text

/**
 * Character offsets in a text, [start] included and [end] excluded.
 */
data class TextRange(val start: Int, val end: Int)
