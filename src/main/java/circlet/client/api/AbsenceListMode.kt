package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * How Absence.absences lists the absences it finds.
 */
@ApiSerializable
enum class AbsenceListMode
