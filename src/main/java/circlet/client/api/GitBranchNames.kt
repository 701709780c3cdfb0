package circlet.client.api

/**
 * Only this prefix is stripped for display, so "refs/tags/v1" keeps its full name.
 */
private const val HEADS_PREFIX = "refs/heads/"

/**
 * "main" becomes "refs/heads/main"; a name that is a ref already ("refs/...") stays as it is.
 */
fun String.toFullBranchName(): String = if (startsWith("refs/")) this else HEADS_PREFIX + this

/**
 * "refs/heads/main" becomes "main"; other names stay as they are.
 */
fun toBranchDisplayName(head: String): String = head.removePrefix(HEADS_PREFIX)
