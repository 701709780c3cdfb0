package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A commit author as git names them; [profile] is the member profile matched to them, if any.
 */
@ApiSerializable
data class GitCommitterProfile(
    val author: String,
    val email: String,
    val profile: Ref<TD_MemberProfile>?
)
