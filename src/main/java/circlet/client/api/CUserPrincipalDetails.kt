package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A principal that is a member: the [user] who did it.
 */
@ApiSerializable
data class CUserPrincipalDetails(val user: Ref<TD_MemberProfile>) : CPrincipalDetails
