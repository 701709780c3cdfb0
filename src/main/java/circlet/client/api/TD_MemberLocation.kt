package circlet.client.api

import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * [member] works at [location] from [since] until [till]; a null bound is open.
 */
@ApiSerializable
data class TD_MemberLocation(
    val id: String,
    val member: Ref<TD_MemberProfile>,
    val location: Ref<TD_Location>,
    val since: KotlinXDate?,
    val till: KotlinXDate?,
    val archived: Boolean
)
