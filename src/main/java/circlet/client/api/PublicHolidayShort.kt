package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A public holiday in the short form PublicHolidays.holidaysShort lists.
 */
@ApiSerializable
class PublicHolidayShort
