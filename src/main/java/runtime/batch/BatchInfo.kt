package runtime.batch

/**
 * A page request: [offset] is the cursor a previous Batch gave as next (null for the first page).
 */
data class BatchInfo(val offset: String?, val batchSize: Int)

/**
 * Asks for the whole listing in one page.
 */
val batchAll: BatchInfo = BatchInfo(null, Int.MAX_VALUE)
