package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * A reason a member can give for an absence. [defaultAvailability] is what a new absence with
 * this reason starts with; [approvalRequired] tells whether such absences must be approved.
 */
@ApiSerializable
data class AbsenceReasonRecord(
    override val id: String,
    val name: String,
    val description: String,
    val defaultAvailability: Boolean,
    val approvalRequired: Boolean,
    val icon: String?,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
