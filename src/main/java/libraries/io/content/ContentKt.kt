/*
 * Runs a block on a Content, then closes it whether or not the block threw.
 */
@file:JvmName("ContentKt")

package libraries.io.content

suspend inline fun <R> Content.use(block: (Content) -> R): R {
    var ex: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        ex = e
        throw e
    } finally {
        if (ex == null) {
            close()
        } else {
            try {
                close()
            } catch (closeException: Throwable) {
                // A close failure is kept as suppressed so that the block's own exception is the
                // one that propagates.
                ex.addSuppressed(closeException)
            }
        }
    }
}
