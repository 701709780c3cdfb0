package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The absences of the requested range, as CalendarService.absenceEvents lists them.
 */
@ApiSerializable
class AbsenceEvent
