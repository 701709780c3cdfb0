package circlet.platform.client

import circlet.platform.api.Packet

/**
 * The parser's result goes to the handler unchecked, so both must agree on T.
 */
class PushHandler<T>(val parser: (Packet) -> T, handler: handler<T>) {
    /**
     * Typed loosely so a handler held as PushHandler<*> can still be given what its own parser
     * returned.
     */
    @Suppress("UNCHECKED_CAST")
    val handler: handler<Any?> = handler as handler<Any?>
}
