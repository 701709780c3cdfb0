package runtime.matchers

/**
 * Scores texts against a search pattern: 0 means no match, a higher score a better one.
 */
interface PatternMatcher {
    /**
     * [ClientMatcher.match] treats any score above 0 as a match.
     */
    fun matchResult(text: String): Int
}
