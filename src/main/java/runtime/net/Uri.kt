package runtime.net

object Uri {
    /**
     * Appends [params] to [base] as an encoded query string, after any query [base] already has.
     */
    fun buildUrl(base: String, params: Map<String, String>): String {
        if (params.isEmpty()) return base
        val query = params.entries.joinToString("&") { (k, v) -> "${k.urlEncode()}=${v.urlEncode()}" }
        // Example: base "/a?x=1" with {y: "b c"} gives "/a?x=1&y=b%20c".
        return base + (if ('?' in base) "&" else "?") + query
    }
}
