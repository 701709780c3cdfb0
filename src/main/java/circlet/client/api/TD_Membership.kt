package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A membership of [member] in [team] with [role]. It is active from [activeSince] until
 * [activeTill]; a null bound is open.
 */
@ApiSerializable
data class TD_Membership(
    override val id: String,
    val member: Ref<TD_MemberProfile>,
    val team: Ref<TD_Team>,
    val role: Ref<TD_Role>,
    val lead: Boolean,
    val activeSince: KotlinXDateTime?,
    val activeTill: KotlinXDateTime?,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
