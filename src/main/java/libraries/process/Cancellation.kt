/*
 * Pairs a cancel flag with an optional reason; doNotCancel carries no reason.
 */
package libraries.process

class Cancellation(
    val cancel: Boolean,
    val reason: String?
) {

    companion object {

        val doNotCancel = Cancellation(false, null)

        fun cancel(reason: String) = Cancellation(true, reason)
    }
}
