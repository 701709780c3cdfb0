package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable
import circlet.platform.api.today

/**
 * An absence of [member] from [since] to [till], both days included. [available] tells whether
 * the member can still be reached meanwhile.
 */
@ApiSerializable
data class AbsenceRecord(
    override val id: String,
    val member: Ref<TD_MemberProfile>,
    val since: KotlinXDate,
    val till: KotlinXDate,
    val available: Boolean,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord

/**
 * The absence covers today.
 */
val AbsenceRecord.active: Boolean
    get() = today in since..till
