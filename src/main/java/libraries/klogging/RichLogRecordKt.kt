/*
 * Entry points for building records and logging them at each level. Each level helper checks that
 * the level is enabled before calling richLog, and since the helpers are inline, the builder
 * lambda runs only when the record will be logged. Overloads taking dbgName do nothing when it is
 * null and otherwise pass it to the lambda.
 */
@file:JvmName("RichLogRecordKt")

package libraries.klogging

/**
 * Each argument goes through unary plus, so records, entries and loggables are merged while other
 * values share Messages.
 */
fun richLog(vararg args: Any) = richLog {
    args.forEach { +it }
}

inline fun richLog(builder: RichLogRecord.() -> Unit) = RichLogRecord().apply(builder)

fun richLogGroupStart(collapsed: Boolean = true, label: String, vararg args: Any) =
    richLogGroupStart(collapsed, label) {
        args.forEach { +it }
    }

/**
 * Calls logGroupStart first, then returns a record whose first plain value is the label, so plain
 * values the builder adds before any group land in the same Message.
 */
fun richLogGroupStart(collapsed: Boolean = true, label: String, builder: RichLogRecord.() -> Unit) =
    logGroupStart(label, collapsed).let {
        richLog {
            +label
            builder()
        }
    }

inline fun KLogger.richTrace(msg: RichLogRecord.() -> Unit) {
    if (isTraceEnabled) trace(richLog(msg))
}

inline fun KLogger.richTrace(dbgName: String?, msg: RichLogRecord.(String) -> Unit) {
    if (dbgName != null) {
        if (isTraceEnabled) trace(richLog { msg(dbgName) })
    }
}

/**
 * Unlike the rich variants, passes the lambda's result straight to trace without wrapping it in a
 * record.
 */
inline fun KLogger.trace(dbgName: String?, msg: (String) -> Any?) {
    if (dbgName != null) {
        if (isTraceEnabled) trace(msg(dbgName))
    }
}

inline fun KLogger.richTrace(t: Throwable, msg: RichLogRecord.() -> Unit) {
    if (isTraceEnabled) trace(t, richLog(msg))
}

inline fun KLogger.richDebug(msg: RichLogRecord.() -> Unit) {
    if (isDebugEnabled) debug(richLog(msg))
}

inline fun KLogger.richDebug(dbgName: String?, msg: RichLogRecord.(String) -> Unit) {
    if (dbgName != null) {
        if (isDebugEnabled) debug(richLog { msg(dbgName) })
    }
}

inline fun KLogger.debug(dbgName: String?, msg: (String) -> Any?) {
    if (dbgName != null) {
        if (isDebugEnabled) debug(msg(dbgName))
    }
}

inline fun KLogger.richDebug(t: Throwable, msg: RichLogRecord.() -> Unit) {
    if (isDebugEnabled) debug(t, richLog(msg))
}

inline fun KLogger.richInfo(msg: RichLogRecord.() -> Unit) {
    if (isInfoEnabled) info(richLog(msg))
}

inline fun KLogger.richInfo(dbgName: String?, msg: RichLogRecord.(String) -> Unit) {
    if (dbgName != null) {
        if (isInfoEnabled) info(richLog { msg(dbgName) })
    }
}

inline fun KLogger.info(dbgName: String?, msg: (String) -> Any?) {
    if (dbgName != null) {
        if (isInfoEnabled) info(msg(dbgName))
    }
}

inline fun KLogger.richInfo(t: Throwable, msg: RichLogRecord.() -> Unit) {
    if (isInfoEnabled) info(t, richLog(msg))
}

inline fun KLogger.richWarn(msg: RichLogRecord.() -> Unit) {
    if (isWarnEnabled) warn(richLog(msg))
}

/**
 * Warn and error have no dbgName overloads; the throwable forms pass the exception alongside the
 * record.
 */
inline fun KLogger.richWarn(t: Throwable, msg: RichLogRecord.() -> Unit) {
    if (isWarnEnabled) warn(t, richLog(msg))
}

inline fun KLogger.richError(msg: RichLogRecord.() -> Unit) {
    if (isErrorEnabled) error(richLog(msg))
}

inline fun KLogger.richError(t: Throwable, msg: RichLogRecord.() -> Unit) {
    if (isErrorEnabled) error(t, richLog(msg))
}
