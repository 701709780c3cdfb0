package circlet.platform.api

/**
 * One access: when, from which address and, if known, with which user agent.
 */
data class AccessRecord(val time: KDateTime, val address: String, val userAgent: String?)
