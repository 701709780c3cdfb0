package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A member found by a search; [match] weighs how well it matched.
 */
@ApiSerializable
data class GoToEverythingProfileData(
    val profile: Ref<TD_MemberProfile>,
    val match: Int
)
