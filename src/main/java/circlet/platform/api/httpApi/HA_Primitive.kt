package circlet.platform.api.httpApi

/**
 * The primitive types of the HTTP API description. No constant is named in this client.
 */
enum class HA_Primitive
