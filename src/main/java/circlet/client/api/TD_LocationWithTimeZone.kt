package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A location with its time zone.
 */
@ApiSerializable
class TD_LocationWithTimeZone
