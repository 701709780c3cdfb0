package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * An open class of the test service: its inheritors travel with their "className" and are read
 * and written through the serialization registry.
 */
@ApiSerializable
open class Open
