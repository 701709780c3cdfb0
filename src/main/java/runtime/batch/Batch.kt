package runtime.batch

/**
 * One page of a listing. [next] is the cursor to ask for the following page with;
 * [totalCount] is the size of the whole listing when the server knows it.
 */
data class Batch<out T>(val next: String, val totalCount: Int?, val data: List<T>)

/**
 * A list that is the whole listing, as one page: the cursor points past its end.
 */
fun <T> List<T>.toBatch(): Batch<T> = Batch(size.toString(), size, this)

/**
 * Cursor "0" and count 0: the listing is known to be empty.
 */
fun <T> emptyBatch(): Batch<T> = Batch("0", 0, emptyList())
