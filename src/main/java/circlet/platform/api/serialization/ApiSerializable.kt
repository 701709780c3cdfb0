package circlet.platform.api.serialization

/**
 * Marks a class that travels over the API; its codecs are written beside the proxies.
 */
annotation class ApiSerializable
