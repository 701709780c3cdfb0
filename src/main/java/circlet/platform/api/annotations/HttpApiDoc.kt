package circlet.platform.api.annotations

/**
 * The text that documents an element in the HTTP API.
 */
annotation class HttpApiDoc(val doc: String = "")
