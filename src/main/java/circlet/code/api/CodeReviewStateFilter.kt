package circlet.code.api

enum class CodeReviewStateFilter {
    Opened,
    Closed;

    /**
     * Matching ignores case, so "closed", "Closed" and "CLOSED" all give Closed. Any other text
     * gives null.
     */
    companion object {
        /**
         * The filter a link names, in any case ("opened"), or null for an unknown name.
         */
        fun fromUrl(value: String): CodeReviewStateFilter? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
