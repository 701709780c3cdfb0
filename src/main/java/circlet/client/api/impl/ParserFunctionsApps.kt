/*
 * Converts between JSON trees and the client objects of these services: each parse_ function reads
 * one JsonElement into a value, and each jsonify_ function writes a value's fields into a builder,
 * which is an object builder or, for enums, a single-value builder. The private helpers at the top
 * do the shared work: they turn a missing required key into an error that names it, map arrays
 * element by element and assemble Batch pages from "next", "totalCount" and "data". Readers of
 * lists, batches and refs take the single-item reader as a function argument and pass the same
 * CallContext down to it. The CallContext is used only for its registry, which resolves refs and
 * polymorphic values, and writers use the registry only for polymorphic values and otherwise pass
 * it on.
 */
package circlet.client.api.impl

import circlet.client.api.AppMessageDeliveryClientErrorDTO
import circlet.client.api.AppMessageDeliveryDTO
import circlet.client.api.AppMessageDeliveryType
import circlet.client.api.AppPreset
import circlet.client.api.Cached
import circlet.client.api.DTO_ProfileRights
import circlet.client.api.DTO_PushNotificationDevice
import circlet.client.api.DTO_RightType
import circlet.client.api.DTO_Rights
import circlet.client.api.DTO_RightsDeps
import circlet.client.api.DTO_RightsGroup
import circlet.client.api.DTO_RightsWithHierarchy
import circlet.client.api.DTO_Role
import circlet.client.api.DTO_ServiceFullRights
import circlet.client.api.DTO_ServiceRights
import circlet.client.api.DTO_TeamRights
import circlet.client.api.DarkTheme
import circlet.client.api.EndpointAppLevelAuthUpdateType
import circlet.client.api.EndpointAuthCreate
import circlet.client.api.GlobalNotificationSettings
import circlet.client.api.GlobalPermissionContext
import circlet.client.api.GlobalPermissionContextIdentifier
import circlet.client.api.Interface
import circlet.client.api.NavBarMenuItem
import circlet.client.api.Open
import circlet.client.api.Open1
import circlet.client.api.Open2
import circlet.client.api.PermissionContextApi
import circlet.client.api.PermissionContextIdentifier
import circlet.client.api.RightDTO
import circlet.client.api.RightDescriptorDTO
import circlet.client.api.RightUpdateDTO
import circlet.client.api.RoleDTO
import circlet.client.api.SettingsValue
import circlet.client.api.TestArenaRefResult
import circlet.client.api.TestEvent
import circlet.client.api.TestEventWrapper
import circlet.client.api.TestRefData
import circlet.client.api.TestRefResult
import circlet.client.api.ToggleState
import circlet.client.api.TrickyNonParsablePayload
import circlet.client.api.TypographySettings
import circlet.client.api.WithArena
import circlet.client.api.WithObject
import circlet.client.api.XScopeApi
import circlet.client.api.apps.Action
import circlet.client.api.apps.AppActionResult
import circlet.client.api.apps.AppConnectionError
import circlet.client.api.apps.AppInfo
import circlet.client.api.apps.AppUiExtensionApi
import circlet.client.api.apps.AppUiExtensionIn
import circlet.client.api.apps.ApplicationAuthorizationInContext
import circlet.client.api.apps.ApplicationExecutionResult
import circlet.client.api.apps.ApplicationIdentifier
import circlet.client.api.apps.ApplicationMenuItem
import circlet.client.api.apps.ApplicationMenuItemsUpdate
import circlet.client.api.apps.ApplicationType
import circlet.client.api.apps.ApplicationUnfurl
import circlet.client.api.apps.ApplicationUnfurlContent
import circlet.client.api.apps.ApplicationUnfurlDomain
import circlet.client.api.apps.ApplicationUnfurlPattern
import circlet.client.api.apps.ApplicationUnfurlPatternRequest
import circlet.client.api.apps.ApplicationUnfurlQueueItem
import circlet.client.api.apps.AppsOrdering
import circlet.client.api.apps.CommandDetail
import circlet.client.api.apps.ES_App
import circlet.client.api.apps.ES_AppMetadata
import circlet.client.api.apps.ES_SshKey
import circlet.client.api.apps.HighlightedCommentData
import circlet.client.api.apps.HttpHeaderDTO
import circlet.client.api.apps.MarketplaceApp
import circlet.client.api.apps.MarketplaceAppComment
import circlet.client.api.apps.MarketplaceAppOrder
import circlet.client.api.apps.MarketplaceAppReviewData
import circlet.client.api.apps.MarketplaceAppSummary
import circlet.client.api.apps.MarketplaceAppTag
import circlet.client.api.apps.MenuActionContextIn
import circlet.client.api.apps.PostUnfurlContentResult
import circlet.client.api.auth.modules.AuthConfig
import circlet.client.api.auth.modules.AuthModuleUsage
import circlet.client.api.auth.modules.ES_AuthModule
import circlet.client.api.auth.modules.ES_AuthModuleSettings
import circlet.client.api.dashboard.DashboardItemState
import circlet.client.api.dashboard.ProjectDashboardItemState
import circlet.client.api.fields.AccessType
import circlet.client.api.fields.CFConstraint
import circlet.client.api.fields.CFCreateParameters
import circlet.client.api.fields.CFEntityTypeIdentifier
import circlet.client.api.fields.CFEnumValue
import circlet.client.api.fields.CFEnumValueIdentifier
import circlet.client.api.fields.CFEnumValueModification
import circlet.client.api.fields.CFEnumValuesModification
import circlet.client.api.fields.CFIdentifier
import circlet.client.api.fields.CFInputValue
import circlet.client.api.fields.CFType
import circlet.client.api.fields.CFUpdateParameters
import circlet.client.api.fields.CFValue
import circlet.client.api.fields.CustomField
import circlet.client.api.fields.CustomFieldData
import circlet.client.api.fields.CustomFieldType
import circlet.client.api.fields.EnumValueData
import circlet.client.api.fields.EnumValueOrdering
import circlet.common.permissions.PermissionRoleScope
import circlet.common.permissions.RightStatus
import circlet.common.settings.PushNotificationsPlatform
import circlet.platform.api.ATimeZoneWithOffset
import circlet.platform.api.AccessRecord
import circlet.platform.api.CallContext
import circlet.platform.api.KDateTime
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.api.Weekday
import circlet.platform.api.aDateTime
import circlet.platform.api.customFields.ExtendedType
import circlet.platform.api.customFields.ExtendedTypeScope
import circlet.platform.api.customFields.ExtendedTypeScopeType
import circlet.platform.api.millis
import circlet.platform.api.selector
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.batch.Batch
import runtime.json.JsonArray
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.longValue
import runtime.json.stringValue

// Codecs of the applications, permissions and settings services (applications and their menu
// items, contexts, rights, UI extensions and unfurls, the marketplace, authentication modules,
// custom fields, the permission editor and the legacy permissions, settings, the test service).
// Same wire forms as ParserFunctions.kt: a nullable field is left out when null; sealed and
// polymorphic values carry their class's simple name in "className"; enums travel as their name;
// a record goes to the client with its fields and is read back through the registry as a ref. A
// class this client reads no field of travels as an empty object.

private fun JsonElement.field(key: String): JsonElement = asObject()[key] ?: error("Missing field '$key'")

/**
 * Unlike field, an absent key gives null here, and that null is how the optional readers below
 * tell a left-out field from a present one.
 */
private fun JsonElement.fieldOrNull(key: String): JsonElement? = asObject()[key]

/**
 * Required string: a missing key fails in field with the key in the message, so an ES_App without
 * "clientId" fails with Missing field 'clientId'.
 */
private fun JsonElement.string(key: String): String = field(key).asValue().stringValue()

/**
 * Optional string: null when the key is absent, otherwise the primitive's string value.
 */
private fun JsonElement.stringOrNull(key: String): String? = fieldOrNull(key)?.asValue()?.stringValue()

/**
 * Required boolean, used for flags such as archived.
 */
private fun JsonElement.bool(key: String): Boolean = field(key).asValue().boolValue()

/**
 * Optional boolean: an absent key gives null, so true, false and unset stay three distinct states.
 */
private fun JsonElement.boolOrNull(key: String): Boolean? = fieldOrNull(key)?.asValue()?.boolValue()

/**
 * Required integer, read through the primitive's intValue.
 */
private fun JsonElement.int(key: String): Int = field(key).asValue().intValue()

/**
 * Optional integer, used for totalCount in a page and for responseStatusCode in a delivery.
 */
private fun JsonElement.intOrNull(key: String): Int? = fieldOrNull(key)?.asValue()?.intValue()

/**
 * Reads an optional count of epoch milliseconds and turns it into a date-time with aDateTime. It
 * is the inverse of the writers' it.millis, so a value written as 1500 is read back from 1500.
 */
private fun JsonElement.dateTimeOrNull(key: String) = fieldOrNull(key)?.asValue()?.longValue()?.aDateTime()

/**
 * Maps each element of a JSON array through parse in order and hands every element the same
 * context. An empty array gives an empty list.
 */
private fun <T> itemsOf(json: JsonElement, context: CallContext, parse: (JsonElement, CallContext) -> T): List<T> =
    json.asArray().elements().map { parse(it, context) }

/**
 * Assembles one page: "next" is required, "totalCount" may be absent and then becomes null, and
 * "data" is an array read with itemsOf. For example, {"next":"40","totalCount":57,"data":[1,2]}
 * read with parse_Int gives Batch("40", 57, [1, 2]).
 */
private fun <T> batchOf(json: JsonElement, context: CallContext, parse: (JsonElement, CallContext) -> T): Batch<T> =
    Batch(json.string("next"), json.intOrNull("totalCount"), itemsOf(json.field("data"), context, parse))

/**
 * Reads an array of string primitives and keeps their order and any duplicates.
 */
private fun stringsOf(json: JsonElement): List<String> = json.asArray().elements().map { it.asValue().stringValue() }

/**
 * Writes key as a nested object, and worker adds that object's fields through the inner builder it
 * receives as receiver.
 */
private fun JsonBuilderContext.putObject(key: String, worker: JsonBuilderContext.() -> Unit) {
    putValue(key) { value(worker) }
}

/**
 * Pushes the strings in list order. putArray is called whatever the size of the list.
 */
private fun JsonBuilderContext.putStrings(key: String, values: List<String>) {
    putArray(key) { values.forEach { push(it) } }
}

/**
 * Writes one nested object per item in list order. jsonify runs with that item's own object
 * builder as receiver, which is why callers pass this to the per-type writers.
 */
private fun <T> JsonBuilderContext.putObjects(key: String, values: List<T>, jsonify: JsonBuilderContext.(T) -> Unit) {
    putArray(key) { values.forEach { item -> push { jsonify(item) } } }
}

// A value of a polymorphic type: its "className", then the fields the registry's serializer for
// that class writes.
private fun jsonifyPolymorphic(value: Any, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // simpleName is null for an anonymous object, and !! then throws before any field is written.
    builder.put("className", value::class.simpleName!!)
    // The registry then writes the class's own fields into the same object, next to className.
    registry.serialize(value, value::class, builder)
}

/**
 * T is inferred from the caller's declared return type, and the registry decides which class the
 * object becomes.
 */
private fun <T> parsePolymorphic(json: JsonElement, context: CallContext): T =
    context.registry.deserialize(json.asObject(), context)

// region Plain values

fun parse_Int(json: JsonElement, context: CallContext): Int = json.asValue().intValue()

/**
 * Pages of plain integers, each data element read as a bare number.
 */
fun parse_Batch_Int(json: JsonElement, context: CallContext): Batch<Int> = batchOf(json, context, ::parse_Int)

/**
 * A Pair travels as an object, and both "first" and "second" are required.
 */
fun parse_Pair_String_String(json: JsonElement, context: CallContext): Pair<String, String> =
    Pair(json.string("first"), json.string("second"))

// An option is {} when none and {"value": ...} when set.
fun jsonify_KOption_Boolean(value: KOption<Boolean>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // None writes nothing, and Value(true) writes {"value": true}.
    if (value is KOption.Value) builder.put("value", value.value)
}

/**
 * Puts the constant's name as a bare value, and parse_Weekday reads it back with valueOf.
 */
fun jsonify_Weekday(value: Weekday, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * valueOf throws IllegalArgumentException for a name the enum lacks, so an unknown day fails the
 * whole read.
 */
fun parse_Weekday(json: JsonElement, context: CallContext): Weekday = Weekday.valueOf(json.asValue().stringValue())

/**
 * time is a nested object whose string "value" is handed to KDateTime. address is required and
 * userAgent is optional.
 */
fun parse_AccessRecord(json: JsonElement, context: CallContext): AccessRecord =
    AccessRecord(KDateTime(json.field("time").string("value")), json.string("address"), json.stringOrNull("userAgent"))

/**
 * Each element needs an "id" string and an integer "offset". The list is copied into an array at
 * the end.
 */
fun parse_Array_ATimeZoneWithOffset(json: JsonElement, context: CallContext): Array<ATimeZoneWithOffset> =
    itemsOf(json, context) { element, _ -> ATimeZoneWithOffset(element.string("id"), element.int("offset")) }.toTypedArray()

// endregion

// region Applications

fun parse_ApplicationIdentifier(json: JsonElement, context: CallContext): ApplicationIdentifier =
    when (val className = json.stringOrNull("className")) {
        "Id" -> ApplicationIdentifier.Id(json.string("id"))
        else -> error("Unknown ApplicationIdentifier class: $className")
    }

/**
 * Writes the sealed identifier as className followed by the fields of its case.
 */
fun jsonify_ApplicationIdentifier(value: ApplicationIdentifier, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // className is the class's simple name, so ApplicationIdentifier.Id writes "Id", which is the
    // string parse_ApplicationIdentifier matches.
    builder.put("className", value::class.simpleName!!)
    when (value) {
        is ApplicationIdentifier.Id -> builder.put("id", value.id)
    }
}

/**
 * Read by name. An unknown name throws from valueOf.
 */
fun parse_ApplicationType(json: JsonElement, context: CallContext): ApplicationType = ApplicationType.valueOf(json.asValue().stringValue())

/**
 * Only id, clientId, name, archived and arenaId are required. Every other field goes through an
 * OrNull reader or fieldOrNull and becomes null when its key is absent. The suppression silences
 * deprecation warnings raised by what this function uses.
 */
@Suppress("DEPRECATION")
fun parse_ES_App(json: JsonElement, context: CallContext): ES_App =
    ES_App(
        id = json.string("id"),
        owner = json.fieldOrNull("owner")?.let { parse_Ref_TD_MemberProfile(it, context) },
        ownerApp = json.fieldOrNull("ownerApp")?.let { parse_Ref_ES_App(it, context) },
        clientId = json.string("clientId"),
        name = json.string("name"),
        picture = json.stringOrNull("picture"),
        defaultExternalPicture = json.stringOrNull("defaultExternalPicture"),
        createdAt = json.dateTimeOrNull("createdAt"),
        kind = json.stringOrNull("kind"),
        presentableName = json.stringOrNull("presentableName"),
        applicationType = json.fieldOrNull("applicationType")?.let { parse_ApplicationType(it, context) },
        clientCredentialsFlowEnabled = json.boolOrNull("clientCredentialsFlowEnabled"),
        codeFlowEnabled = json.boolOrNull("codeFlowEnabled"),
        codeFlowRedirectURIs = json.stringOrNull("codeFlowRedirectURIs"),
        pkceRequired = json.boolOrNull("pkceRequired"),
        implicitFlowEnabled = json.boolOrNull("implicitFlowEnabled"),
        implicitFlowRedirectURIs = json.stringOrNull("implicitFlowRedirectURIs"),
        endpointURI = json.stringOrNull("endpointURI"),
        hasVerificationToken = json.boolOrNull("hasVerificationToken"),
        hasSigningKey = json.boolOrNull("hasSigningKey"),
        hasPublicKeySignature = json.boolOrNull("hasPublicKeySignature"),
        endpointSslVerification = json.boolOrNull("endpointSslVerification"),
        basicAuthUsername = json.stringOrNull("basicAuthUsername"),
        hasBearerToken = json.boolOrNull("hasBearerToken"),
        sslKeystoreAuth = json.stringOrNull("sslKeystoreAuth"),
        archived = json.bool("archived"),
        arenaId = json.string("arenaId")
    )

/**
 * The five required fields are always written, and every other field only when it is non-null,
 * which mirrors what parse_ES_App treats as optional.
 */
@Suppress("DEPRECATION")
fun jsonify_ES_App(value: ES_App, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // The enum goes out by name, and parse_ApplicationType turns that name back with valueOf.
    value.applicationType?.let { builder.put("applicationType", it.name) }
    // archived and arenaId are unconditional because parse_ES_App reads them with the required
    // readers.
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    value.basicAuthUsername?.let { builder.put("basicAuthUsername", it) }
    builder.put("clientId", value.clientId)
    value.clientCredentialsFlowEnabled?.let { builder.put("clientCredentialsFlowEnabled", it) }
    value.codeFlowEnabled?.let { builder.put("codeFlowEnabled", it) }
    value.codeFlowRedirectURIs?.let { builder.put("codeFlowRedirectURIs", it) }
    // createdAt is written as epoch milliseconds, the number dateTimeOrNull reads back.
    value.createdAt?.let { builder.put("createdAt", it.millis) }
    value.defaultExternalPicture?.let { builder.put("defaultExternalPicture", it) }
    value.endpointSslVerification?.let { builder.put("endpointSslVerification", it) }
    value.endpointURI?.let { builder.put("endpointURI", it) }
    value.hasBearerToken?.let { builder.put("hasBearerToken", it) }
    value.hasPublicKeySignature?.let { builder.put("hasPublicKeySignature", it) }
    value.hasSigningKey?.let { builder.put("hasSigningKey", it) }
    value.hasVerificationToken?.let { builder.put("hasVerificationToken", it) }
    // id is required on the reading side, so it is always written.
    builder.put("id", value.id)
    value.implicitFlowEnabled?.let { builder.put("implicitFlowEnabled", it) }
    value.implicitFlowRedirectURIs?.let { builder.put("implicitFlowRedirectURIs", it) }
    value.kind?.let { builder.put("kind", it) }
    builder.put("name", value.name)
    // The owner is written as the result of selector(), not as the referenced record. ownerApp on
    // the next line is handled the same way.
    value.owner?.let { builder.put("owner", it.selector()) }
    value.ownerApp?.let { builder.put("ownerApp", it.selector()) }
    value.picture?.let { builder.put("picture", it) }
    value.pkceRequired?.let { builder.put("pkceRequired", it) }
    value.presentableName?.let { builder.put("presentableName", it) }
    value.sslKeystoreAuth?.let { builder.put("sslKeystoreAuth", it) }
}

/**
 * Hands the element and parse_ES_App to the registry's deserializeRef, which yields the Ref. The
 * list and page readers below reuse this function for each element.
 */
fun parse_Ref_ES_App(json: JsonElement, context: CallContext): Ref<ES_App> =
    context.registry.deserializeRef(json, context, ::parse_ES_App)

/**
 * One ref per array element, each read through parse_Ref_ES_App.
 */
fun parse_List_Ref_ES_App(json: JsonElement, context: CallContext): List<Ref<ES_App>> = itemsOf(json, context, ::parse_Ref_ES_App)

/**
 * A page of app refs, with the cursor and optional total read by batchOf.
 */
fun parse_Batch_Ref_ES_App(json: JsonElement, context: CallContext): Batch<Ref<ES_App>> = batchOf(json, context, ::parse_Ref_ES_App)

/**
 * Reads three required fields, passed positionally as id, archived, arenaId.
 */
fun parse_ES_AppMetadata(json: JsonElement, context: CallContext): ES_AppMetadata =
    ES_AppMetadata(json.string("id"), json.bool("archived"), json.string("arenaId"))

/**
 * Writes back the same three keys parse_ES_AppMetadata requires.
 */
fun jsonify_ES_AppMetadata(value: ES_AppMetadata, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
}

/**
 * Takes the same ref path as parse_Ref_ES_App, but with the metadata parser.
 */
fun parse_Ref_ES_AppMetadata(json: JsonElement, context: CallContext): Ref<ES_AppMetadata> =
    context.registry.deserializeRef(json, context, ::parse_ES_AppMetadata)

fun parse_List_Ref_ES_AppMetadata(json: JsonElement, context: CallContext): List<Ref<ES_AppMetadata>> =
    itemsOf(json, context, ::parse_Ref_ES_AppMetadata)

/**
 * Writes no key, so none of EndpointAuthCreate's contents reach the builder.
 */
fun jsonify_EndpointAuthCreate(value: EndpointAuthCreate, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Writes {} for None and {"value": {}} for Value. The update type inside a Value is never written,
 * only the fact that an update is present.
 */
fun jsonify_KOption_EndpointAppLevelAuthUpdateType(value: KOption<EndpointAppLevelAuthUpdateType>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    if (value is KOption.Value) builder.putObject("value") {}
}

/**
 * Puts the ordering constant's name as a bare value.
 */
fun jsonify_AppsOrdering(value: AppsOrdering, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Never reads json, so any element yields a default AppInfo.
 */
fun parse_AppInfo(json: JsonElement, context: CallContext): AppInfo = AppInfo()

/**
 * Only the page envelope is really read, and each data element becomes a default AppInfo.
 */
fun parse_Batch_AppInfo(json: JsonElement, context: CallContext): Batch<AppInfo> = batchOf(json, context, ::parse_AppInfo)

/**
 * json is not read, and each element yields a default ES_SshKey.
 */
fun parse_ES_SshKey(json: JsonElement, context: CallContext): ES_SshKey = ES_SshKey()

/**
 * The list length follows the array even though each entry is a default key.
 */
fun parse_List_ES_SshKey(json: JsonElement, context: CallContext): List<ES_SshKey> = itemsOf(json, context, ::parse_ES_SshKey)

/**
 * Returns a default instance without looking at json.
 */
fun parse_AppConnectionError(json: JsonElement, context: CallContext): AppConnectionError = AppConnectionError()

/**
 * Returns a default header, so a header list keeps only its length.
 */
fun parse_HttpHeaderDTO(json: JsonElement, context: CallContext): HttpHeaderDTO = HttpHeaderDTO()

/**
 * Arguments are positional. id, messageType, successful, sentAt, duration and method are required,
 * and messageType is mapped by AppMessageDeliveryType.valueOf. sentAt must be epoch milliseconds,
 * and duration stays a string. Each header list keeps only its length. The presence of
 * httpClientError alone decides between a fresh AppMessageDeliveryClientErrorDTO and null.
 */
fun parse_AppMessageDeliveryDTO(json: JsonElement, context: CallContext): AppMessageDeliveryDTO =
    AppMessageDeliveryDTO(
        json.string("id"),
        AppMessageDeliveryType.valueOf(json.string("messageType")),
        json.fieldOrNull("webhook")?.let { parse_Ref_WebhookRecord(it, context) },
        json.stringOrNull("deliveryId"),
        json.bool("successful"),
        json.field("sentAt").asValue().longValue().aDateTime(),
        json.string("duration"),
        json.string("method"),
        json.stringOrNull("url"),
        json.fieldOrNull("requestHeaders")?.let { itemsOf(it, context, ::parse_HttpHeaderDTO) },
        json.stringOrNull("requestBody"),
        json.intOrNull("responseStatusCode"),
        json.fieldOrNull("responseHeaders")?.let { itemsOf(it, context, ::parse_HttpHeaderDTO) },
        json.stringOrNull("responseBody"),
        json.fieldOrNull("httpClientError")?.let { AppMessageDeliveryClientErrorDTO() }
    )

/**
 * A page of deliveries, each read through parse_AppMessageDeliveryDTO.
 */
fun parse_Batch_AppMessageDeliveryDTO(json: JsonElement, context: CallContext): Batch<AppMessageDeliveryDTO> =
    batchOf(json, context, ::parse_AppMessageDeliveryDTO)

// endregion

// region Menu items, contexts, rights, UI extensions

fun parse_ApplicationMenuItem(json: JsonElement, context: CallContext): ApplicationMenuItem =
    ApplicationMenuItem(json.string("applicationId"), json.string("menuId"))

/**
 * parse_ApplicationMenuItem requires both keys, so both are always written.
 */
fun jsonify_ApplicationMenuItem(value: ApplicationMenuItem, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("applicationId", value.applicationId)
    builder.put("menuId", value.menuId)
}

/**
 * One menu item per array element, in order.
 */
fun parse_List_ApplicationMenuItem(json: JsonElement, context: CallContext): List<ApplicationMenuItem> =
    itemsOf(json, context, ::parse_ApplicationMenuItem)

/**
 * className picks the case: "OneApp" also needs appId, while "AllApps" needs only menuItems. A
 * missing or other className throws with that name, or null, in the message.
 */
fun parse_ApplicationMenuItemsUpdate(json: JsonElement, context: CallContext): ApplicationMenuItemsUpdate =
    when (val className = json.stringOrNull("className")) {
        "OneApp" -> ApplicationMenuItemsUpdate.OneApp(json.string("appId"), parse_List_ApplicationMenuItem(json.field("menuItems"), context))
        "AllApps" -> ApplicationMenuItemsUpdate.AllApps(parse_List_ApplicationMenuItem(json.field("menuItems"), context))
        else -> error("Unknown ApplicationMenuItemsUpdate class: $className")
    }

/**
 * Writes className first and then the fields of the case in the shape the parser above expects.
 */
fun jsonify_ApplicationMenuItemsUpdate(value: ApplicationMenuItemsUpdate, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("className", value::class.simpleName!!)
    when (value) {
        is ApplicationMenuItemsUpdate.OneApp -> {
            builder.put("appId", value.appId)
            // Each menu item becomes its own nested object through jsonify_ApplicationMenuItem.
            builder.putObjects("menuItems", value.menuItems) { jsonify_ApplicationMenuItem(it, this, registry) }
        }
        is ApplicationMenuItemsUpdate.AllApps -> builder.putObjects("menuItems", value.menuItems) { jsonify_ApplicationMenuItem(it, this, registry) }
    }
}

/**
 * Ignores json and returns a default MenuActionContextIn.
 */
fun parse_MenuActionContextIn(json: JsonElement, context: CallContext): MenuActionContextIn = MenuActionContextIn()

/**
 * Writes no fields, to match a parser that reads none.
 */
fun jsonify_MenuActionContextIn(value: MenuActionContextIn, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * json is never read, so the result is always a default instance.
 */
fun parse_AppActionResult(json: JsonElement, context: CallContext): AppActionResult = AppActionResult()

/**
 * The builder is left untouched.
 */
fun jsonify_AppActionResult(value: AppActionResult, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Returns a default execution result whatever the element holds.
 */
fun parse_ApplicationExecutionResult(json: JsonElement, context: CallContext): ApplicationExecutionResult = ApplicationExecutionResult()

/**
 * None of Action's contents are written.
 */
fun jsonify_Action(value: Action, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Returns a default command detail without reading json.
 */
fun parse_CommandDetail(json: JsonElement, context: CallContext): CommandDetail = CommandDetail()

/**
 * The list keeps the array's length, and each entry is a default instance.
 */
fun parse_List_CommandDetail(json: JsonElement, context: CallContext): List<CommandDetail> = itemsOf(json, context, ::parse_CommandDetail)

// The kinds of permission context travel with their "className" through the registry.
fun jsonify_PermissionContextIdentifier(value: PermissionContextIdentifier, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    jsonifyPolymorphic(value, builder, registry)
}

/**
 * The registry alone picks the identifier class from the object it receives.
 */
fun parse_PermissionContextIdentifier(json: JsonElement, context: CallContext): PermissionContextIdentifier = parsePolymorphic(json, context)

/**
 * Context values take the same className-plus-registry path as the identifiers above.
 */
fun jsonify_PermissionContextApi(value: PermissionContextApi, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    jsonifyPolymorphic(value, builder, registry)
}

/**
 * The registry decides which context class is built.
 */
fun parse_PermissionContextApi(json: JsonElement, context: CallContext): PermissionContextApi = parsePolymorphic(json, context)

// The organization as a context carries nothing but its "className".
fun parse_GlobalPermissionContextIdentifier(json: JsonElement, context: CallContext): GlobalPermissionContextIdentifier =
    GlobalPermissionContextIdentifier

/**
 * Nothing to write, because the parser returns the object without reading json.
 */
fun jsonify_GlobalPermissionContextIdentifier(value: GlobalPermissionContextIdentifier, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Returns the object whatever json holds.
 */
fun parse_GlobalPermissionContext(json: JsonElement, context: CallContext): GlobalPermissionContext = GlobalPermissionContext

/**
 * The organization context has no fields to write.
 */
fun jsonify_GlobalPermissionContext(value: GlobalPermissionContext, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Each element is resolved to its context class through parse_PermissionContextApi.
 */
fun parse_List_PermissionContextApi(json: JsonElement, context: CallContext): List<PermissionContextApi> =
    itemsOf(json, context, ::parse_PermissionContextApi)

/**
 * Read by name. valueOf throws for a status name the enum lacks.
 */
fun parse_RightStatus(json: JsonElement, context: CallContext): RightStatus = RightStatus.valueOf(json.asValue().stringValue())

/**
 * rightCode and status are required, and modificationTimestamp is optional epoch milliseconds.
 */
fun parse_RightDTO(json: JsonElement, context: CallContext): RightDTO =
    RightDTO(json.string("rightCode"), parse_RightStatus(json.field("status"), context), json.dateTimeOrNull("modificationTimestamp"))

/**
 * Mirrors parse_RightDTO: the timestamp is written only when set, and status is written by name.
 */
fun jsonify_RightDTO(value: RightDTO, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.modificationTimestamp?.let { builder.put("modificationTimestamp", it.millis) }
    builder.put("rightCode", value.rightCode)
    builder.put("status", value.status.name)
}

/**
 * One right per array element, in order.
 */
fun parse_List_RightDTO(json: JsonElement, context: CallContext): List<RightDTO> = itemsOf(json, context, ::parse_RightDTO)

/**
 * None of RightUpdateDTO's contents are written.
 */
fun jsonify_RightUpdateDTO(value: RightUpdateDTO, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Returns a default instance without reading json.
 */
fun parse_RightUpdateDTO(json: JsonElement, context: CallContext): RightUpdateDTO = RightUpdateDTO()

/**
 * application and applicationMetadata are read as refs through the registry, and context as a
 * polymorphic value. rights may be absent and then stays null, while allowedOperations is a
 * required array of strings.
 */
fun parse_ApplicationAuthorizationInContext(json: JsonElement, context: CallContext): ApplicationAuthorizationInContext =
    ApplicationAuthorizationInContext(
        parse_Ref_ES_App(json.field("application"), context),
        parse_Ref_ES_AppMetadata(json.field("applicationMetadata"), context),
        parse_PermissionContextApi(json.field("context"), context),
        json.fieldOrNull("rights")?.let { parse_List_RightDTO(it, context) },
        stringsOf(json.field("allowedOperations"))
    )

/**
 * One authorization per array element, each read as above.
 */
fun parse_List_ApplicationAuthorizationInContext(json: JsonElement, context: CallContext): List<ApplicationAuthorizationInContext> =
    itemsOf(json, context, ::parse_ApplicationAuthorizationInContext)

// Extensions of a kind this client does not know are left out of the list.
fun parse_ListNullable_AppUiExtensionApi(json: JsonElement, context: CallContext): List<AppUiExtensionApi>? =
    (json as? JsonArray)?.elements()?.mapNotNull { context.registry.tryDeserialize<AppUiExtensionApi>(it.asObject(), context) }

/**
 * Each UI extension kind goes out as className plus whatever the registry's serializer writes for
 * its class.
 */
fun jsonify_AppUiExtensionIn(value: AppUiExtensionIn, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    jsonifyPolymorphic(value, builder, registry)
}

// endregion

// region Unfurls

fun jsonify_ApplicationUnfurl(value: ApplicationUnfurl, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * No fields of the pattern request are written.
 */
fun jsonify_ApplicationUnfurlPatternRequest(value: ApplicationUnfurlPatternRequest, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Writes only the literal className "Message", which equals the simple name of
 * ApplicationUnfurlContent.Message. No content fields follow.
 */
fun jsonify_Message(value: ApplicationUnfurlContent.Message, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("className", "Message")
}

/**
 * json is not read, so each domain comes out as a default instance.
 */
fun parse_ApplicationUnfurlDomain(json: JsonElement, context: CallContext): ApplicationUnfurlDomain = ApplicationUnfurlDomain()

/**
 * The list length follows the array.
 */
fun parse_List_ApplicationUnfurlDomain(json: JsonElement, context: CallContext): List<ApplicationUnfurlDomain> =
    itemsOf(json, context, ::parse_ApplicationUnfurlDomain)

/**
 * Returns a default pattern whatever the element holds.
 */
fun parse_ApplicationUnfurlPattern(json: JsonElement, context: CallContext): ApplicationUnfurlPattern = ApplicationUnfurlPattern()

fun parse_List_ApplicationUnfurlPattern(json: JsonElement, context: CallContext): List<ApplicationUnfurlPattern> =
    itemsOf(json, context, ::parse_ApplicationUnfurlPattern)

/**
 * Queue items are not read, and each one is a default instance.
 */
fun parse_ApplicationUnfurlQueueItem(json: JsonElement, context: CallContext): ApplicationUnfurlQueueItem = ApplicationUnfurlQueueItem()

fun parse_List_ApplicationUnfurlQueueItem(json: JsonElement, context: CallContext): List<ApplicationUnfurlQueueItem> =
    itemsOf(json, context, ::parse_ApplicationUnfurlQueueItem)

/**
 * Each result is a default instance, so only the array length matters to the list reader.
 */
fun parse_PostUnfurlContentResult(json: JsonElement, context: CallContext): PostUnfurlContentResult = PostUnfurlContentResult()

fun parse_List_PostUnfurlContentResult(json: JsonElement, context: CallContext): List<PostUnfurlContentResult> =
    itemsOf(json, context, ::parse_PostUnfurlContentResult)

// endregion

// region Marketplace

fun parse_MarketplaceApp(json: JsonElement, context: CallContext): MarketplaceApp = MarketplaceApp()

/**
 * Summaries are built as defaults without reading json.
 */
fun parse_MarketplaceAppSummary(json: JsonElement, context: CallContext): MarketplaceAppSummary = MarketplaceAppSummary()

fun parse_List_MarketplaceAppSummary(json: JsonElement, context: CallContext): List<MarketplaceAppSummary> =
    itemsOf(json, context, ::parse_MarketplaceAppSummary)

/**
 * The page keeps its cursor, total and length, and every summary is a default instance.
 */
fun parse_Batch_MarketplaceAppSummary(json: JsonElement, context: CallContext): Batch<MarketplaceAppSummary> =
    batchOf(json, context, ::parse_MarketplaceAppSummary)

/**
 * Comments are not read, so a page of them keeps only its cursor, total and length.
 */
fun parse_MarketplaceAppComment(json: JsonElement, context: CallContext): MarketplaceAppComment = MarketplaceAppComment()

fun parse_Batch_MarketplaceAppComment(json: JsonElement, context: CallContext): Batch<MarketplaceAppComment> =
    batchOf(json, context, ::parse_MarketplaceAppComment)

/**
 * Returns a default tag whatever the element holds.
 */
fun parse_MarketplaceAppTag(json: JsonElement, context: CallContext): MarketplaceAppTag = MarketplaceAppTag()

fun parse_Batch_MarketplaceAppTag(json: JsonElement, context: CallContext): Batch<MarketplaceAppTag> =
    batchOf(json, context, ::parse_MarketplaceAppTag)

/**
 * Returns a default instance without reading json.
 */
fun parse_HighlightedCommentData(json: JsonElement, context: CallContext): HighlightedCommentData = HighlightedCommentData()

/**
 * Review data is not read.
 */
fun parse_MarketplaceAppReviewData(json: JsonElement, context: CallContext): MarketplaceAppReviewData = MarketplaceAppReviewData()

/**
 * Puts the ordering constant's name as a bare value.
 */
fun jsonify_MarketplaceAppOrder(value: MarketplaceAppOrder, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Every field is optional and becomes null when left out. initialRights is read as a list and
 * turned into a set, so equal rights collapse: a list of three in which two are equal gives a set
 * of two.
 */
fun parse_AppPreset(json: JsonElement, context: CallContext): AppPreset =
    AppPreset(
        name = json.stringOrNull("name"),
        defaultExternalPicture = json.stringOrNull("defaultExternalPicture"),
        state = json.stringOrNull("state"),
        endpoint = json.stringOrNull("endpoint"),
        clientCredentialsFlowEnabled = json.boolOrNull("clientCredentialsFlowEnabled"),
        implicitFlowEnabled = json.boolOrNull("implicitFlowEnabled"),
        implicitFlowRedirectURIs = json.stringOrNull("implicitFlowRedirectURIs"),
        codeFlowEnabled = json.boolOrNull("codeFlowEnabled"),
        codeFlowRedirectURIs = json.stringOrNull("codeFlowRedirectURIs"),
        pkceRequired = json.boolOrNull("pkceRequired"),
        initialRights = json.fieldOrNull("initialRights")?.let { parse_List_DTO_Right(it, context).toSet() },
        hasSigningKey = json.boolOrNull("hasSigningKey"),
        hasPublicKeySignature = json.boolOrNull("hasPublicKeySignature"),
        pair = json.boolOrNull("pair")
    )

// endregion

// region Authentication modules

fun parse_ES_AuthModule(json: JsonElement, context: CallContext): ES_AuthModule =
    ES_AuthModule(json.string("id"), json.bool("archived"), json.string("arenaId"))

/**
 * Writes the three fields parse_ES_AuthModule requires.
 */
fun jsonify_ES_AuthModule(value: ES_AuthModule, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
}

/**
 * Resolved through deserializeRef, with parse_ES_AuthModule as the record parser.
 */
fun parse_Ref_ES_AuthModule(json: JsonElement, context: CallContext): Ref<ES_AuthModule> =
    context.registry.deserializeRef(json, context, ::parse_ES_AuthModule)

/**
 * Goes through tryDeserializeRef instead of deserializeRef. Its result may be null, hence the
 * nullable return type.
 */
fun parse_RefNullable_ES_AuthModule(json: JsonElement, context: CallContext): Ref<ES_AuthModule>? =
    context.registry.tryDeserializeRef(json, context, ::parse_ES_AuthModule)

/**
 * One module ref per array element, each read through parse_Ref_ES_AuthModule.
 */
fun parse_List_Ref_ES_AuthModule(json: JsonElement, context: CallContext): List<Ref<ES_AuthModule>> =
    itemsOf(json, context, ::parse_Ref_ES_AuthModule)

// Each kind of module settings is written by the serializer registered for its class.
fun jsonify_ES_AuthModuleSettings(value: ES_AuthModuleSettings, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    jsonifyPolymorphic(value, builder, registry)
}

/**
 * json is never read, so the result is a default AuthConfig.
 */
fun parse_AuthConfig(json: JsonElement, context: CallContext): AuthConfig = AuthConfig()

/**
 * Returns a default usage without looking at json.
 */
fun parse_AuthModuleUsage(json: JsonElement, context: CallContext): AuthModuleUsage = AuthModuleUsage()

/**
 * The list keeps the array's length, and each entry is a default instance.
 */
fun parse_List_AuthModuleUsage(json: JsonElement, context: CallContext): List<AuthModuleUsage> = itemsOf(json, context, ::parse_AuthModuleUsage)

// endregion

// region Custom fields

fun jsonify_CFEntityTypeIdentifier(value: CFEntityTypeIdentifier, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * None of CFIdentifier's contents are written.
 */
fun jsonify_CFIdentifier(value: CFIdentifier, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * The input value goes out with no fields.
 */
fun jsonify_CFInputValue(value: CFInputValue, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * The constraint goes out with no fields.
 */
fun jsonify_CFConstraint(value: CFConstraint, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Creation parameters go out with no fields, and the builder is left untouched.
 */
fun jsonify_CFCreateParameters(value: CFCreateParameters, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Update parameters are written the same way as creation parameters, with no fields.
 */
fun jsonify_CFUpdateParameters(value: CFUpdateParameters, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * No fields of the enum value identifier are written.
 */
fun jsonify_CFEnumValueIdentifier(value: CFEnumValueIdentifier, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * No fields of a single modification are written.
 */
fun jsonify_CFEnumValueModification(value: CFEnumValueModification, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * No fields of the batch of modifications are written.
 */
fun jsonify_CFEnumValuesModification(value: CFEnumValuesModification, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * The custom field type object is written with no fields.
 */
fun jsonify_CFType(value: CFType, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * No fields of EnumValueData are written, and parse_EnumValueData reads none either.
 */
fun jsonify_EnumValueData(value: EnumValueData, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Puts the field type constant's name as a bare value.
 */
fun jsonify_CustomFieldType(value: CustomFieldType, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Puts the ordering constant's name as a bare value.
 */
fun jsonify_EnumValueOrdering(value: EnumValueOrdering, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Puts the access type constant's name as a bare value.
 */
fun jsonify_AccessType(value: AccessType, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Puts the scope type constant's name as a bare value.
 */
fun jsonify_ExtendedTypeScopeType(value: ExtendedTypeScopeType, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

// The kinds of scope and of extended type travel with their "className" through the registry.
fun jsonify_ExtendedTypeScope(value: ExtendedTypeScope, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    jsonifyPolymorphic(value, builder, registry)
}

/**
 * The registry decides which ExtendedType class is built.
 */
fun parse_ExtendedType(json: JsonElement, context: CallContext): ExtendedType = parsePolymorphic(json, context)

/**
 * One extended type per array element, each resolved by the registry.
 */
fun parse_List_ExtendedType(json: JsonElement, context: CallContext): List<ExtendedType> = itemsOf(json, context, ::parse_ExtendedType)

/**
 * Returns a default instance without reading json.
 */
fun parse_CustomFieldData(json: JsonElement, context: CallContext): CustomFieldData = CustomFieldData()

fun parse_List_CustomFieldData(json: JsonElement, context: CallContext): List<CustomFieldData> = itemsOf(json, context, ::parse_CustomFieldData)

/**
 * Enum values are not read, and each one is a default instance.
 */
fun parse_CFEnumValue(json: JsonElement, context: CallContext): CFEnumValue = CFEnumValue()

/**
 * Only the page envelope is read, and the values come out as defaults.
 */
fun parse_Batch_CFEnumValue(json: JsonElement, context: CallContext): Batch<CFEnumValue> = batchOf(json, context, ::parse_CFEnumValue)

fun parse_EnumValueData(json: JsonElement, context: CallContext): EnumValueData = EnumValueData()

/**
 * The list keeps the array's length.
 */
fun parse_List_EnumValueData(json: JsonElement, context: CallContext): List<EnumValueData> = itemsOf(json, context, ::parse_EnumValueData)

fun parse_Batch_EnumValueData(json: JsonElement, context: CallContext): Batch<EnumValueData> = batchOf(json, context, ::parse_EnumValueData)

/**
 * Returns a default value whatever the element holds.
 */
fun parse_CFValue(json: JsonElement, context: CallContext): CFValue = CFValue()

/**
 * The page keeps its cursor, total and length, and the values are defaults.
 */
fun parse_Batch_CFValue(json: JsonElement, context: CallContext): Batch<CFValue> = batchOf(json, context, ::parse_CFValue)

/**
 * The record needs id, archived and arenaId.
 */
fun parse_CustomField(json: JsonElement, context: CallContext): CustomField =
    CustomField(json.string("id"), json.bool("archived"), json.string("arenaId"))

/**
 * Writes back the same three keys parse_CustomField requires.
 */
fun jsonify_CustomField(value: CustomField, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
}

/**
 * Resolved through the registry's deserializeRef, with parse_CustomField as the record parser.
 */
fun parse_Ref_CustomField(json: JsonElement, context: CallContext): Ref<CustomField> =
    context.registry.deserializeRef(json, context, ::parse_CustomField)

/**
 * One custom field ref per array element.
 */
fun parse_List_Ref_CustomField(json: JsonElement, context: CallContext): List<Ref<CustomField>> = itemsOf(json, context, ::parse_Ref_CustomField)

// endregion

// region Permission editor and legacy permissions

fun parse_RightDescriptorDTO(json: JsonElement, context: CallContext): RightDescriptorDTO = RightDescriptorDTO()

/**
 * The list keeps the array's length, and each descriptor is a default instance.
 */
fun parse_List_RightDescriptorDTO(json: JsonElement, context: CallContext): List<RightDescriptorDTO> =
    itemsOf(json, context, ::parse_RightDescriptorDTO)

/**
 * Returns a default role without reading json.
 */
fun parse_RoleDTO(json: JsonElement, context: CallContext): RoleDTO = RoleDTO()

fun parse_List_RoleDTO(json: JsonElement, context: CallContext): List<RoleDTO> = itemsOf(json, context, ::parse_RoleDTO)

/**
 * elements is a required array of strings.
 */
fun parse_XScopeApi(json: JsonElement, context: CallContext): XScopeApi = XScopeApi(stringsOf(json.field("elements")))

/**
 * elements goes out as an array of strings, in list order.
 */
fun jsonify_XScopeApi(value: XScopeApi, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putStrings("elements", value.elements)
}

/**
 * Puts the role scope constant's name as a bare value.
 */
fun jsonify_PermissionRoleScope(value: PermissionRoleScope, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Only typeCode is read.
 */
fun parse_DTO_RightType(json: JsonElement, context: CallContext): DTO_RightType = DTO_RightType(json.string("typeCode"))

/**
 * rightType is a nested object holding typeCode, and rights is read by parse_List_DTO_Right.
 */
fun parse_DTO_Rights(json: JsonElement, context: CallContext): DTO_Rights =
    DTO_Rights(parse_DTO_RightType(json.field("rightType"), context), parse_List_DTO_Right(json.field("rights"), context))

/**
 * Writes rights first, then rightType as a nested object holding typeCode, which is the shape
 * parse_DTO_Rights reads.
 */
fun jsonify_DTO_Rights(value: DTO_Rights, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObjects("rights", value.rights) { jsonify_DTO_Right(it, this, registry) }
    builder.putObject("rightType") { put("typeCode", value.rightType.typeCode) }
}

/**
 * title, an integer priority and the rights list are all required.
 */
fun parse_DTO_RightsGroup(json: JsonElement, context: CallContext): DTO_RightsGroup =
    DTO_RightsGroup(json.string("title"), json.int("priority"), parse_List_DTO_Right(json.field("rights"), context))

/**
 * code and its deps string array are both required.
 */
fun parse_DTO_RightsDeps(json: JsonElement, context: CallContext): DTO_RightsDeps =
    DTO_RightsDeps(json.string("code"), stringsOf(json.field("deps")))

/**
 * Reads three required arrays: rights entries through parse_DTO_Rights, groups through
 * parse_DTO_RightsGroup and deps through parse_DTO_RightsDeps.
 */
fun parse_DTO_RightsWithHierarchy(json: JsonElement, context: CallContext): DTO_RightsWithHierarchy =
    DTO_RightsWithHierarchy(
        itemsOf(json.field("rights"), context, ::parse_DTO_Rights),
        itemsOf(json.field("rightsGroups"), context, ::parse_DTO_RightsGroup),
        itemsOf(json.field("deps"), context, ::parse_DTO_RightsDeps)
    )

/**
 * Writes the three arrays parse_DTO_RightsWithHierarchy needs. Groups and deps are written inline
 * here rather than by writers of their own.
 */
fun jsonify_DTO_RightsWithHierarchy(value: DTO_RightsWithHierarchy, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // Each dependency becomes an object with code and a deps array: code r1 with deps [r2] gives
    // {"code":"r1","deps":["r2"]}.
    builder.putObjects("deps", value.deps) {
        put("code", it.code)
        putStrings("deps", it.deps)
    }
    // Each rights entry reuses jsonify_DTO_Rights, so it carries rightType as a nested object.
    builder.putObjects("rights", value.rights) { jsonify_DTO_Rights(it, this, registry) }
    // Each group writes priority, its rights and title, the three keys parse_DTO_RightsGroup
    // requires.
    builder.putObjects("rightsGroups", value.rightsGroups) { group ->
        put("priority", group.priority)
        putObjects("rights", group.rights) { jsonify_DTO_Right(it, this, registry) }
        put("title", group.title)
    }
}

/**
 * Returns a default role without reading json.
 */
fun parse_DTO_Role(json: JsonElement, context: CallContext): DTO_Role = DTO_Role()

/**
 * The array's length follows the JSON, and each role is a default instance.
 */
fun parse_Array_DTO_Role(json: JsonElement, context: CallContext): Array<DTO_Role> = itemsOf(json, context, ::parse_DTO_Role).toTypedArray()

/**
 * Full rights are not read, and the result is a default instance.
 */
fun parse_DTO_ServiceFullRights(json: JsonElement, context: CallContext): DTO_ServiceFullRights = DTO_ServiceFullRights()

fun parse_DTO_ServiceRights(json: JsonElement, context: CallContext): DTO_ServiceRights = DTO_ServiceRights()

/**
 * The list keeps the array's length, and each entry is a default instance.
 */
fun parse_List_DTO_ServiceRights(json: JsonElement, context: CallContext): List<DTO_ServiceRights> = itemsOf(json, context, ::parse_DTO_ServiceRights)

/**
 * rights is an array of objects, each holding a "first" string and a "second" string array, and
 * each object is read into a Pair. For example, {"rights":[{"first":"p","second":["a","b"]}]}
 * gives [("p", ["a", "b"])].
 */
fun parse_DTO_ProfileRights(json: JsonElement, context: CallContext): DTO_ProfileRights =
    DTO_ProfileRights(itemsOf(json.field("rights"), context) { it, _ -> Pair(it.string("first"), stringsOf(it.field("second"))) })

/**
 * Reads the same list-of-pairs shape as parse_DTO_ProfileRights.
 */
fun parse_DTO_TeamRights(json: JsonElement, context: CallContext): DTO_TeamRights =
    DTO_TeamRights(itemsOf(json.field("rights"), context) { it, _ -> Pair(it.string("first"), stringsOf(it.field("second"))) })

// endregion

// region Settings

fun jsonify_PushNotificationsPlatform(value: PushNotificationsPlatform, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    // Puts the platform constant's name as a bare value.
    builder.value(value.name)
}

/**
 * Read by name. An unknown theme name throws from valueOf.
 */
fun parse_DarkTheme(json: JsonElement, context: CallContext): DarkTheme = DarkTheme.valueOf(json.asValue().stringValue())

/**
 * Three cases: None writes nothing, Value with a theme writes its name under "value", and
 * Value(null) hands null to put.
 */
fun jsonify_KOption_DarkThemeNullable(value: KOption<DarkTheme?>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    if (value is KOption.Value) builder.put("value", value.value?.name)
}

/**
 * Returns default typography settings without reading json.
 */
fun parse_TypographySettings(json: JsonElement, context: CallContext): TypographySettings = TypographySettings()

/**
 * The builder is left untouched.
 */
fun jsonify_TypographySettings(value: TypographySettings, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Returns a default menu item whatever the element holds.
 */
fun parse_NavBarMenuItem(json: JsonElement, context: CallContext): NavBarMenuItem = NavBarMenuItem()

fun jsonify_NavBarMenuItem(value: NavBarMenuItem, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * The list keeps the array's length, and each item is a default instance.
 */
fun parse_List_NavBarMenuItem(json: JsonElement, context: CallContext): List<NavBarMenuItem> = itemsOf(json, context, ::parse_NavBarMenuItem)

// Null for anything but an array (a JSON null).
fun parse_ListNullable_NavBarMenuItem(json: JsonElement, context: CallContext): List<NavBarMenuItem>? =
    (json as? JsonArray)?.let { parse_List_NavBarMenuItem(it, context) }

/**
 * No fields of the toggle state are written.
 */
fun jsonify_ToggleState(value: ToggleState, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * No fields of the dashboard item state are written.
 */
fun jsonify_DashboardItemState(value: DashboardItemState, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * No fields of the project dashboard item state are written.
 */
fun jsonify_ProjectDashboardItemState(value: ProjectDashboardItemState, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Returns default settings without reading json.
 */
fun parse_GlobalNotificationSettings(json: JsonElement, context: CallContext): GlobalNotificationSettings = GlobalNotificationSettings()

fun parse_DTO_PushNotificationDevice(json: JsonElement, context: CallContext): DTO_PushNotificationDevice = DTO_PushNotificationDevice()

/**
 * The list keeps the array's length, and each device is a default instance.
 */
fun parse_List_DTO_PushNotificationDevice(json: JsonElement, context: CallContext): List<DTO_PushNotificationDevice> =
    itemsOf(json, context, ::parse_DTO_PushNotificationDevice)

/**
 * Arguments are positional and every field is optional, each becoming null when its key is absent.
 * darkTheme and firstDayOfWeek are read as enum names, and draftType goes through
 * parse_DraftDocumentType. For typographySettings only its presence matters, since its parser
 * reads nothing.
 */
fun parse_SettingsValue(json: JsonElement, context: CallContext): SettingsValue =
    SettingsValue(
        json.fieldOrNull("darkTheme")?.let { parse_DarkTheme(it, context) },
        json.stringOrNull("themeName"),
        json.fieldOrNull("firstDayOfWeek")?.let { parse_Weekday(it, context) },
        json.fieldOrNull("draftType")?.let { parse_DraftDocumentType(it, context) },
        json.fieldOrNull("typographySettings")?.let { parse_TypographySettings(it, context) },
        json.boolOrNull("todoFilters"),
        json.stringOrNull("calendarView"),
        json.boolOrNull("emailNotificationsEnabled"),
        json.stringOrNull("notificationEmail"),
        json.stringOrNull("preferredLanguage")
    )

/**
 * Writes only non-null fields, so a SettingsValue with every field null becomes an empty object.
 */
fun jsonify_SettingsValue(value: SettingsValue, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.calendarView?.let { builder.put("calendarView", it) }
    value.darkTheme?.let { builder.put("darkTheme", it.name) }
    // putContext hands jsonify_DraftDocumentType a builder for the "draftType" key.
    value.draftType?.let { jsonify_DraftDocumentType(it, builder.putContext("draftType"), registry) }
    value.emailNotificationsEnabled?.let { builder.put("emailNotificationsEnabled", it) }
    // putContext gives jsonify_Weekday a value builder for the key, where it puts the day's name.
    value.firstDayOfWeek?.let { jsonify_Weekday(it, builder.putContext("firstDayOfWeek"), registry) }
    value.notificationEmail?.let { builder.put("notificationEmail", it) }
    value.preferredLanguage?.let { builder.put("preferredLanguage", it) }
    value.themeName?.let { builder.put("themeName", it) }
    value.todoFilters?.let { builder.put("todoFilters", it) }
    // An empty nested object is written whenever typographySettings is set, and that presence is
    // all parse_SettingsValue needs to rebuild it.
    value.typographySettings?.let { builder.putObject("typographySettings") { jsonify_TypographySettings(it, this, registry) } }
}

// endregion

// region Test service

fun parse_Cached(json: JsonElement, context: CallContext): Cached = Cached()

/**
 * All three fields are required strings, passed positionally as data, id, arenaId.
 */
fun parse_TestRefData(json: JsonElement, context: CallContext): TestRefData =
    TestRefData(json.string("data"), json.string("id"), json.string("arenaId"))

/**
 * Resolved through deserializeRef, with parse_TestRefData as the record parser.
 */
fun parse_Ref_TestRefData(json: JsonElement, context: CallContext): Ref<TestRefData> =
    context.registry.deserializeRef(json, context, ::parse_TestRefData)

/**
 * dataList is a required array of refs, each read through parse_Ref_TestRefData.
 */
fun parse_TestRefResult(json: JsonElement, context: CallContext): TestRefResult =
    TestRefResult(itemsOf(json.field("dataList"), context, ::parse_Ref_TestRefData))

// The inheritors of Open travel with their "className" through the registry.
fun jsonify_Open(value: Open, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    jsonifyPolymorphic(value, builder, registry)
}

/**
 * The registry picks which Open inheritor is built.
 */
fun parse_Open(json: JsonElement, context: CallContext): Open = parsePolymorphic(json, context)

/**
 * Reads the single required integer i.
 */
fun parse_Open1(json: JsonElement, context: CallContext): Open1 = Open1(json.int("i"))

/**
 * Writes i, the only key parse_Open1 reads.
 */
fun jsonify_Open1(value: Open1, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("i", value.i)
}

/**
 * Reads the single required string s.
 */
fun parse_Open2(json: JsonElement, context: CallContext): Open2 = Open2(json.string("s"))

/**
 * Writes s, the only key parse_Open2 reads.
 */
fun jsonify_Open2(value: Open2, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("s", value.s)
}

/**
 * The registry builds the Interface value, and no className check happens here.
 */
fun parse_Interface(json: JsonElement, context: CallContext): Interface = parsePolymorphic(json, context)

/**
 * The registry picks the event class from the object.
 */
fun parse_TestEvent(json: JsonElement, context: CallContext): TestEvent = parsePolymorphic(json, context)

/**
 * An event goes out as className plus the fields its registered serializer writes.
 */
fun jsonify_TestEvent(value: TestEvent, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    jsonifyPolymorphic(value, builder, registry)
}

/**
 * Returns a default wrapper without reading json.
 */
fun parse_TestEventWrapper(json: JsonElement, context: CallContext): TestEventWrapper = TestEventWrapper()

/**
 * None of the wrapper's contents are written.
 */
fun jsonify_TestEventWrapper(value: TestEventWrapper, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * The registry picks the class built from the object.
 */
fun parse_WithObject(json: JsonElement, context: CallContext): WithObject = parsePolymorphic(json, context)

fun jsonify_WithObject(value: WithObject, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // className is followed by what the registry writes for the value's class.
    jsonifyPolymorphic(value, builder, registry)
}

/**
 * Returns a default instance whatever the element holds.
 */
fun parse_WithArena(json: JsonElement, context: CallContext): WithArena = WithArena()

/**
 * No fields are written.
 */
fun jsonify_WithArena(value: WithArena, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Returns a default result without reading json.
 */
fun parse_TestArenaRefResult(json: JsonElement, context: CallContext): TestArenaRefResult = TestArenaRefResult()

/**
 * The builder is left untouched.
 */
fun jsonify_TestArenaRefResult(value: TestArenaRefResult, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Ignores json and returns a default instance, so no part of the element is ever read.
 */
fun parse_TrickyNonParsablePayload(json: JsonElement, context: CallContext): TrickyNonParsablePayload = TrickyNonParsablePayload()

// endregion
