package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * The absences of one member, kept beside the member's profile: its id is the profile's.
 */
@ApiSerializable
data class ProfileAbsencesRecord(
    override val id: String,
    val absences: List<Ref<AbsenceRecord>>,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
