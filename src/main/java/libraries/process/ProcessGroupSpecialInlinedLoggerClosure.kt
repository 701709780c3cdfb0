/*
 * A fixed supplier function that always returns null.
 */
package libraries.process

object ProcessGroupSpecialInlinedLoggerClosure : () -> String? {
    override fun invoke(): String? = null

}
