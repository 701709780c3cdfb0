/*
 * Declares the suspending calls for holiday calendars and their holidays. Calendar calls return
 * Refs to PublicHolidayCalendarRecord, and holiday calls mostly return PublicHoliday values.
 * profileHolidaysRefs returns Refs to PublicHolidayRecord instead. holidays, holidaysShort and
 * relatedHolidays are paged through BatchInfo, while profileHolidays and profileHolidaysRefs
 * return whole arrays.
 */
package circlet.client.api

import circlet.platform.api.Api
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * Public holiday calendars (one per location) and the holidays in them.
 */
interface PublicHolidays : Api {
    /**
     * Every parameter is nullable here, while createCalendar and updateCalendar both require name
     * and location.
     */
    suspend fun alterCalendar(id: String?, name: String?, location: String?): Ref<PublicHolidayCalendarRecord>

    suspend fun alterHoliday(
        id: String?,
        calendar: String?,
        name: String?,
        date: KotlinXDate?,
        workingDay: Boolean?,
        halfDay: Boolean?
    ): PublicHoliday

    suspend fun calendars(batchInfo: BatchInfo): Batch<Ref<PublicHolidayCalendarRecord>>

    suspend fun createCalendar(name: String, location: String): Ref<PublicHolidayCalendarRecord>

    suspend fun createHoliday(
        calendar: String,
        name: String,
        date: KotlinXDate,
        workingDay: Boolean,
        halfDay: Boolean?
    ): PublicHoliday

    suspend fun deleteCalendar(id: String)

    suspend fun deleteHoliday(id: String)

    /**
     * calendar, location, startDate and endDate are all nullable. holidaysShort takes the same
     * parameters but yields PublicHolidayShort items.
     */
    suspend fun holidays(
        batchInfo: BatchInfo,
        calendar: String?,
        location: String?,
        startDate: KotlinXDate?,
        endDate: KotlinXDate?
    ): Batch<PublicHoliday>

    suspend fun holidaysShort(
        batchInfo: BatchInfo,
        calendar: String?,
        location: String?,
        startDate: KotlinXDate?,
        endDate: KotlinXDate?
    ): Batch<PublicHolidayShort>

    suspend fun importHolidaysCalendar(calendar: String, attachmentId: String): String

    /**
     * startDate, endDate and profile are required. Only workingDays may be null.
     */
    suspend fun profileHolidays(
        startDate: KotlinXDate,
        endDate: KotlinXDate,
        profile: String,
        workingDays: Boolean?
    ): Array<PublicHoliday>

    suspend fun profileHolidaysRefs(
        startDate: KotlinXDate,
        endDate: KotlinXDate,
        profile: String,
        workingDays: Boolean?
    ): Array<Ref<PublicHolidayRecord>>

    suspend fun relatedHolidays(
        batchInfo: BatchInfo,
        startDate: KotlinXDate?,
        endDate: KotlinXDate?
    ): Batch<PublicHoliday>

    suspend fun updateCalendar(id: String, name: String, location: String): Ref<PublicHolidayCalendarRecord>

    /**
     * Only id is required, and the other fields are nullable, as in alterHoliday.
     */
    suspend fun updateHoliday(
        id: String,
        calendar: String?,
        name: String?,
        date: KotlinXDate?,
        workingDay: Boolean?,
        halfDay: Boolean?
    ): PublicHoliday
}
