package circlet.platform.api

/**
 * A moment as ISO-8601 text, e.g. "2024-05-01T10:15:30Z".
 */
data class KDateTime(val value: String)
