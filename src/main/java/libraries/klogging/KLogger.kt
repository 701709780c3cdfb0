/*
 * Wraps an slf4j Logger with five levels, each offering the same five overloads: a plain message
 * turned into text with toString, a throwable logged with its message, both together, and lambda
 * forms that check the level first and so skip building a message that would be dropped. The catch
 * extension runs code under this logger, turning a failure into an error entry and a null result.
 */
package libraries.klogging

import org.slf4j.Logger

/**
 * The project's logger, written over slf4j. Messages given as lambdas are built only when their
 * level is enabled.
 */
class KLogger(val logger: Logger) {
    val isTraceEnabled: Boolean get() = logger.isTraceEnabled
    val isDebugEnabled: Boolean get() = logger.isDebugEnabled
    val isInfoEnabled: Boolean get() = logger.isInfoEnabled
    val isWarnEnabled: Boolean get() = logger.isWarnEnabled
    val isErrorEnabled: Boolean get() = logger.isErrorEnabled

    /**
     * A null msg is logged as the text "null", since toString on null gives that.
     */
    fun trace(msg: Any?) = logger.trace(msg.toString())
    /**
     * A throwable without a message is logged with an empty text, the stack trace carrying the
     * detail.
     */
    fun trace(t: Throwable) = logger.trace(t.message.orEmpty(), t)
    fun trace(t: Throwable, msg: Any?) = logger.trace(msg.toString(), t)
    fun trace(msg: () -> Any?) { if (isTraceEnabled) trace(msg()) }
    fun trace(t: Throwable, msg: () -> Any?) { if (isTraceEnabled) trace(t, msg()) }

    fun debug(msg: Any?) = logger.debug(msg.toString())
    fun debug(t: Throwable) = logger.debug(t.message.orEmpty(), t)
    fun debug(t: Throwable, msg: Any?) = logger.debug(msg.toString(), t)
    fun debug(msg: () -> Any?) { if (isDebugEnabled) debug(msg()) }
    fun debug(t: Throwable, msg: () -> Any?) { if (isDebugEnabled) debug(t, msg()) }

    fun info(msg: Any?) = logger.info(msg.toString())
    fun info(t: Throwable) = logger.info(t.message.orEmpty(), t)
    fun info(t: Throwable, msg: Any?) = logger.info(msg.toString(), t)
    fun info(msg: () -> Any?) { if (isInfoEnabled) info(msg()) }
    fun info(t: Throwable, msg: () -> Any?) { if (isInfoEnabled) info(t, msg()) }

    fun warn(msg: Any?) = logger.warn(msg.toString())
    fun warn(t: Throwable) = logger.warn(t.message.orEmpty(), t)
    fun warn(t: Throwable, msg: Any?) = logger.warn(msg.toString(), t)
    fun warn(msg: () -> Any?) { if (isWarnEnabled) warn(msg()) }
    fun warn(t: Throwable, msg: () -> Any?) { if (isWarnEnabled) warn(t, msg()) }

    fun error(msg: Any?) = logger.error(msg.toString())
    fun error(t: Throwable) = logger.error(t.message.orEmpty(), t)
    fun error(t: Throwable, msg: Any?) = logger.error(msg.toString(), t)
    fun error(msg: () -> Any?) { if (isErrorEnabled) error(msg()) }
    fun error(t: Throwable, msg: () -> Any?) { if (isErrorEnabled) error(t, msg()) }
}

/**
 * Runs [action]; a failure is logged as an error and gives null instead of propagating.
 */
inline fun <T> KLogger.catch(action: () -> T): T? =
    try {
        action()
    } catch (t: Throwable) {
        error(t)
        // This null cannot be told apart from an action that itself returned null.
        null
    }
