package libraries.klogging

/**
 * Base for a companion object that gives its class a [logger].
 */
abstract class KLogging {
    /**
     * Here this is the companion subclass, so logger(Any) drops "$Companion" and names the outer
     * class.
     */
    val logger: KLogger = KLoggers.logger(this)
}
