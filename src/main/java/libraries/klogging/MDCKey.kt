package libraries.klogging

/**
 * A key of the logging context ([MDC]).
 */
open class MDCKey(val id: String)
