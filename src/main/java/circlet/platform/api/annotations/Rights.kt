package circlet.platform.api.annotations

import kotlin.reflect.KClass

/**
 * The rights a call needs. Like the other annotations here, it documents the API for the server
 * and its HTTP API and has no effect in the client.
 */
annotation class Rights(vararg val rights: KClass<*>)
