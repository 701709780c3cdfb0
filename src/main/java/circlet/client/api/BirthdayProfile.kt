package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * Whose birthday a BirthdayEvent is.
 */
@ApiSerializable
data class BirthdayProfile(
    val profile: Ref<TD_MemberProfile>
)
