package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A typing notice in one of the watched channels.
 */
@ApiSerializable
class M2Typing
