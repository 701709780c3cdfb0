package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The public holidays of the requested range, as CalendarService.holidayRefs lists them.
 */
@ApiSerializable
class ProfileHolidays
