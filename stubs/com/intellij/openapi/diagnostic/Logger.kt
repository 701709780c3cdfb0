// Stand-in for the IDE platform's logger, writing through slf4j.
package com.intellij.openapi.diagnostic

import kotlin.coroutines.cancellation.CancellationException
import org.slf4j.LoggerFactory

class Logger private constructor(private val log: org.slf4j.Logger) {
    fun info(message: String, t: Throwable? = null) {
        log.info(message, t)
    }

    fun error(t: Throwable) {
        log.error(t.message ?: t.toString(), t)
    }

    fun error(message: () -> String) {
        log.error(message())
    }

    companion object {
        fun getInstance(cls: Class<*>): Logger = Logger(LoggerFactory.getLogger(cls))
    }
}

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)

/** The value, or null after logging the failure; cancellation is passed on, not logged. */
fun <T> Result<T>.getOrLogException(logger: Logger): T? =
    onFailure { e ->
        if (e is CancellationException) throw e
        logger.error(e)
    }.getOrNull()
