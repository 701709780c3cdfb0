/*
 * Turns JSON trees into client API values and writes those values back through JSON builders, with
 * a parse_ function and a jsonify_ function per type, and list, array, batch, ref and option forms
 * built by composing them. Parsers look up fields by key through the private helpers, so most
 * required fields that are absent stop the parse with an error that names the key, while optional
 * ones become null. Writers call each other for nested objects through putObject, push array items
 * in list order and send refs as selectors. Kinds that only the registry knows are handed to the
 * registry from CallContext, or to the ExtendableSerializationRegistry passed in.
 */
package circlet.client.api.impl

import circlet.client.api.AbsenceRecord
import circlet.client.api.Attachment
import circlet.client.api.CPrincipal
import circlet.client.api.CPrincipalDetails
import circlet.client.api.CUserPrincipalDetails
import circlet.client.api.ChannelParticipant
import circlet.client.api.ChannelSpecificDefaults
import circlet.client.api.DTO_Right
import circlet.client.api.DraftDocumentType
import circlet.client.api.GitCommitChange
import circlet.client.api.GitCommitterProfile
import circlet.client.api.GitMergeMode
import circlet.client.api.GitMergeResult
import circlet.client.api.GitMergeStatus
import circlet.client.api.GitMergedFile
import circlet.client.api.GitRebaseMode
import circlet.client.api.GitRebaseResult
import circlet.client.api.GitSquashMode
import circlet.client.api.M2ChannelContact
import circlet.client.api.M2ChannelContactInfo
import circlet.client.api.M2ChannelRecord
import circlet.client.api.M2EmailNotificationType
import circlet.client.api.MessageInfo
import circlet.client.api.MessageRecipient
import circlet.client.api.NotificationFilter
import circlet.client.api.PR_Project
import circlet.client.api.PR_RepositoryInfo
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProfileAbsencesRecord
import circlet.client.api.ProfileOrgRelation
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.RepositoryMirrorOptions
import circlet.client.api.TD_Language
import circlet.client.api.TD_Location
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_ProfileLanguage
import circlet.client.api.TD_ProfileName
import circlet.client.api.TD_Role
import circlet.client.api.TD_Team
import circlet.client.api.TestConnectionResult
import circlet.client.api.WebhookRecord
import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.packages.PackageType
import circlet.client.api.td.TeamIdentifier
import circlet.platform.api.CallContext
import circlet.platform.api.KDateTime
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.aDate
import circlet.platform.api.aDateTime
import circlet.platform.api.internalCompat
import circlet.platform.api.millis
import circlet.platform.api.selector
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.batch.Batch
import runtime.batch.BatchInfo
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

// Codecs of the client API types that several services share. Wire forms: a nullable field is
// left out when null and read back as null when missing; sealed and polymorphic values carry
// their class's simple name in "className"; enums travel as their name; a ref goes to the server
// as its selector and comes back through the registry.

private fun JsonElement.requiredField(key: String): JsonElement = asObject()[key] ?: error("Missing field '$key'")

/**
 * Goes through requiredField, so a parser that needs a string fails with the missing key's name in
 * the message instead of getting null or an empty string.
 */
private fun JsonElement.stringField(key: String): String = requiredField(key).asValue().stringValue()

/**
 * The safe calls turn an absent key into null, which is how every optional string field here
 * becomes a null constructor argument.
 */
private fun JsonElement.stringFieldOrNull(key: String): String? = asObject()[key]?.asValue()?.stringValue()

/**
 * Same rule as stringField, for booleans: an absent key is an error and is never read as false.
 */
private fun JsonElement.boolField(key: String): Boolean = requiredField(key).asValue().boolValue()

/**
 * Optional boolean: an absent key gives null, and the writers mirror this by leaving the key out
 * when the value is null.
 */
private fun JsonElement.boolFieldOrNull(key: String): Boolean? = asObject()[key]?.asValue()?.boolValue()

/**
 * Required int, so a parser fails rather than falling back to 0 when a count is missing.
 */
private fun JsonElement.intField(key: String): Int = requiredField(key).asValue().intValue()

/**
 * Gives null when the object has no className; the when-based parsers then reach their else
 * branch, whose error message shows null as the class.
 */
private fun JsonElement.classNameField(): String? = asObject()["className"]?.asValue()?.stringValue()

/**
 * Maps the elements in array order, so an empty array gives an empty list and one element that
 * fails to parse fails the whole list.
 */
private fun <T> parseList(json: JsonElement, context: CallContext, parse: (JsonElement, CallContext) -> T): List<T> =
    json.asArray().elements().map { parse(it, context) }

/**
 * A batch reads three keys: next is a required string, totalCount may be absent and is then null,
 * and data is a required array parsed element by element. Example: {"next":"20","data":[a,b]}
 * gives Batch("20", null, [a', b']).
 */
private fun <T> parseBatch(json: JsonElement, context: CallContext, parse: (JsonElement, CallContext) -> T): Batch<T> =
    Batch(json.stringField("next"), json.asObject()["totalCount"]?.asValue()?.intValue(), parseList(json.requiredField("data"), context, parse))

/**
 * Puts key with a nested object that the worker fills, as in "key": {...}; every nested object
 * written by the jsonify_ functions goes through here.
 */
private fun JsonBuilderContext.putObject(key: String, worker: JsonBuilderContext.() -> Unit) {
    putValue(key) { value(worker) }
}

// Writes the fields of a value whose class the registry knows, after its "className".
private fun jsonifyPolymorphic(value: Any, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // The simple name carries no package or outer class, so a nested class Key goes out as "Key";
    // the !! needs the value to belong to a named class, because an anonymous one has no simple
    // name.
    builder.put("className", value::class.simpleName!!)
    // The registry writes its fields into the same builder right after className, giving one flat
    // object rather than a nested one.
    registry.serialize(value, value::class, builder)
}

// region Batches

fun parse_BatchInfo(json: JsonElement, context: CallContext): BatchInfo =
    BatchInfo(json.stringFieldOrNull("offset"), json.intField("batchSize"))

/**
 * Reverse of parse_BatchInfo: batchSize is always written and offset only when set, so a first
 * page with a null offset sends only {"batchSize": n}, which parses back with a null offset.
 */
fun jsonify_BatchInfo(value: BatchInfo, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("batchSize", value.batchSize)
    value.offset?.let { builder.put("offset", it) }
}

// endregion

// region Identifiers and projects

fun parse_ProjectIdentifier(json: JsonElement, context: CallContext): ProjectIdentifier =
    when (val className = json.classNameField()) {
        "Id" -> ProjectIdentifier.Id(json.stringField("id"))
        "Key" -> ProjectIdentifier.Key(json.stringField("key"))
        else -> error("Unknown ProjectIdentifier class: $className")
    }

/**
 * Counterpart of parse_ProjectIdentifier: the nested class's simple name, Id or Key, then the one
 * field of that kind, so Key("ABC") becomes {"className":"Key","key":"ABC"}.
 */
fun jsonify_ProjectIdentifier(value: ProjectIdentifier, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("className", value::class.simpleName!!)
    // A new kind needs a branch here and also a matching className case in the parser, since the
    // parser matches plain strings that nothing ties to this when.
    when (value) {
        is ProjectIdentifier.Id -> builder.put("id", value.id)
        is ProjectIdentifier.Key -> builder.put("key", value.key)
    }
}

// An option is {} when none and {"value": ...} when set, also to null.
fun jsonify_KOption_ProjectIdentifierNullable(value: KOption<ProjectIdentifier?>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // KOption.None writes nothing at all, so the caller's enclosing object stays empty; only a
    // Value reaches the branches below.
    if (value is KOption.Value) {
        val identifier = value.value
        // The cast only picks which put overload receives the null; a value set to null never goes
        // through the nested-object path.
        if (identifier == null) builder.put("value", null as String?)
        else builder.putObject("value") { jsonify_ProjectIdentifier(identifier, this, registry) }
    }
}

/**
 * Me carries no field beyond className, so it maps straight to the singleton, while Id and
 * Username each need their one required field.
 */
fun parse_ProfileIdentifier(json: JsonElement, context: CallContext): ProfileIdentifier =
    when (val className = json.classNameField()) {
        "Me" -> ProfileIdentifier.Me
        "Id" -> ProfileIdentifier.Id(json.stringField("id"))
        "Username" -> ProfileIdentifier.Username(json.stringField("username"))
        else -> error("Unknown ProfileIdentifier class: $className")
    }

/**
 * Mirror of parse_ProfileIdentifier: the simple names Me, Id and Username are exactly the strings
 * that parser matches.
 */
fun jsonify_ProfileIdentifier(value: ProfileIdentifier, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("className", value::class.simpleName!!)
    when (value) {
        // Me writes only its className, giving {"className":"Me"}.
        ProfileIdentifier.Me -> {}
        is ProfileIdentifier.Id -> builder.put("id", value.id)
        is ProfileIdentifier.Username -> builder.put("username", value.username)
    }
}

/**
 * Same three shapes as the project identifier option: None writes nothing, a Value of null writes
 * a null value, and a set identifier writes a nested object with its className.
 */
fun jsonify_KOption_ProfileIdentifierNullable(value: KOption<ProfileIdentifier?>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    if (value is KOption.Value) {
        val identifier = value.value
        if (identifier == null) builder.put("value", null as String?)
        else builder.putObject("value") { jsonify_ProfileIdentifier(identifier, this, registry) }
    }
}

/**
 * Only the Id kind is written, as {"className":"Id","id":...}, the same shape the other
 * identifiers use.
 */
fun jsonify_TeamIdentifier(value: TeamIdentifier, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("className", value::class.simpleName!!)
    when (value) {
        is TeamIdentifier.Id -> builder.put("id", value.id)
    }
}

/**
 * A project key travels as an object {"key": ...}, not as a bare string, both here and in
 * jsonify_ProjectKey.
 */
fun parse_ProjectKey(json: JsonElement, context: CallContext): ProjectKey = ProjectKey(json.stringField("key"))

fun jsonify_ProjectKey(value: ProjectKey, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("key", value.key)
}

// A pair is {"first": ..., "second": ...}.
fun parse_Pair_String_List_ProjectKey(json: JsonElement, context: CallContext): Pair<String, List<ProjectKey>> =
    Pair(json.stringField("first"), parseList(json.requiredField("second"), context, ::parse_ProjectKey))

/**
 * Arguments are positional and several are strings, so their order must follow the PR_Project
 * constructor, and a swap would still compile. latestRepositoryActivity is epoch millis turned
 * into a date-time, and is null when absent.
 */
fun parse_PR_Project(json: JsonElement, context: CallContext): PR_Project =
    PR_Project(
        json.stringField("id"),
        parse_ProjectKey(json.requiredField("key"), context),
        json.stringField("name"),
        json.boolField("private"),
        json.stringFieldOrNull("description"),
        json.stringFieldOrNull("icon"),
        json.asObject()["latestRepositoryActivity"]?.let { it.asValue().longValue().aDateTime() },
        json.boolField("archived"),
        json.stringField("arenaId"),
        json.stringFieldOrNull("temporaryId")
    )

/**
 * Keys go out in alphabetical order rather than constructor order; the parser looks each key up by
 * name, so the order does not matter to it.
 */
fun jsonify_PR_Project(value: PR_Project, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    value.description?.let { builder.put("description", it) }
    value.icon?.let { builder.put("icon", it) }
    builder.put("id", value.id)
    // The key is a nested object, the shape that parse_PR_Project hands on to parse_ProjectKey.
    builder.putObject("key") { jsonify_ProjectKey(value.key, this, registry) }
    // Written as millis so that the longValue().aDateTime() read in parse_PR_Project gets a number
    // back.
    value.latestRepositoryActivity?.let { builder.put("latestRepositoryActivity", it.millis) }
    builder.put("name", value.name)
    builder.put("private", value.`private`)
    value.temporaryId?.let { builder.put("temporaryId", it) }
}

/**
 * The registry is given the full-record parser, so this one function serves wherever a project ref
 * arrives.
 */
fun parse_Ref_PR_Project(json: JsonElement, context: CallContext): Ref<PR_Project> =
    context.registry.deserializeRef(json, context, ::parse_PR_Project)

fun parse_List_Ref_PR_Project(json: JsonElement, context: CallContext): List<Ref<PR_Project>> =
    parseList(json, context, ::parse_Ref_PR_Project)

/**
 * Each element of the data array goes through parse_Ref_PR_Project, so a page of projects is a
 * page of refs.
 */
fun parse_Batch_Ref_PR_Project(json: JsonElement, context: CallContext): Batch<Ref<PR_Project>> =
    parseBatch(json, context, ::parse_Ref_PR_Project)

fun parse_PR_RepositoryInfo(json: JsonElement, context: CallContext): PR_RepositoryInfo =
    PR_RepositoryInfo(json.stringField("name"))

fun jsonify_PR_RepositoryInfo(value: PR_RepositoryInfo, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("name", value.name)
}

/**
 * The registry gets the element as an object and decides which PackageType comes back; nothing
 * here reads className.
 */
fun parse_PackageType(json: JsonElement, context: CallContext): PackageType =
    context.registry.deserialize(json.asObject(), context)

// endregion

// region Team directory

fun parse_TD_ProfileName(json: JsonElement, context: CallContext): TD_ProfileName =
    TD_ProfileName(json.stringField("firstName"), json.stringField("lastName"))

fun jsonify_TD_ProfileName(value: TD_ProfileName, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("firstName", value.firstName)
    builder.put("lastName", value.lastName)
}

/**
 * All seven fields are required strings, so only the argument order keeps values such as
 * firstNameTitle and lastNameTitle in their right places.
 */
fun parse_TD_Language(json: JsonElement, context: CallContext): TD_Language =
    TD_Language(
        json.stringField("id"),
        json.stringField("code"),
        json.stringField("name"),
        json.stringField("nativeName"),
        json.stringField("firstNameTitle"),
        json.stringField("lastNameTitle"),
        json.stringField("arenaId")
    )

/**
 * Writes all seven fields in alphabetical key order; none of them is optional.
 */
fun jsonify_TD_Language(value: TD_Language, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("arenaId", value.arenaId)
    builder.put("code", value.code)
    builder.put("firstNameTitle", value.firstNameTitle)
    builder.put("id", value.id)
    builder.put("lastNameTitle", value.lastNameTitle)
    builder.put("name", value.name)
    builder.put("nativeName", value.nativeName)
}

fun parse_Ref_TD_Language(json: JsonElement, context: CallContext): Ref<TD_Language> =
    context.registry.deserializeRef(json, context, ::parse_TD_Language)

fun parse_List_Ref_TD_Language(json: JsonElement, context: CallContext): List<Ref<TD_Language>> =
    parseList(json, context, ::parse_Ref_TD_Language)

/**
 * name is an optional nested object, language a required ref and languageCode an optional string.
 */
fun parse_TD_ProfileLanguage(json: JsonElement, context: CallContext): TD_ProfileLanguage =
    TD_ProfileLanguage(
        json.asObject()["name"]?.let { parse_TD_ProfileName(it, context) },
        parse_Ref_TD_Language(json.requiredField("language"), context),
        json.stringFieldOrNull("languageCode")
    )

fun jsonify_TD_ProfileLanguage(value: TD_ProfileLanguage, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // Only the selector of the language ref is sent, never the language record, while the name
    // goes as a nested object.
    builder.put("language", value.language.selector())
    value.languageCode?.let { builder.put("languageCode", it) }
    value.name?.let { builder.putObject("name") { jsonify_TD_ProfileName(it, this, registry) } }
}

/**
 * Two kinds of time are read: joined is a date taken from a date presentation, and leftAt is a
 * date-time from epoch millis. languages is required, so a profile without that key fails, while
 * an empty array gives no languages.
 */
fun parse_TD_MemberProfile(json: JsonElement, context: CallContext): TD_MemberProfile =
    TD_MemberProfile(
        json.stringField("id"),
        json.stringField("username"),
        parse_TD_ProfileName(json.requiredField("name"), context),
        json.boolField("speaksEnglish"),
        json.stringFieldOrNull("smallAvatar"),
        json.stringFieldOrNull("avatar"),
        json.stringFieldOrNull("profilePicture"),
        parseList(json.requiredField("languages"), context, ::parse_TD_ProfileLanguage),
        json.boolField("archived"),
        json.boolField("notAMember"),
        json.asObject()["joined"]?.let { it.asADatePresentation().aDate() },
        json.asObject()["leftAt"]?.let { it.asValue().longValue().aDateTime() },
        json.boolFieldOrNull("external"),
        json.stringField("arenaId")
    )

fun jsonify_TD_MemberProfile(value: TD_MemberProfile, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    value.avatar?.let { builder.put("avatar", it) }
    value.external?.let { builder.put("external", it) }
    builder.put("id", value.id)
    // joined goes out through internalCompat, while leftAt below is sent as millis, matching the
    // two different reads in parse_TD_MemberProfile.
    value.joined?.let { builder.put("joined", it.internalCompat) }
    builder.putArray("languages") {
        // Each language becomes a nested object in the array in list order, and inside it the
        // language itself is only a selector.
        value.languages.forEach { language -> push { jsonify_TD_ProfileLanguage(language, this, registry) } }
    }
    value.leftAt?.let { builder.put("leftAt", it.millis) }
    builder.putObject("name") { jsonify_TD_ProfileName(value.name, this, registry) }
    builder.put("notAMember", value.notAMember)
    value.profilePicture?.let { builder.put("profilePicture", it) }
    value.smallAvatar?.let { builder.put("smallAvatar", it) }
    builder.put("speaksEnglish", value.speaksEnglish)
    builder.put("username", value.username)
}

fun parse_Ref_TD_MemberProfile(json: JsonElement, context: CallContext): Ref<TD_MemberProfile> =
    context.registry.deserializeRef(json, context, ::parse_TD_MemberProfile)

// Null instead of a failure for something that is not a ref.
fun parse_RefNullable_TD_MemberProfile(json: JsonElement, context: CallContext): Ref<TD_MemberProfile>? =
    context.registry.tryDeserializeRef(json, context, ::parse_TD_MemberProfile)

/**
 * Every element must be a ref that parse_Ref_TD_MemberProfile accepts, or the whole list fails.
 */
fun parse_List_Ref_TD_MemberProfile(json: JsonElement, context: CallContext): List<Ref<TD_MemberProfile>> =
    parseList(json, context, ::parse_Ref_TD_MemberProfile)

fun parse_Batch_Ref_TD_MemberProfile(json: JsonElement, context: CallContext): Batch<Ref<TD_MemberProfile>> =
    parseBatch(json, context, ::parse_Ref_TD_MemberProfile)

/**
 * Locations and roles read the same three fields, id, archived and arenaId, and differ only in the
 * type they build.
 */
fun parse_TD_Location(json: JsonElement, context: CallContext): TD_Location =
    TD_Location(json.stringField("id"), json.boolField("archived"), json.stringField("arenaId"))

fun parse_Ref_TD_Location(json: JsonElement, context: CallContext): Ref<TD_Location> =
    context.registry.deserializeRef(json, context, ::parse_TD_Location)

fun parse_List_Ref_TD_Location(json: JsonElement, context: CallContext): List<Ref<TD_Location>> =
    parseList(json, context, ::parse_Ref_TD_Location)

fun parse_TD_Role(json: JsonElement, context: CallContext): TD_Role =
    TD_Role(json.stringField("id"), json.boolField("archived"), json.stringField("arenaId"))

fun jsonify_TD_Role(value: TD_Role, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
}

fun parse_Ref_TD_Role(json: JsonElement, context: CallContext): Ref<TD_Role> =
    context.registry.deserializeRef(json, context, ::parse_TD_Role)

fun parse_List_Ref_TD_Role(json: JsonElement, context: CallContext): List<Ref<TD_Role>> =
    parseList(json, context, ::parse_Ref_TD_Role)

/**
 * parent is itself a team ref read through parse_Ref_TD_Team, which hands parse_TD_Team back to
 * the registry; the nesting ends at a team whose object has no parent key.
 */
fun parse_TD_Team(json: JsonElement, context: CallContext): TD_Team =
    TD_Team(
        json.stringField("id"),
        json.stringField("name"),
        json.asObject()["parent"]?.let { parse_Ref_TD_Team(it, context) },
        json.boolField("archived"),
        json.stringField("arenaId")
    )

fun jsonify_TD_Team(value: TD_Team, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
    builder.put("name", value.name)
    // The parent goes as a selector only, so the server receives no fields of the parent team; a
    // null parent leaves the key out.
    value.parent?.let { builder.put("parent", it.selector()) }
}

fun parse_Ref_TD_Team(json: JsonElement, context: CallContext): Ref<TD_Team> =
    context.registry.deserializeRef(json, context, ::parse_TD_Team)

/**
 * Team version of the nullable ref parser: callers get null rather than an error.
 */
fun parse_RefNullable_TD_Team(json: JsonElement, context: CallContext): Ref<TD_Team>? =
    context.registry.tryDeserializeRef(json, context, ::parse_TD_Team)

fun parse_List_Ref_TD_Team(json: JsonElement, context: CallContext): List<Ref<TD_Team>> =
    parseList(json, context, ::parse_Ref_TD_Team)

/**
 * Built through the list parser and then copied into an array, so element order is the JSON order.
 */
fun parse_Array_Ref_TD_Team(json: JsonElement, context: CallContext): Array<Ref<TD_Team>> =
    parse_List_Ref_TD_Team(json, context).toTypedArray()

/**
 * Same batch shape as the other batches: next, optional totalCount and a data array of team refs.
 */
fun parse_Batch_Ref_TD_Team(json: JsonElement, context: CallContext): Batch<Ref<TD_Team>> =
    parseBatch(json, context, ::parse_Ref_TD_Team)

// A triple is {"first": ..., "second": ..., "third": ...}.
fun parse_Array_Triple_String_Boolean_Array_Ref_TD_Team(json: JsonElement, context: CallContext): Array<Triple<String, Boolean, Array<Ref<TD_Team>>>> =
    parseList(json, context) { element, ctx ->
        Triple(element.stringField("first"), element.boolField("second"), parse_Array_Ref_TD_Team(element.requiredField("third"), ctx))
    }.toTypedArray()

/**
 * since and till are required dates, so a record missing either fails, and available and archived
 * are required booleans that never default to false.
 */
fun parse_AbsenceRecord(json: JsonElement, context: CallContext): AbsenceRecord =
    AbsenceRecord(
        json.stringField("id"),
        parse_Ref_TD_MemberProfile(json.requiredField("member"), context),
        json.requiredField("since").asADatePresentation().aDate(),
        json.requiredField("till").asADatePresentation().aDate(),
        json.boolField("available"),
        json.boolField("archived"),
        json.stringField("arenaId")
    )

fun parse_Ref_AbsenceRecord(json: JsonElement, context: CallContext): Ref<AbsenceRecord> =
    context.registry.deserializeRef(json, context, ::parse_AbsenceRecord)

fun parse_RefNullable_AbsenceRecord(json: JsonElement, context: CallContext): Ref<AbsenceRecord>? =
    context.registry.tryDeserializeRef(json, context, ::parse_AbsenceRecord)

fun parse_List_Ref_AbsenceRecord(json: JsonElement, context: CallContext): List<Ref<AbsenceRecord>> =
    parseList(json, context, ::parse_Ref_AbsenceRecord)

fun parse_Batch_Ref_AbsenceRecord(json: JsonElement, context: CallContext): Batch<Ref<AbsenceRecord>> =
    parseBatch(json, context, ::parse_Ref_AbsenceRecord)

/**
 * member goes out as a selector and both dates through internalCompat; every field here is
 * required, so none is left out.
 */
fun jsonify_AbsenceRecord(value: AbsenceRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("available", value.available)
    builder.put("id", value.id)
    builder.put("member", value.member.selector())
    builder.put("since", value.since.internalCompat)
    builder.put("till", value.till.internalCompat)
}

/**
 * absences is a required array of refs, and an empty array gives an empty list.
 */
fun parse_ProfileAbsencesRecord(json: JsonElement, context: CallContext): ProfileAbsencesRecord =
    ProfileAbsencesRecord(
        json.stringField("id"),
        parse_List_Ref_AbsenceRecord(json.requiredField("absences"), context),
        json.boolField("archived"),
        json.stringField("arenaId")
    )

fun jsonify_ProfileAbsencesRecord(value: ProfileAbsencesRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // Each absence is pushed as its selector, in list order.
    builder.putArray("absences") { value.absences.forEach { push(it.selector()) } }
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
}

/**
 * Writes the bare name as the whole JSON value, not inside an object, because the builder is a
 * value context.
 */
fun jsonify_ProfileOrgRelation(value: ProfileOrgRelation, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

// endregion

// region Principals and chat

// The kind of principal is read by the registry from its "className"; an unknown one gives null.
fun parse_CPrincipalDetailsNullable(json: JsonElement, context: CallContext): CPrincipalDetails? =
    context.registry.tryDeserialize(json.asObject(), context)

/**
 * A missing user fails with the NullPointerException from !!, not with the named-key error that
 * requiredField gives.
 */
fun parse_CUserPrincipalDetails(json: JsonElement, context: CallContext): CUserPrincipalDetails =
    CUserPrincipalDetails(parse_Ref_TD_MemberProfile(json.asObject()["user"]!!, context))

/**
 * details may be absent, and when present may still come back null if the registry does not know
 * its kind, so a principal with unknown details keeps its name.
 */
fun parse_CPrincipal(json: JsonElement, context: CallContext): CPrincipal =
    CPrincipal(json.stringField("name"), json.asObject()["details"]?.let { parse_CPrincipalDetailsNullable(it, context) })

/**
 * time stays a raw Long, not a date-time as other timestamps here become, and attachments are kept
 * as one string.
 */
fun parse_MessageInfo(json: JsonElement, context: CallContext): MessageInfo =
    MessageInfo(
        json.stringField("id"),
        json.stringField("text"),
        json.requiredField("time").asValue().longValue(),
        parse_CPrincipal(json.requiredField("author"), context),
        json.stringFieldOrNull("attachments"),
        json.boolFieldOrNull("inThirdPerson")
    )

/**
 * messageCount is required, while pendingMessageCount is read through safe calls and is null when
 * absent.
 */
fun parse_ChannelParticipant(json: JsonElement, context: CallContext): ChannelParticipant =
    ChannelParticipant(
        parse_CPrincipal(json.requiredField("principal"), context),
        json.intField("messageCount"),
        json.asObject()["pendingMessageCount"]?.asValue()?.intValue()
    )

/**
 * Two kinds are matched by className and parsed directly; any other className, or none, goes to
 * the registry, which may give null.
 */
fun parse_M2ChannelContactInfoNullable(json: JsonElement, context: CallContext): M2ChannelContactInfo? =
    when (json.classNameField()) {
        "M2SharedChannelContent" -> parse_M2SharedChannelContent(json, context)
        "M2PrivateConversationChannelContent" -> parse_M2PrivateConversationChannelContent(json, context)
        else -> context.registry.tryDeserialize(json.asObject(), context)
    }

/**
 * ext is optional, and an ext whose kind is unknown also ends up as null.
 */
fun parse_M2ChannelContact(json: JsonElement, context: CallContext): M2ChannelContact =
    M2ChannelContact(
        json.stringField("defaultName"),
        json.stringField("key"),
        json.asObject()["ext"]?.let { parse_M2ChannelContactInfoNullable(it, context) }
    )

/**
 * participants tells absent, giving null, apart from an empty array, giving an empty list, and
 * jsonify_M2ChannelRecord keeps that difference; channelArchived is optional while archived is
 * required.
 */
fun parse_M2ChannelRecord(json: JsonElement, context: CallContext): M2ChannelRecord =
    M2ChannelRecord(
        json.stringField("arenaId"),
        json.stringField("id"),
        parse_M2ChannelContact(json.requiredField("contact"), context),
        json.intField("totalMessages"),
        json.asObject()["lastMessage"]?.let { parse_MessageInfo(it, context) },
        json.asObject()["participants"]?.let { parseList(it, context, ::parse_ChannelParticipant) },
        json.boolFieldOrNull("channelArchived"),
        json.boolField("archived")
    )

fun parse_Ref_M2ChannelRecord(json: JsonElement, context: CallContext): Ref<M2ChannelRecord> =
    context.registry.deserializeRef(json, context, ::parse_M2ChannelRecord)

fun jsonify_CPrincipal(value: CPrincipal, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // Details go as a polymorphic object, className first and then the registry's fields, the
    // shape the parser passes back to the registry.
    value.details?.let { builder.putObject("details") { jsonifyPolymorphic(it, this, registry) } }
    builder.put("name", value.name)
}

/**
 * Writes every field parse_MessageInfo reads; time goes out as the same raw Long it was read as.
 */
fun jsonify_MessageInfo(value: MessageInfo, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.attachments?.let { builder.put("attachments", it) }
    builder.putObject("author") { jsonify_CPrincipal(value.author, this, registry) }
    builder.put("id", value.id)
    value.inThirdPerson?.let { builder.put("inThirdPerson", it) }
    builder.put("text", value.text)
    builder.put("time", value.time)
}

/**
 * messageCount is always written, pendingMessageCount only when set, and principal as a nested
 * object.
 */
fun jsonify_ChannelParticipant(value: ChannelParticipant, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("messageCount", value.messageCount)
    value.pendingMessageCount?.let { builder.put("pendingMessageCount", it) }
    builder.putObject("principal") { jsonify_CPrincipal(value.principal, this, registry) }
}

fun jsonify_M2ChannelContact(value: M2ChannelContact, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("defaultName", value.defaultName)
    // A null ext leaves the key out, which the parser reads back as null.
    value.ext?.let { builder.putObject("ext") { jsonify_M2ChannelContactInfo(it, this, registry) } }
    builder.put("key", value.key)
}

fun jsonify_M2ChannelRecord(value: M2ChannelRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    value.channelArchived?.let { builder.put("channelArchived", it) }
    builder.putObject("contact") { jsonify_M2ChannelContact(value.contact, this, registry) }
    builder.put("id", value.id)
    value.lastMessage?.let { builder.putObject("lastMessage") { jsonify_MessageInfo(it, this, registry) } }
    // A null list leaves the key out while an empty list writes [], so parsing gives back null or
    // an empty list just as the value had.
    value.participants?.let { participants ->
        builder.putArray("participants") { participants.forEach { push { jsonify_ChannelParticipant(it, this, registry) } } }
    }
    builder.put("totalMessages", value.totalMessages)
}

/**
 * valueOf matches the name exactly, so an unknown or differently cased name throws
 * IllegalArgumentException.
 */
fun parse_NotificationFilter(json: JsonElement, context: CallContext): NotificationFilter =
    NotificationFilter.valueOf(json.asValue().stringValue())

/**
 * Writes the bare enum name as the value, the string parse_NotificationFilter hands to valueOf.
 */
fun jsonify_NotificationFilter(value: NotificationFilter, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Same exact-name rule as parse_NotificationFilter: an unknown name throws
 * IllegalArgumentException.
 */
fun parse_M2EmailNotificationType(json: JsonElement, context: CallContext): M2EmailNotificationType =
    M2EmailNotificationType.valueOf(json.asValue().stringValue())

fun jsonify_M2EmailNotificationType(value: M2EmailNotificationType, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * filter and email are required enum names read as bare strings, push is a required boolean, and
 * subscribed and threadsSubscribed become null when absent.
 */
fun parse_ChannelSpecificDefaults(json: JsonElement, context: CallContext): ChannelSpecificDefaults =
    ChannelSpecificDefaults(
        json.boolFieldOrNull("subscribed"),
        parse_NotificationFilter(json.requiredField("filter"), context),
        json.boolField("push"),
        parse_M2EmailNotificationType(json.requiredField("email"), context),
        json.boolFieldOrNull("threadsSubscribed")
    )

fun jsonify_ChannelSpecificDefaults(value: ChannelSpecificDefaults, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // putContext gives a value context under the key, so each enum lands as a bare string under
    // "email" and "filter", the form the parser reads with asValue.
    jsonify_M2EmailNotificationType(value.email, builder.putContext("email"), registry)
    jsonify_NotificationFilter(value.filter, builder.putContext("filter"), registry)
    builder.put("push", value.push)
    value.subscribed?.let { builder.put("subscribed", it) }
    value.threadsSubscribed?.let { builder.put("threadsSubscribed", it) }
}

/**
 * details is required, unreadStatus and lastMessage are optional nested objects, and draft and
 * temporaryId may be absent.
 */
fun parse_ChatContactRecord(json: JsonElement, context: CallContext): ChatContactRecord =
    ChatContactRecord(
        json.stringField("id"),
        json.stringField("key"),
        json.stringField("channelType"),
        parse_ChatContactDetails(json.requiredField("details"), context),
        json.boolField("pinned"),
        json.stringFieldOrNull("draft"),
        json.asObject()["unreadStatus"]?.let { parse_M2UnreadStatus(it, context) },
        json.asObject()["lastMessage"]?.let { parse_MessageInfo(it, context) },
        json.boolField("archived"),
        json.stringField("arenaId"),
        json.stringFieldOrNull("temporaryId")
    )

/**
 * Optional fields are left out when null and every key goes in alphabetical order; details is
 * always written as a nested object.
 */
fun jsonify_ChatContactRecord(value: ChatContactRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("channelType", value.channelType)
    builder.putObject("details") { jsonify_ChatContactDetails(value.details, this, registry) }
    value.draft?.let { builder.put("draft", it) }
    builder.put("id", value.id)
    builder.put("key", value.key)
    value.lastMessage?.let { builder.putObject("lastMessage") { jsonify_MessageInfo(it, this, registry) } }
    builder.put("pinned", value.pinned)
    value.temporaryId?.let { builder.put("temporaryId", it) }
    value.unreadStatus?.let { builder.putObject("unreadStatus") { jsonify_M2UnreadStatus(it, this, registry) } }
}

fun parse_Ref_ChatContactRecord(json: JsonElement, context: CallContext): Ref<ChatContactRecord> =
    context.registry.deserializeRef(json, context, ::parse_ChatContactRecord)

fun parse_List_Ref_ChatContactRecord(json: JsonElement, context: CallContext): List<Ref<ChatContactRecord>> =
    parseList(json, context, ::parse_Ref_ChatContactRecord)

fun jsonify_MessageRecipient(value: MessageRecipient, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // The recipient's kind travels in className with its fields beside it in the same object.
    jsonifyPolymorphic(value, builder, registry)
}

fun jsonify_Attachment(value: Attachment, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // Same flat polymorphic shape as jsonify_MessageRecipient.
    jsonifyPolymorphic(value, builder, registry)
}

/**
 * Exact-name enum read; an unknown name throws IllegalArgumentException.
 */
fun parse_DraftDocumentType(json: JsonElement, context: CallContext): DraftDocumentType =
    DraftDocumentType.valueOf(json.asValue().stringValue())

fun jsonify_DraftDocumentType(value: DraftDocumentType, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

// endregion

// region Rights and apps

fun parse_DTO_Right(json: JsonElement, context: CallContext): DTO_Right =
    DTO_Right(json.stringField("code"), json.stringField("title"), json.stringField("description"), json.stringFieldOrNull("featureFlag"))

/**
 * featureFlag is written only when set; the other three fields are required by the parser.
 */
fun jsonify_DTO_Right(value: DTO_Right, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("code", value.code)
    builder.put("description", value.description)
    value.featureFlag?.let { builder.put("featureFlag", it) }
    builder.put("title", value.title)
}

fun parse_List_DTO_Right(json: JsonElement, context: CallContext): List<DTO_Right> =
    parseList(json, context, ::parse_DTO_Right)

/**
 * Only id, archived and arenaId are read from the object; any other key is ignored.
 */
fun parse_WebhookRecord(json: JsonElement, context: CallContext): WebhookRecord =
    WebhookRecord(json.stringField("id"), json.boolField("archived"), json.stringField("arenaId"))

/**
 * Both webhook ref parsers pass the same parser object rather than a function reference.
 */
fun parse_Ref_WebhookRecord(json: JsonElement, context: CallContext): Ref<WebhookRecord> =
    context.registry.deserializeRef(json, context, ParserFunctionsParseRefWebhookRecordClosure)

fun parse_RefNullable_WebhookRecord(json: JsonElement, context: CallContext): Ref<WebhookRecord>? =
    context.registry.tryDeserializeRef(json, context, ParserFunctionsParseRefWebhookRecordClosure)

// endregion

// region Git

fun parse_GitCommitChange(json: JsonElement, context: CallContext): GitCommitChange =
    GitCommitChange(
        json.stringField("revision"),
        json.asObject()["old"]?.let { parse_GitFile(it, context) },
        json.asObject()["new"]?.let { parse_GitFile(it, context) }
    )

/**
 * Each side is written only when present, so a change with one side missing carries revision and
 * just the other key.
 */
fun jsonify_GitCommitChange(value: GitCommitChange, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.new?.let { builder.putObject("new") { jsonify_GitFile(it, this, registry) } }
    value.old?.let { builder.putObject("old") { jsonify_GitFile(it, this, registry) } }
    builder.put("revision", value.revision)
}

/**
 * Changes sit in the batch as plain values, not refs.
 */
fun parse_Batch_GitCommitChange(json: JsonElement, context: CallContext): Batch<GitCommitChange> =
    parseBatch(json, context, ::parse_GitCommitChange)

/**
 * author and email are required strings, and profile is an optional ref that is null when absent.
 */
fun parse_GitCommitterProfile(json: JsonElement, context: CallContext): GitCommitterProfile =
    GitCommitterProfile(
        json.stringField("author"),
        json.stringField("email"),
        json.asObject()["profile"]?.let { parse_Ref_TD_MemberProfile(it, context) }
    )

fun parse_List_GitCommitterProfile(json: JsonElement, context: CallContext): List<GitCommitterProfile> =
    parseList(json, context, ::parse_GitCommitterProfile)

/**
 * Only name is required; oldName, sourceId and targetId become null when absent.
 */
fun parse_GitMergedFile(json: JsonElement, context: CallContext): GitMergedFile =
    GitMergedFile(json.stringField("name"), json.stringFieldOrNull("oldName"), json.stringFieldOrNull("sourceId"), json.stringFieldOrNull("targetId"))

fun jsonify_GitMergedFile(value: GitMergedFile, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("name", value.name)
    value.oldName?.let { builder.put("oldName", it) }
    value.sourceId?.let { builder.put("sourceId", it) }
    value.targetId?.let { builder.put("targetId", it) }
}

fun parse_Batch_GitMergedFile(json: JsonElement, context: CallContext): Batch<GitMergedFile> =
    parseBatch(json, context, ::parse_GitMergedFile)

/**
 * Merge, rebase and squash modes each travel as a bare enum name.
 */
fun jsonify_GitMergeMode(value: GitMergeMode, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

fun jsonify_GitRebaseMode(value: GitRebaseMode, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

fun jsonify_GitSquashMode(value: GitSquashMode, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * status is a string field turned into GitMergeStatus by exact name, and jsonify_GitMergeResult
 * writes it back with name.
 */
fun parse_GitMergeResult(json: JsonElement, context: CallContext): GitMergeResult =
    GitMergeResult(
        GitMergeStatus.valueOf(json.stringField("status")),
        json.stringField("message"),
        json.stringFieldOrNull("resultCommitId")
    )

/**
 * resultCommitIds is required and read as strings in array order; an empty array gives an empty
 * list.
 */
fun parse_GitRebaseResult(json: JsonElement, context: CallContext): GitRebaseResult =
    GitRebaseResult(
        json.boolField("success"),
        json.stringField("message"),
        parseList(json.requiredField("resultCommitIds"), context) { element, _ -> element.asValue().stringValue() }
    )

fun jsonify_GitMergeResult(value: GitMergeResult, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("message", value.message)
    value.resultCommitId?.let { builder.put("resultCommitId", it) }
    // status is put under its key as a name string directly, rather than through a value context
    // as the other enums are.
    builder.put("status", value.status.name)
}

fun jsonify_GitRebaseResult(value: GitRebaseResult, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("message", value.message)
    // Commit ids are pushed as plain strings in list order.
    builder.putArray("resultCommitIds") { value.resultCommitIds.forEach { push(it) } }
    builder.put("success", value.success)
}

// The options carry no field this client sets.
fun jsonify_RepositoryMirrorOptions(value: RepositoryMirrorOptions, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * The JSON is never read, so any body, even an empty object, yields a new TestConnectionResult.
 */
fun parse_TestConnectionResult(json: JsonElement, context: CallContext): TestConnectionResult = TestConnectionResult()

// endregion

// region Plain values

fun parse_List_String(json: JsonElement, context: CallContext): List<String> =
    parseList(json, context) { element, _ -> element.asValue().stringValue() }

// A Unit result or event carries nothing worth reading.
fun parse_Unit(json: JsonElement, context: CallContext) {
}

fun jsonify_KDateTime(value: KDateTime, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // Only the wrapped value goes out, under "value".
    builder.put("value", value.value)
}

fun jsonify_KOption_StringNullable(value: KOption<String?>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // None writes nothing while a Value of null passes null to put, so a cleared string and an
    // untouched one send different JSON.
    if (value is KOption.Value) builder.put("value", value.value)
}

/**
 * Reads a bare string value, not an object.
 */
fun parse_String(json: JsonElement, context: CallContext): String = json.asValue().stringValue()

/**
 * Parsed as a list first, then copied into an array in the same order.
 */
fun parse_Array_String(json: JsonElement, context: CallContext): Array<String> =
    parse_List_String(json, context).toTypedArray()

fun jsonify_KOption_String(value: KOption<String>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // Non-null variant: only a Value writes anything.
    if (value is KOption.Value) builder.put("value", value.value)
}

fun jsonify_KOption_IntNullable(value: KOption<Int?>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // None writes nothing, and a Value writes its int or null under "value".
    if (value is KOption.Value) builder.put("value", value.value)
}

// A date as its ISO text, a date-time as epoch millis, as outside an option.
fun jsonify_KOption_ADateNullable(value: KOption<KotlinXDate?>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // The safe call makes a Value of null write a null value, while None writes nothing.
    if (value is KOption.Value) builder.put("value", value.value?.internalCompat)
}

fun jsonify_KOption_ADateTimeNullable(value: KOption<KotlinXDateTime?>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // Same as the date option, but a set date-time goes out as its millis.
    if (value is KOption.Value) builder.put("value", value.value?.millis)
}

// endregion
