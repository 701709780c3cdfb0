package runtime.batchSource

import runtime.matchers.ClientMatcher

/**
 * Asks a source for the page of at most [batchSize] items matching [matcher] that starts at
 * [position]: null for the first page, then the `next` of the previous response (an Int offset or
 * a server cursor, as the source chose).
 */
class BatchQuery(val matcher: ClientMatcher, val position: Any?, val batchSize: Int)

/**
 * The position as an offset into a list; 0 for the first page.
 */
val BatchQuery.offset: Int get() = position as Int? ?: 0
