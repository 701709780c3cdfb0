package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A change of memberships, as TeamDirectory.membershipEvents lists them.
 */
@ApiSerializable
class TD_MergedEvent
