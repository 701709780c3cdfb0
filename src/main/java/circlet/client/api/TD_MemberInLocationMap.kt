package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A member placed on a location map.
 */
@ApiSerializable
class TD_MemberInLocationMap
