/*
 * Marks an HTTP API element deprecated, since when, possibly for removal.
 */
package circlet.platform.api.annotations

annotation class HttpApiDeprecated(val message: String, val since: String, val forRemoval: Boolean = false)
