package runtime.matchers

/**
 * Matches what the user typed against names, ignoring case. The score says where the pattern was
 * found: the whole text ([EXACT]), its start ([PREFIX]), each pattern word at the start of some
 * word of the text ([WORD_PREFIX]), anywhere inside it ([SUBSTRING]). Scores stay below 4096, the
 * bits above are left to callers' flags. An empty pattern scores 0 but lets every text [match].
 */
class ClientMatcher(val text: String) : PatternMatcher {
    private val pattern = text.trim().lowercase()
    /**
     * Pattern words are split on spaces only. Text words are also split on '-', '_', '.' and '/'.
     */
    private val patternWords = pattern.split(' ').filter { it.isNotEmpty() }

    fun isEmpty(): Boolean = pattern.isEmpty()

    fun isNotEmpty(): Boolean = !isEmpty()

    override fun matchResult(text: String): Int {
        if (isEmpty()) return 0
        val t = text.lowercase()
        // Checked from best to worst, and the first that holds wins. Example: "fo ba" against
        // "Foo-Bar" scores WORD_PREFIX (2), because "fo" and "ba" start "foo" and "bar".
        return when {
            t == pattern -> EXACT
            t.startsWith(pattern) -> PREFIX
            patternWords.all { w -> t.words().any { it.startsWith(w) } } -> WORD_PREFIX
            t.contains(pattern) -> SUBSTRING
            else -> 0
        }
    }

    fun match(text: String): Boolean = isEmpty() || matchResult(text) > 0

    private fun String.words() = split(' ', '-', '_', '.', '/').filter { it.isNotEmpty() }

    companion object {
        const val EXACT = 4
        const val PREFIX = 3
        const val WORD_PREFIX = 2
        const val SUBSTRING = 1
    }
}
