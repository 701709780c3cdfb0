package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Names a membership of a member in a team. On the wire the subclass travels as "className".
 */
@ApiSerializable
sealed class TeamMembershipIdentifier
