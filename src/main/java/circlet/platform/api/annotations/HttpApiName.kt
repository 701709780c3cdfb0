package circlet.platform.api.annotations

/**
 * The name an element has in the HTTP API instead of its Kotlin name.
 */
annotation class HttpApiName(val name: String)
