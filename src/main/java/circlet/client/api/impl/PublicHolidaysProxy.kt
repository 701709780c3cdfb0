/*
 * Implements the PublicHolidays interface by turning each method call into a JSON object and
 * passing it to the ApiService under the service name "PublicHolidays", with a method name
 * matching the Kotlin function. Every method follows the same path. It creates a fresh Jackson
 * node factory and root object, writes its arguments as keys through a JsonBuilderContext, wraps
 * the root in a JsonObjectWrapper, and hands it to makeCallNotNull or, for the two deletes, to
 * makeCall. The only state shared across calls is the ApiService held by the proxy, on which the
 * constructor registers a version string before any method can run. Instances come from the
 * publicHolidays function at the end, which exposes only the interface type.
 */
package circlet.client.api.impl

import circlet.client.api.PublicHoliday
import circlet.client.api.PublicHolidayCalendarRecord
import circlet.client.api.PublicHolidayRecord
import circlet.client.api.PublicHolidayShort
import circlet.client.api.PublicHolidays
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import circlet.platform.api.internalCompat
import circlet.platform.client.ApiService

import com.fasterxml.jackson.databind.node.JsonNodeFactory

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * __service is used for every request and supplies the registry that batch serialization needs.
 * The proxy itself holds no mutable fields, so calls on one instance share nothing but the
 * service.
 */
internal class PublicHolidaysProxy(val __service: ApiService) : PublicHolidays {

    /**
     * Runs once per constructed proxy, so the version for "PublicHolidays" is registered with the
     * service before any request built below. Creating several proxies on one service repeats the
     * registration with the same hash.
     */
    init {
        __service.registerVersion("PublicHolidays", "449ff4e392704e728b34d674ab8cad88a508a729")
    }

    override suspend fun alterCalendar(id: String?, name: String?, location: String?): Ref<PublicHolidayCalendarRecord> {
        // JsonNodeFactory(false) is Jackson's factory with exact BigDecimal handling turned off. A
        // new factory and root node are made per call, so the payloads of concurrent calls never
        // share a tree.
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)

        // Each nullable argument is written only when non-null, so null means "leave the key out"
        // rather than "send JSON null". For example, alterCalendar(null, "Oslo", null) produces
        // {"name":"Oslo"} and nothing for id or location.
        if (id != null) {
             builder.put("id", id)
        }
        if (name != null) {
             builder.put("name", name)
        }
        if (location != null) {
             builder.put("location", location)
        }
        val __payload = JsonObjectWrapper(rootNode)
        // The third argument (true) and the fourth (null) are the same constant pair in every
        // method here. The typed result of makeCallNotNull, called with the method-specific
        // closure object, is returned unchanged.
        return __service.makeCallNotNull("PublicHolidays", "alterCalendar", __payload, true, null, PublicHolidaysProxyAlterCalendarClosure2)
    }

    /**
     * Every argument, including id, is optional here, so with all six set to null the payload is
     * the empty object {}.
     */
    override suspend fun alterHoliday(
                    id: String?,
                    calendar: String?,
                    name: String?,
                    date: KotlinXDate?,
                    workingDay: Boolean?,
                    halfDay: Boolean?): PublicHoliday {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)

        if (id != null) {
             builder.put("id", id)
        }
        if (calendar != null) {
             builder.put("calendar", calendar)
        }
        if (name != null) {
             builder.put("name", name)
        }
        if (date != null) {
             // Dates are not written as KotlinXDate directly but through internalCompat, the same
             // conversion used for every date field in this proxy.
             builder.put("date", date.internalCompat)
        }
        if (workingDay != null) {
             builder.put("workingDay", workingDay)
        }
        if (halfDay != null) {
             builder.put("halfDay", halfDay)
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("PublicHolidays", "alterHoliday", __payload, true, null, PublicHolidaysProxyAlterHolidayClosure2)
    }

    override suspend fun calendars(batchInfo: BatchInfo): Batch<Ref<PublicHolidayCalendarRecord>> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)

        // batchInfo becomes a nested object. A child node is created from the parent's factory and
        // mapper and filled by jsonify_BatchInfo using the service registry. objNode only reaches
        // the payload through the nodeSetter call at the end. Because this key is written first,
        // it precedes all other keys, since Jackson object nodes keep insertion order.
        builder.putContext("batchInfo").also { valueBuilder ->
            val objNode = valueBuilder.factory.objectNode()
            val objBuilder = JsonBuilderContext(objNode, valueBuilder.factory, valueBuilder.mapper)
            if (batchInfo != null) {
                 jsonify_BatchInfo(batchInfo, objBuilder, __service.registry)
            }
            valueBuilder.nodeSetter(objNode)
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("PublicHolidays", "calendars", __payload, true, null, PublicHolidaysProxyCalendarsClosure2)
    }

    override suspend fun createCalendar(name: String, location: String): Ref<PublicHolidayCalendarRecord> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)

        // Both fields are required here and written unconditionally, unlike alterCalendar, where
        // every field is optional.
        builder.put("name", name)
        builder.put("location", location)

        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("PublicHolidays", "createCalendar", __payload, true, null, PublicHolidaysProxyCreateCalendarClosure2)
    }

    override suspend fun createHoliday(
                    calendar: String,
                    name: String,
                    date: KotlinXDate,
                    workingDay: Boolean,
                    halfDay: Boolean?): PublicHoliday {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)

        // calendar, name, date and workingDay are always sent, and only halfDay may be omitted. A
        // call with halfDay = null therefore produces a four-key object.
        builder.put("calendar", calendar)
        builder.put("name", name)
        builder.put("date", if (date == null) null else date.internalCompat)
        builder.put("workingDay", workingDay)
        if (halfDay != null) {
             builder.put("halfDay", halfDay)
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("PublicHolidays", "createHoliday", __payload, true, null, PublicHolidaysProxyCreateHolidayClosure2)
    }

    override suspend fun deleteCalendar(id: String): Unit {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)

        builder.put("id", id)

        val __payload = JsonObjectWrapper(rootNode)
        // Deletions use makeCall instead of makeCallNotNull and pass no result closure. Whatever
        // the call returns is discarded, and the function yields Unit.
        __service.makeCall("PublicHolidays", "deleteCalendar", __payload, true, null)
    }

    override suspend fun deleteHoliday(id: String): Unit {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)

        builder.put("id", id)

        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("PublicHolidays", "deleteHoliday", __payload, true, null)
    }

    override suspend fun holidays(
                    batchInfo: BatchInfo,
                    calendar: String?,
                    location: String?,
                    startDate: KotlinXDate?,
                    endDate: KotlinXDate?): Batch<PublicHoliday> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)

        // Besides the nested batchInfo, up to four filters are added. A call with every filter
        // null sends {"batchInfo":{...}} and no filter keys.
        builder.putContext("batchInfo").also { valueBuilder ->
            val objNode = valueBuilder.factory.objectNode()
            val objBuilder = JsonBuilderContext(objNode, valueBuilder.factory, valueBuilder.mapper)
            if (batchInfo != null) {
                 jsonify_BatchInfo(batchInfo, objBuilder, __service.registry)
            }
            valueBuilder.nodeSetter(objNode)
        }
        if (calendar != null) {
             builder.put("calendar", calendar)
        }
        if (location != null) {
             builder.put("location", location)
        }
        if (startDate != null) {
             builder.put("startDate", startDate.internalCompat)
        }
        if (endDate != null) {
             builder.put("endDate", endDate.internalCompat)
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("PublicHolidays", "holidays", __payload, true, null, PublicHolidaysProxyHolidaysClosure2)
    }

    /**
     * Builds exactly the same payload as holidays. It differs only in the remote method name, the
     * closure, and the element type PublicHolidayShort of the returned Batch.
     */
    override suspend fun holidaysShort(
                    batchInfo: BatchInfo,
                    calendar: String?,
                    location: String?,
                    startDate: KotlinXDate?,
                    endDate: KotlinXDate?): Batch<PublicHolidayShort> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)

        builder.putContext("batchInfo").also { valueBuilder ->
            val objNode = valueBuilder.factory.objectNode()
            val objBuilder = JsonBuilderContext(objNode, valueBuilder.factory, valueBuilder.mapper)
            if (batchInfo != null) {
                 jsonify_BatchInfo(batchInfo, objBuilder, __service.registry)
            }
            valueBuilder.nodeSetter(objNode)
        }
        if (calendar != null) {
             builder.put("calendar", calendar)
        }
        if (location != null) {
             builder.put("location", location)
        }
        if (startDate != null) {
             builder.put("startDate", startDate.internalCompat)
        }
        if (endDate != null) {
             builder.put("endDate", endDate.internalCompat)
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("PublicHolidays", "holidaysShort", __payload, true, null, PublicHolidaysProxyHolidaysShortClosure2)
    }

    /**
     * Sends the calendar and attachmentId strings as two keys and returns the String result of the
     * call.
     */
    override suspend fun importHolidaysCalendar(calendar: String, attachmentId: String): String {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)

        builder.put("calendar", calendar)
        builder.put("attachmentId", attachmentId)

        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("PublicHolidays", "importHolidaysCalendar", __payload, true, null, PublicHolidaysProxyImportHolidaysCalendarClosure2)
    }

    /**
     * startDate, endDate and profile are always written, while workingDays is added only when
     * given. Passing workingDays = null therefore sends exactly three keys.
     */
    override suspend fun profileHolidays(
                    startDate: KotlinXDate,
                    endDate: KotlinXDate,
                    profile: String,
                    workingDays: Boolean?): Array<PublicHoliday> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)

        builder.put("startDate", if (startDate == null) null else startDate.internalCompat)
        builder.put("endDate", if (endDate == null) null else endDate.internalCompat)
        builder.put("profile", profile)
        if (workingDays != null) {
             builder.put("workingDays", workingDays)
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("PublicHolidays", "profileHolidays", __payload, true, null, PublicHolidaysProxyProfileHolidaysClosure2)
    }

    /**
     * Uses the same payload as profileHolidays. Only the method name and closure differ, and the
     * result is an array of PublicHolidayRecord references instead of PublicHoliday values.
     */
    override suspend fun profileHolidaysRefs(
                    startDate: KotlinXDate,
                    endDate: KotlinXDate,
                    profile: String,
                    workingDays: Boolean?): Array<Ref<PublicHolidayRecord>> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)

        builder.put("startDate", if (startDate == null) null else startDate.internalCompat)
        builder.put("endDate", if (endDate == null) null else endDate.internalCompat)
        builder.put("profile", profile)
        if (workingDays != null) {
             builder.put("workingDays", workingDays)
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("PublicHolidays", "profileHolidaysRefs", __payload, true, null, PublicHolidaysProxyProfileHolidaysRefsClosure2)
    }

    /**
     * Works like holidays but carries only the batch and the two optional date bounds. This
     * request has no calendar, location or profile key.
     */
    override suspend fun relatedHolidays(
                    batchInfo: BatchInfo,
                    startDate: KotlinXDate?,
                    endDate: KotlinXDate?): Batch<PublicHoliday> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)

        builder.putContext("batchInfo").also { valueBuilder ->
            val objNode = valueBuilder.factory.objectNode()
            val objBuilder = JsonBuilderContext(objNode, valueBuilder.factory, valueBuilder.mapper)
            if (batchInfo != null) {
                 jsonify_BatchInfo(batchInfo, objBuilder, __service.registry)
            }
            valueBuilder.nodeSetter(objNode)
        }
        if (startDate != null) {
             builder.put("startDate", startDate.internalCompat)
        }
        if (endDate != null) {
             builder.put("endDate", endDate.internalCompat)
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("PublicHolidays", "relatedHolidays", __payload, true, null, PublicHolidaysProxyRelatedHolidaysClosure2)
    }

    /**
     * All three fields are required and always sent, so the payload always has id, name and
     * location. alterCalendar, by contrast, may send any subset of them.
     */
    override suspend fun updateCalendar(
                    id: String,
                    name: String,
                    location: String): Ref<PublicHolidayCalendarRecord> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)

        builder.put("id", id)
        builder.put("name", name)
        builder.put("location", location)

        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("PublicHolidays", "updateCalendar", __payload, true, null, PublicHolidaysProxyUpdateCalendarClosure2)
    }

    /**
     * id is mandatory and always written, while the other five fields follow the omit-when-null
     * rule. For example, updateHoliday("h1", null, "New Year", null, null, null) sends only id and
     * name.
     */
    override suspend fun updateHoliday(
                    id: String,
                    calendar: String?,
                    name: String?,
                    date: KotlinXDate?,
                    workingDay: Boolean?,
                    halfDay: Boolean?): PublicHoliday {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)

        builder.put("id", id)
        if (calendar != null) {
             builder.put("calendar", calendar)
        }
        if (name != null) {
             builder.put("name", name)
        }
        if (date != null) {
             builder.put("date", date.internalCompat)
        }
        if (workingDay != null) {
             builder.put("workingDay", workingDay)
        }
        if (halfDay != null) {
             builder.put("halfDay", halfDay)
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("PublicHolidays", "updateHoliday", __payload, true, null, PublicHolidaysProxyUpdateHolidayClosure2)
    }
}

/**
 * Entry point for callers. It wraps the given ApiService in a new proxy, which registers the
 * version on construction, and returns it typed as PublicHolidays so the internal class stays
 * hidden.
 */
fun publicHolidays(api: ApiService): PublicHolidays = PublicHolidaysProxy(api)
