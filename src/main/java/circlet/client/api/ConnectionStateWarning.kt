package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * What is wrong with the connection to an external calendar.
 */
@ApiSerializable
enum class ConnectionStateWarning
