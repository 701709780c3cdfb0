package circlet.platform.client

/**
 * A reply or push from [path] whose payload could not be parsed.
 */
class RpcDeserializerException(cause: Throwable, val path: String) :
    Exception("Failed to parse the payload of $path: ${cause.message}", cause)
