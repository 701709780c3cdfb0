package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A member profile record. [joined] and [leftAt] are null for a profile that has no such date;
 * [notAMember] marks a profile that is not (or no longer) a member of the organization.
 */
@ApiSerializable
data class TD_MemberProfile(
    override val id: String,
    val username: String,
    val name: TD_ProfileName,
    val speaksEnglish: Boolean,
    val smallAvatar: String?,
    val avatar: String?,
    val profilePicture: String?,
    val languages: List<TD_ProfileLanguage>,
    override val archived: Boolean,
    val notAMember: Boolean,
    val joined: KotlinXDate?,
    val leftAt: KotlinXDateTime?,
    val external: Boolean?,
    override val arenaId: String
) : ARecord

/**
 * Wraps the profile id as ProfileIdentifier.Id.
 */
val TD_MemberProfile.identifier: ProfileIdentifier
    get() = ProfileIdentifier.Id(id)

/**
 * Wraps a Ref's id the same way, so the record need not be loaded.
 */
val Ref<TD_MemberProfile>.identifier: ProfileIdentifier
    get() = ProfileIdentifier.Id(id)
