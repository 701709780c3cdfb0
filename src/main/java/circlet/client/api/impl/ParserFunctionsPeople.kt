/*
 * Turns JSON elements into people-service values and writes values back through
 * JsonBuilderContext, all built on a small set of private readers at the top. Required fields go
 * through field, which throws with the missing key's name, so a parse_ function fails on the first
 * required key that is absent. The OrNull readers return null for an absent key. Lists, arrays and
 * pages share itemsOf and batchOf, which run a per-element parser in array order with the same
 * CallContext. Ref parsers hand their record parser to the registry on that context. Several
 * parse_ functions read nothing from an element and build each item with a no-argument
 * constructor, so only the number of elements reaches the result.
 */
package circlet.client.api.impl

import circlet.client.api.AbsenceEvent
import circlet.client.api.AbsenceListMode
import circlet.client.api.AbsenceReasonRecord
import circlet.client.api.AvatarCropSquare
import circlet.client.api.BirthdayEvent
import circlet.client.api.BirthdayProfile
import circlet.client.api.HolidaysEvent
import circlet.client.api.MeetingRecord
import circlet.client.api.MembershipEvent
import circlet.client.api.NonWorkingDays
import circlet.client.api.NonWorkingDaysEvent
import circlet.client.api.ProfileHolidays
import circlet.client.api.ProfileOrder
import circlet.client.api.PublicHoliday
import circlet.client.api.PublicHolidayCalendarRecord
import circlet.client.api.PublicHolidayRecord
import circlet.client.api.PublicHolidayShort
import circlet.client.api.TD_LocationEquipmentType
import circlet.client.api.TD_LocationMap
import circlet.client.api.TD_LocationMapPoint
import circlet.client.api.TD_LocationStats
import circlet.client.api.TD_LocationWithTimeZone
import circlet.client.api.TD_MemberInLocationMap
import circlet.client.api.TD_MemberLocation
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Membership
import circlet.client.api.TD_MergedEvent
import circlet.client.api.TD_Stats
import circlet.client.api.TD_TeamStats
import circlet.client.api.TeamMembershipIdentifier
import circlet.client.api.fields.CustomFieldInputValue
import circlet.client.api.td.TD_ProfileWorkingDays
import circlet.client.api.td.TD_WorkingDays
import circlet.common.meetings.EventParticipationStatus
import circlet.common.people.Gender
import circlet.platform.api.ATimeZone
import circlet.platform.api.CallContext
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.api.WorkingDaysSpec
import circlet.platform.api.WorkingHours
import circlet.platform.api.WorkingHoursInterval
import circlet.platform.api.aDate
import circlet.platform.api.aDateTime
import circlet.platform.api.internalCompat
import circlet.platform.api.millis
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.batch.Batch
import runtime.date.TimeOfDay
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asADatePresentation
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.longValue
import runtime.json.stringValue

// Codecs of the people services (team directory, profiles, teams, memberships, member locations,
// working days, absences, public holidays, calendar). Same wire forms as ParserFunctions.kt: a
// nullable field is left out when null, a record is written with its fields and read back through
// the registry as a ref, a ref goes to the server as its selector.

private fun JsonElement.field(key: String): JsonElement = asObject()[key] ?: error("Missing field '$key'")

/**
 * Unlike field, an absent key gives null rather than an error, and callers chain ?. on the result
 * so that null carries through to the caller.
 */
private fun JsonElement.fieldOrNull(key: String): JsonElement? = asObject()[key]

/**
 * Required string: an absent key throws from field before any value is read.
 */
private fun JsonElement.string(key: String): String = field(key).asValue().stringValue()

private fun JsonElement.stringOrNull(key: String): String? = fieldOrNull(key)?.asValue()?.stringValue()

private fun JsonElement.bool(key: String): Boolean = field(key).asValue().boolValue()

private fun JsonElement.boolOrNull(key: String): Boolean? = fieldOrNull(key)?.asValue()?.boolValue()

/**
 * Used for counts and for time parts such as hours, minutes and the working-hours day.
 */
private fun JsonElement.int(key: String): Int = field(key).asValue().intValue()

/**
 * Dates are read through asADatePresentation, and the jsonify functions here write them back with
 * internalCompat.
 */
private fun JsonElement.date(key: String) = field(key).asADatePresentation().aDate()

private fun JsonElement.dateOrNull(key: String) = fieldOrNull(key)?.asADatePresentation()?.aDate()

/**
 * Timestamps, unlike dates, are read as a JSON number and turned into a date-time.
 * jsonify_TD_Membership writes them back with millis, so an activeSince of 1000 goes out as the
 * number 1000.
 */
private fun JsonElement.dateTimeOrNull(key: String) = fieldOrNull(key)?.asValue()?.longValue()?.aDateTime()

/**
 * Maps the array's elements in order through parse with the same context. An empty array gives an
 * empty list, and one failing element fails the whole call.
 */
private fun <T> itemsOf(json: JsonElement, context: CallContext, parse: (JsonElement, CallContext) -> T): List<T> =
    json.asArray().elements().map { parse(it, context) }

/**
 * A page is an object with a required string next, an optional int totalCount and a required array
 * data. For {"next":"20","data":[a,b]} the batch gets next "20", totalCount null and the two
 * parsed items.
 */
private fun <T> batchOf(json: JsonElement, context: CallContext, parse: (JsonElement, CallContext) -> T): Batch<T> =
    Batch(json.string("next"), json.fieldOrNull("totalCount")?.asValue()?.intValue(), itemsOf(json.field("data"), context, parse))

/**
 * Writes only the selector of the ref under the key, never the record it points at.
 */
private fun JsonBuilderContext.putRef(key: String, ref: Ref<*>) = put(key, ref.selector())

// region Enums and input values

fun jsonify_AbsenceListMode(value: AbsenceListMode, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    // Enums go out as their constant name, so renaming a constant changes the value sent; the
    // registry is not used.
    builder.value(value.name)
}

fun jsonify_ProfileOrder(value: ProfileOrder, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Gender is written by name like the other enums; jsonify_KOption_GenderNullable uses the same
 * name form inline.
 */
fun jsonify_Gender(value: Gender, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

fun jsonify_EventParticipationStatus(value: EventParticipationStatus, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

// Each kind of value is written by the serializer registered for its class.
fun jsonify_CustomFieldInputValue(value: CustomFieldInputValue, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // simpleName!! requires value to be an instance of a named class, because an anonymous class
    // has no simple name and the !! would throw.
    builder.put("className", value::class.simpleName!!)
    // The registry is given the runtime class rather than the declared type, so it writes the
    // concrete kind's fields into the same object beside className.
    registry.serialize(value, value::class, builder)
}

// No kind of identifier is known here but by its class name.
fun jsonify_TeamMembershipIdentifier(value: TeamMembershipIdentifier, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // Only the class name is written; none of the identifier's properties reach the output.
    builder.put("className", value::class.simpleName!!)
}

// The crop carries no field this client sets.
fun jsonify_AvatarCropSquare(value: AvatarCropSquare, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Three output states: an option that is not KOption.Value writes no key, Value(null) writes
 * "value" as null, and Value(square) writes "value" as an object. That object is empty because
 * jsonify_AvatarCropSquare writes nothing.
 */
fun jsonify_KOption_AvatarCropSquareNullable(value: KOption<AvatarCropSquare?>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    if (value is KOption.Value) {
        val square = value.value
        // The cast selects the put overload for a nullable String, so an explicit null is written
        // rather than an object.
        if (square == null) builder.put("value", null as String?)
        else builder.putValue("value") { value { jsonify_AvatarCropSquare(square, this, registry) } }
    }
}

fun jsonify_KOption_GenderNullable(value: KOption<Gender?>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // Follows the same three states, with the gender sent by its constant name; Value(null) passes
    // null to put.
    if (value is KOption.Value) builder.put("value", value.value?.name)
}

// endregion

// region Working days

fun parse_ATimeZone(json: JsonElement, context: CallContext): ATimeZone = ATimeZone(json.string("id"))

fun jsonify_ATimeZone(value: ATimeZone, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("id", value.id)
}

/**
 * seconds is optional: {"hours":9,"minutes":30} gives a TimeOfDay with null seconds, and
 * jsonify_TimeOfDay then leaves seconds out again.
 */
fun parse_TimeOfDay(json: JsonElement, context: CallContext): TimeOfDay =
    TimeOfDay(json.int("hours"), json.int("minutes"), json.fieldOrNull("seconds")?.asValue()?.intValue())

fun jsonify_TimeOfDay(value: TimeOfDay, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("hours", value.hours)
    builder.put("minutes", value.minutes)
    value.seconds?.let { builder.put("seconds", it) }
}

/**
 * Expects {"day":n,"interval":{"since":time,"till":time}} with both times required. day is passed
 * on as the int read, with no range check here.
 */
fun parse_WorkingHours(json: JsonElement, context: CallContext): WorkingHours {
    val interval = json.field("interval")
    return WorkingHours(
        json.int("day"),
        WorkingHoursInterval(parse_TimeOfDay(interval.field("since"), context), parse_TimeOfDay(interval.field("till"), context))
    )
}

fun jsonify_WorkingHours(value: WorkingHours, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("day", value.day)
    // The interval is nested as its own object, giving the shape parse_WorkingHours reads.
    builder.putValue("interval") {
        value {
            putValue("since") { value { jsonify_TimeOfDay(value.interval.since, this, registry) } }
            putValue("till") { value { jsonify_TimeOfDay(value.interval.till, this, registry) } }
        }
    }
}

/**
 * Both parts are optional: an absent workingHours gives null rather than an empty list, and an
 * absent timezone gives null.
 */
fun parse_WorkingDaysSpec(json: JsonElement, context: CallContext): WorkingDaysSpec =
    WorkingDaysSpec(
        json.fieldOrNull("workingHours")?.let { itemsOf(it, context, ::parse_WorkingHours) },
        json.fieldOrNull("timezone")?.let { parse_ATimeZone(it, context) }
    )

fun jsonify_WorkingDaysSpec(value: WorkingDaysSpec, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.timezone?.let { builder.putValue("timezone") { value { jsonify_ATimeZone(it, this, registry) } } }
    // A null list writes no key, while an empty list writes an empty array, so null and empty stay
    // distinct after a round trip.
    value.workingHours?.let { hours ->
        builder.putArray("workingHours") { hours.forEach { push { jsonify_WorkingHours(it, this, registry) } } }
    }
}

/**
 * dateStart and dateEnd may be absent and stay null, but workingDaysSpec is required and parsed as
 * a nested object.
 */
fun parse_TD_WorkingDays(json: JsonElement, context: CallContext): TD_WorkingDays =
    TD_WorkingDays(
        json.string("id"),
        json.dateOrNull("dateStart"),
        json.dateOrNull("dateEnd"),
        parse_WorkingDaysSpec(json.field("workingDaysSpec"), context)
    )

/**
 * Keys are written in alphabetical order, as in the other record writers here. Null dates are left
 * out instead of being written as null.
 */
fun jsonify_TD_WorkingDays(value: TD_WorkingDays, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.dateEnd?.let { builder.put("dateEnd", it.internalCompat) }
    value.dateStart?.let { builder.put("dateStart", it.internalCompat) }
    builder.put("id", value.id)
    builder.putValue("workingDaysSpec") { value { jsonify_WorkingDaysSpec(value.workingDaysSpec, this, registry) } }
}

/**
 * Same element parser as the batch form below, but over a bare array with no next or totalCount.
 */
fun parse_Array_TD_WorkingDays(json: JsonElement, context: CallContext): Array<TD_WorkingDays> =
    itemsOf(json, context, ::parse_TD_WorkingDays).toTypedArray()

fun parse_Batch_TD_WorkingDays(json: JsonElement, context: CallContext): Batch<TD_WorkingDays> =
    batchOf(json, context, ::parse_TD_WorkingDays)

/**
 * Reads none of each element's fields: every entry of data becomes TD_ProfileWorkingDays() with no
 * arguments. Only the item count, next and totalCount carry over.
 */
fun parse_Batch_TD_ProfileWorkingDays(json: JsonElement, context: CallContext): Batch<TD_ProfileWorkingDays> =
    batchOf(json, context) { _, _ -> TD_ProfileWorkingDays() }

// endregion

// region Memberships

fun parse_TD_Membership(json: JsonElement, context: CallContext): TD_Membership =
    TD_Membership(
        json.string("id"),
        parse_Ref_TD_MemberProfile(json.field("member"), context),
        parse_Ref_TD_Team(json.field("team"), context),
        parse_Ref_TD_Role(json.field("role"), context),
        json.bool("lead"),
        json.dateTimeOrNull("activeSince"),
        json.dateTimeOrNull("activeTill"),
        json.bool("archived"),
        json.string("arenaId")
    )

/**
 * activeSince and activeTill go out as millis numbers and are left out when null. member, role and
 * team go out as selectors, not as nested records.
 */
fun jsonify_TD_Membership(value: TD_Membership, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.activeSince?.let { builder.put("activeSince", it.millis) }
    value.activeTill?.let { builder.put("activeTill", it.millis) }
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
    builder.put("lead", value.lead)
    builder.putRef("member", value.member)
    builder.putRef("role", value.role)
    builder.putRef("team", value.team)
}

/**
 * Passes parse_TD_Membership to the registry's deserializeRef, which decides how the element
 * becomes a Ref.
 */
fun parse_Ref_TD_Membership(json: JsonElement, context: CallContext): Ref<TD_Membership> =
    context.registry.deserializeRef(json, context, ::parse_TD_Membership)

fun parse_Batch_Ref_TD_Membership(json: JsonElement, context: CallContext): Batch<Ref<TD_Membership>> =
    batchOf(json, context, ::parse_Ref_TD_Membership)

/**
 * Each element is an object with the keys first and second, the property names of Kotlin's Pair.
 * Both are required and parsed as refs.
 */
fun parse_Batch_Pair_Ref_TD_MemberProfile_Ref_TD_Membership(json: JsonElement, context: CallContext): Batch<Pair<Ref<TD_MemberProfile>, Ref<TD_Membership>>> =
    batchOf(json, context) { element, ctx ->
        Pair(parse_Ref_TD_MemberProfile(element.field("first"), ctx), parse_Ref_TD_Membership(element.field("second"), ctx))
    }

/**
 * As with the profile working days, elements are not read; each becomes TD_MergedEvent() with no
 * arguments.
 */
fun parse_Batch_TD_MergedEvent(json: JsonElement, context: CallContext): Batch<TD_MergedEvent> =
    batchOf(json, context) { _, _ -> TD_MergedEvent() }

// endregion

// region Locations

fun parse_TD_MemberLocation(json: JsonElement, context: CallContext): TD_MemberLocation =
    TD_MemberLocation(
        json.string("id"),
        parse_Ref_TD_MemberProfile(json.field("member"), context),
        parse_Ref_TD_Location(json.field("location"), context),
        json.dateOrNull("since"),
        json.dateOrNull("till"),
        json.bool("archived")
    )

/**
 * since and till are dates left out when null. location and member are written as selectors.
 */
fun jsonify_TD_MemberLocation(value: TD_MemberLocation, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("id", value.id)
    builder.putRef("location", value.location)
    builder.putRef("member", value.member)
    value.since?.let { builder.put("since", it.internalCompat) }
    value.till?.let { builder.put("till", it.internalCompat) }
}

fun parse_Batch_TD_MemberLocation(json: JsonElement, context: CallContext): Batch<TD_MemberLocation> =
    batchOf(json, context, ::parse_TD_MemberLocation)

/**
 * Both id and mapPictureId are required strings; a missing one throws.
 */
fun parse_TD_LocationMap(json: JsonElement, context: CallContext): TD_LocationMap =
    TD_LocationMap(json.string("id"), json.string("mapPictureId"))

fun parse_TD_LocationMapPoint(json: JsonElement, context: CallContext): TD_LocationMapPoint =
    TD_LocationMapPoint(json.string("id"), json.bool("archived"), json.string("arenaId"))

/**
 * The point parser reads only id, archived and arenaId and is given to the registry to build the
 * ref.
 */
fun parse_Ref_TD_LocationMapPoint(json: JsonElement, context: CallContext): Ref<TD_LocationMapPoint> =
    context.registry.deserializeRef(json, context, ::parse_TD_LocationMapPoint)

/**
 * Each element yields TD_LocationStats() with no arguments, so the list keeps only the element
 * count.
 */
fun parse_List_TD_LocationStats(json: JsonElement, context: CallContext): List<TD_LocationStats> =
    itemsOf(json, context) { _, _ -> TD_LocationStats() }

fun parse_Array_TD_LocationEquipmentType(json: JsonElement, context: CallContext): Array<TD_LocationEquipmentType> =
    itemsOf(json, context) { _, _ -> TD_LocationEquipmentType() }.toTypedArray()

fun parse_Array_TD_LocationWithTimeZone(json: JsonElement, context: CallContext): Array<TD_LocationWithTimeZone> =
    itemsOf(json, context) { _, _ -> TD_LocationWithTimeZone() }.toTypedArray()

fun parse_Array_TD_MemberInLocationMap(json: JsonElement, context: CallContext): Array<TD_MemberInLocationMap> =
    itemsOf(json, context) { _, _ -> TD_MemberInLocationMap() }.toTypedArray()

/**
 * Ignores json entirely and returns TD_Stats() with no arguments.
 */
fun parse_TD_Stats(json: JsonElement, context: CallContext): TD_Stats = TD_Stats()

/**
 * Like the location stats, each element yields a no-argument TD_TeamStats().
 */
fun parse_List_TD_TeamStats(json: JsonElement, context: CallContext): List<TD_TeamStats> =
    itemsOf(json, context) { _, _ -> TD_TeamStats() }

// endregion

// region Absences

fun parse_AbsenceReasonRecord(json: JsonElement, context: CallContext): AbsenceReasonRecord =
    AbsenceReasonRecord(
        json.string("id"),
        json.string("name"),
        json.string("description"),
        json.bool("defaultAvailability"),
        json.bool("approvalRequired"),
        json.stringOrNull("icon"),
        json.bool("archived"),
        json.string("arenaId")
    )

/**
 * Every field of the record parser except icon is required, so an element missing any other key
 * fails inside the registry call.
 */
fun parse_Ref_AbsenceReasonRecord(json: JsonElement, context: CallContext): Ref<AbsenceReasonRecord> =
    context.registry.deserializeRef(json, context, ::parse_AbsenceReasonRecord)

/**
 * Uses tryDeserializeRef instead of deserializeRef, so the result is nullable where the other ref
 * parsers' results are not.
 */
fun parse_RefNullable_AbsenceReasonRecord(json: JsonElement, context: CallContext): Ref<AbsenceReasonRecord>? =
    context.registry.tryDeserializeRef(json, context, ::parse_AbsenceReasonRecord)

fun parse_List_Ref_AbsenceReasonRecord(json: JsonElement, context: CallContext): List<Ref<AbsenceReasonRecord>> =
    itemsOf(json, context, ::parse_Ref_AbsenceReasonRecord)

// endregion

// region Public holidays

fun parse_PublicHolidayRecord(json: JsonElement, context: CallContext): PublicHolidayRecord =
    PublicHolidayRecord(
        json.string("id"),
        json.string("name"),
        json.date("date"),
        json.bool("workingDay"),
        json.bool("halfDay"),
        json.bool("archived"),
        json.string("arenaId")
    )

/**
 * Every field is required, so every key is always written and none is skipped.
 */
fun jsonify_PublicHolidayRecord(value: PublicHolidayRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("date", value.date.internalCompat)
    builder.put("halfDay", value.halfDay)
    builder.put("id", value.id)
    builder.put("name", value.name)
    builder.put("workingDay", value.workingDay)
}

fun parse_Ref_PublicHolidayRecord(json: JsonElement, context: CallContext): Ref<PublicHolidayRecord> =
    context.registry.deserializeRef(json, context, ::parse_PublicHolidayRecord)

fun parse_Array_Ref_PublicHolidayRecord(json: JsonElement, context: CallContext): Array<Ref<PublicHolidayRecord>> =
    itemsOf(json, context, ::parse_Ref_PublicHolidayRecord).toTypedArray()

/**
 * calendar is read as a plain string, not a ref, and halfDay is optional, whereas
 * PublicHolidayRecord requires halfDay.
 */
fun parse_PublicHoliday(json: JsonElement, context: CallContext): PublicHoliday =
    PublicHoliday(
        json.string("id"),
        json.string("calendar"),
        json.string("name"),
        json.date("date"),
        json.bool("workingDay"),
        json.boolOrNull("halfDay")
    )

fun jsonify_PublicHoliday(value: PublicHoliday, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("calendar", value.calendar)
    builder.put("date", value.date.internalCompat)
    // halfDay is the only optional field, so it is the only key that can be missing from the
    // output.
    value.halfDay?.let { builder.put("halfDay", it) }
    builder.put("id", value.id)
    builder.put("name", value.name)
    builder.put("workingDay", value.workingDay)
}

fun parse_Array_PublicHoliday(json: JsonElement, context: CallContext): Array<PublicHoliday> =
    itemsOf(json, context, ::parse_PublicHoliday).toTypedArray()

fun parse_Batch_PublicHoliday(json: JsonElement, context: CallContext): Batch<PublicHoliday> =
    batchOf(json, context, ::parse_PublicHoliday)

fun parse_Batch_PublicHolidayShort(json: JsonElement, context: CallContext): Batch<PublicHolidayShort> =
    batchOf(json, context) { _, _ -> PublicHolidayShort() }

/**
 * location is read through parse_Ref_TD_Location, and jsonify_PublicHolidayCalendarRecord writes
 * it back as a selector.
 */
fun parse_PublicHolidayCalendarRecord(json: JsonElement, context: CallContext): PublicHolidayCalendarRecord =
    PublicHolidayCalendarRecord(
        json.string("id"),
        json.string("name"),
        parse_Ref_TD_Location(json.field("location"), context),
        json.bool("archived"),
        json.string("arenaId")
    )

fun jsonify_PublicHolidayCalendarRecord(value: PublicHolidayCalendarRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
    builder.putRef("location", value.location)
    builder.put("name", value.name)
}

fun parse_Ref_PublicHolidayCalendarRecord(json: JsonElement, context: CallContext): Ref<PublicHolidayCalendarRecord> =
    context.registry.deserializeRef(json, context, ::parse_PublicHolidayCalendarRecord)

/**
 * Each item of data is a ref built by the registry from parse_PublicHolidayCalendarRecord.
 */
fun parse_Batch_Ref_PublicHolidayCalendarRecord(json: JsonElement, context: CallContext): Batch<Ref<PublicHolidayCalendarRecord>> =
    batchOf(json, context, ::parse_Ref_PublicHolidayCalendarRecord)

// endregion

// region Calendar

fun parse_MeetingRecord(json: JsonElement, context: CallContext): MeetingRecord =
    MeetingRecord(json.string("id"), json.bool("archived"), json.string("arenaId"))

/**
 * Writes the same three keys parse_MeetingRecord reads, in alphabetical order.
 */
fun jsonify_MeetingRecord(value: MeetingRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
}

fun parse_Ref_MeetingRecord(json: JsonElement, context: CallContext): Ref<MeetingRecord> =
    context.registry.deserializeRef(json, context, ::parse_MeetingRecord)

fun parse_Array_Ref_MeetingRecord(json: JsonElement, context: CallContext): Array<Ref<MeetingRecord>> =
    itemsOf(json, context, ::parse_Ref_MeetingRecord).toTypedArray()

/**
 * The profile ref sits one level down, as {"birthday":date,"profile":{"profile":ref}}, and the
 * inner ref is wrapped into a BirthdayProfile.
 */
fun parse_BirthdayEvent(json: JsonElement, context: CallContext): BirthdayEvent =
    BirthdayEvent(
        BirthdayProfile(parse_Ref_TD_MemberProfile(json.field("profile").field("profile"), context)),
        json.date("birthday")
    )

fun jsonify_BirthdayEvent(value: BirthdayEvent, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("birthday", value.birthday.internalCompat)
    // Rebuilds the same nesting, with the inner profile written as a selector.
    builder.putValue("profile") { value { putRef("profile", value.profile.profile) } }
}

fun parse_Array_BirthdayEvent(json: JsonElement, context: CallContext): Array<BirthdayEvent> =
    itemsOf(json, context, ::parse_BirthdayEvent).toTypedArray()

/**
 * days is a required array of objects whose since and till dates are both required. An empty array
 * gives an event with no ranges.
 */
fun parse_NonWorkingDaysEvent(json: JsonElement, context: CallContext): NonWorkingDaysEvent =
    NonWorkingDaysEvent(itemsOf(json.field("days"), context) { element, _ -> NonWorkingDays(element.date("since"), element.date("till")) })

fun parse_Array_NonWorkingDaysEvent(json: JsonElement, context: CallContext): Array<NonWorkingDaysEvent> =
    itemsOf(json, context, ::parse_NonWorkingDaysEvent).toTypedArray()

/**
 * Like the other event arrays below, each element yields AbsenceEvent() with no arguments, and
 * only the array's length carries through.
 */
fun parse_Array_AbsenceEvent(json: JsonElement, context: CallContext): Array<AbsenceEvent> =
    itemsOf(json, context) { _, _ -> AbsenceEvent() }.toTypedArray()

fun parse_Array_HolidaysEvent(json: JsonElement, context: CallContext): Array<HolidaysEvent> =
    itemsOf(json, context) { _, _ -> HolidaysEvent() }.toTypedArray()

fun parse_Array_MembershipEvent(json: JsonElement, context: CallContext): Array<MembershipEvent> =
    itemsOf(json, context) { _, _ -> MembershipEvent() }.toTypedArray()

/**
 * Each element becomes ProfileHolidays() with no arguments; none of its fields are read.
 */
fun parse_Array_ProfileHolidays(json: JsonElement, context: CallContext): Array<ProfileHolidays> =
    itemsOf(json, context) { _, _ -> ProfileHolidays() }.toTypedArray()

// endregion
