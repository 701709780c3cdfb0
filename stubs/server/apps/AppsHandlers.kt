package server.apps

import circlet.client.api.DTO_RightType
import circlet.client.api.DTO_Rights
import circlet.client.api.RightDTO
import circlet.client.api.SettingsValue
import circlet.client.api.XScopeApi
import circlet.client.api.apps.AppActionResult
import circlet.client.api.apps.ApplicationMenuItemsUpdate
import circlet.client.api.apps.ES_App
import circlet.client.api.impl.jsonify_AppActionResult
import circlet.client.api.impl.jsonify_ApplicationMenuItem
import circlet.client.api.impl.jsonify_ApplicationMenuItemsUpdate
import circlet.client.api.impl.jsonify_CustomField
import circlet.client.api.impl.jsonify_DTO_Rights
import circlet.client.api.impl.jsonify_DTO_RightsWithHierarchy
import circlet.client.api.impl.jsonify_ES_App
import circlet.client.api.impl.jsonify_ES_AuthModule
import circlet.client.api.impl.jsonify_RightDTO
import circlet.client.api.impl.jsonify_SettingsValue
import circlet.client.api.impl.jsonify_XScopeApi
import circlet.client.api.impl.parse_ApplicationIdentifier
import circlet.client.api.impl.parse_BatchInfo
import circlet.client.api.impl.parse_DarkTheme
import circlet.client.api.impl.parse_DraftDocumentType
import circlet.client.api.impl.parse_ProfileIdentifier
import circlet.client.api.impl.parse_TypographySettings
import circlet.client.api.impl.parse_Weekday
import circlet.client.api.ProfileIdentifier
import circlet.client.api.apps.ApplicationIdentifier
import circlet.common.permissions.RightStatus
import circlet.platform.api.now
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.jsonElement
import runtime.json.jsonObjectNode
import runtime.json.jsonValueText
import runtime.json.stringValue
import runtime.json.unwrap
import server.CallBase
import server.StandInServer
import server.notFound

/**
 * The applications, permissions and settings services of the stand-in server, over the data
 * seedApps puts in the store: applications with their menu items, contexts and rights, the
 * marketplace, authentication modules, custom fields, the legacy rights, and each member's
 * settings. Changing calls change the store and reading calls read it back.
 */
internal fun StandInServer.appsHandlers() {
    store.seedApps()
    applicationHandlers()
    rightsHandlers()
    settingsHandlers()
    adminHandlers()
}

private fun JsonObject.string(key: String): String = this[key]?.asValue()?.stringValue() ?: throw notFound("No $key")

private fun JsonObject.bool(key: String): Boolean = this[key]!!.asValue().boolValue()

private fun JsonObject.strings(key: String): List<String> = this[key]!!.asArray().elements().map { it.asValue().stringValue() }

private fun arrayJson(build: JsonArrayBuilderContext.() -> Unit): JsonElement = jsonElement(jsonValueText { array(build) })

private fun valueJson(value: Boolean): JsonElement = jsonElement(jsonValueText { value(value) })

private fun valueJson(value: Int): JsonElement = jsonElement(jsonValueText { value(value) })

/**
 * The application an ApplicationIdentifier names.
 */
private fun CallBase.appOf(identifier: JsonElement): ES_App =
    when (val application = parse_ApplicationIdentifier(identifier, context)) {
        is ApplicationIdentifier.Id -> store.apps[application.id]
    } ?: throw notFound("Application ${identifier} is not found")

/**
 * The kind of permission context an identifier names: its "className".
 */
private fun contextOf(identifier: JsonElement): String = identifier.asObject().string("className")

/**
 * An application record with its "className", for the client to keep in its arena.
 */
private fun CallBase.appJson(app: ES_App): JsonObject = jsonObjectNode {
    put("className", "ES_App")
    jsonify_ES_App(app, this, registry)
}

private fun CallBase.menuItemsJson(): JsonElement = arrayJson {
    store.menuItems.all().flatten().forEach { row -> push { jsonify_ApplicationMenuItem(row.item, this, registry) } }
}

private fun StandInServer.applicationHandlers() {
    rpc("Applications/createApp") { payload -> appJson(store.newApp(payload.string("name"))) }

    rpc("Applications/getAppById") { payload -> appJson(appOf(payload["application"]!!)) }

    rpc("Applications/haveAnyApps") { valueJson(store.apps.all().any { !it.archived }) }

    // Archiving keeps the application, so that it can be restored.
    for ((method, archived) in listOf("archiveApp" to true, "restoreApp" to false)) {
        rpc("Applications/$method") { payload ->
            store.putApp(appOf(payload["application"]!!).copy(archived = archived))
            null
        }
    }

    // By name (a part of it, any case), archived ones only when asked for, by name.
    rpc("Applications/getAppsPaged") { payload ->
        val name = payload["name"]?.asValue()?.stringValue()
        val withArchived = payload["withArchived"]?.asValue()?.boolValue() ?: false
        val found = store.apps.all().filter { (withArchived || !it.archived) && (name == null || it.name.contains(name, ignoreCase = true)) }.sortedBy { it.name }
        val info = parse_BatchInfo(payload["batchInfo"]!!, context)
        val from = info.offset?.toIntOrNull() ?: 0
        val data = found.drop(from).take(info.batchSize)
        jsonObjectNode {
            put("next", (from + data.size).toString())
            put("totalCount", found.size)
            putArray("data") { data.forEach { push(appJson(it)) } }
        }
    }

    rpc("ApplicationMenuItems/menuItems") { menuItemsJson() }

    // Runs the action of one menu item: the run is kept in the store.
    rpc("ApplicationMenuItems/executeMenuAction") { payload ->
        val app = appOf(payload["application"]!!)
        val code = payload.string("menuItemUniqueCode")
        store.menuItems[app.id]?.firstOrNull { it.uniqueCode == code } ?: throw notFound("${app.name} has no menu item $code")
        store.menuActionRuns.put("run-${store.menuActionRuns.all().size + 1}", MenuActionRun(app.id, code, session.subject, payload.bool("isRetry")))
        jsonObjectNode { jsonify_AppActionResult(AppActionResult(), this, registry) }
    }

    // Every change of an application's menu items is pushed as that application's new items.
    flux("ApplicationMenuItems/menuItemUpdates") {
        onChange(store.menuItems) { change ->
            val update = ApplicationMenuItemsUpdate.OneApp(change.id, change.new.orEmpty().map { it.item })
            push(jsonObjectNode { jsonify_ApplicationMenuItemsUpdate(update, this, registry) })
        }
        null
    }

    rpc("ApplicationAuthCodeFlow/issueToken") { payload ->
        val app = appOf(payload["application"]!!)
        store.issuedAppTokens.put(app.id, payload.string("scope"))
        jsonObjectNode { }
    }

    for (method in listOf("enableAppUi", "disableAppUi", "enableAppUiForMe", "disableAppUiForMe")) {
        rpc("ApplicationUiExtensions/$method") { payload ->
            val app = appOf(payload["application"]!!)
            val who = if (method.endsWith("ForMe")) session.subject else ""
            store.appUiEnabled.put("${contextKey(app.id, contextOf(payload["contextIdentifier"]!!))}@$who", method.startsWith("enable"))
            null
        }
    }

    // The calling application's unfurl domains (the application signs in as itself).
    rpc("ApplicationUnfurls/updateUnfurlDomains") { payload ->
        store.unfurlDomains.put(session.subject, payload.strings("domains"))
        null
    }

    rpc("ApplicationUnfurls/getUnfurlDomains") { payload ->
        val application = parse_ApplicationIdentifier(payload["application"]!!, context) as ApplicationIdentifier.Id
        arrayJson { store.unfurlDomains[application.id].orEmpty().forEach { push { } } }
    }

    rpc("ApplicationsMC/listCommands") { payload ->
        arrayJson { store.appCommands[payload.string("application")].orEmpty().forEach { push { } } }
    }

    rpc("MarketplaceApps/getAppTotalCount") { valueJson(store.marketplace.all().size) }

    // Installing a marketplace application creates an application of its name, or of the name given.
    rpc("MarketplaceApps/installApp") { payload ->
        val listed = store.marketplace[payload.string("marketplaceAppId")] ?: throw notFound("No marketplace application ${payload["marketplaceAppId"]}")
        val name = payload["name"]?.asValue()?.stringValue() ?: listed.name
        appJson(store.newApp(name))
    }
}

private fun StandInServer.rightsHandlers() {
    rpc("ApplicationRights/getAuthorizedRights") { payload ->
        val app = appOf(payload["application"]!!)
        val rights = store.appRights[contextKey(app.id, contextOf(payload["contextIdentifier"]!!))].orEmpty().values
        arrayJson { rights.forEach { right -> push { jsonify_RightDTO(right, this, registry) } } }
    }

    // Asked-for rights not granted yet become requested.
    rpc("ApplicationRights/requestRights") { payload ->
        val app = appOf(payload["application"]!!)
        val key = contextKey(app.id, contextOf(payload["contextIdentifier"]!!))
        val rights = store.appRights[key].orEmpty().toMutableMap()
        for (code in payload.strings("rightCodes")) {
            if (rights[code]?.status != RightStatus.GRANTED) rights[code] = RightDTO(code, RightStatus.REQUESTED, now)
        }
        store.appRights.put(key, rights)
        null
    }

    rpc("ApplicationContexts/allowedOperations") { payload ->
        val app = appOf(payload["application"]!!)
        val operations = store.allowedOperations[contextKey(app.id, contextOf(payload["contextIdentifier"]!!))].orEmpty()
        arrayJson { operations.forEach { push(it) } }
    }

    rpc("ApplicationContexts/authorizeInContext") { payload ->
        val app = appOf(payload["application"]!!)
        val key = contextKey(app.id, contextOf(payload["contextIdentifier"]!!))
        if (store.allowedOperations[key] == null) store.allowedOperations.put(key, emptyList())
        null
    }

    rpc("ApplicationContexts/removeAuthorization") { payload ->
        val app = appOf(payload["application"]!!)
        val key = contextKey(app.id, contextOf(payload["contextIdentifier"]!!))
        store.allowedOperations.remove(key)
        store.appRights.remove(key)
        null
    }

    rpc("ApplicationContexts/getAuthorizedApplications") { payload ->
        val context = contextOf(payload["contextIdentifier"]!!)
        val authorized = store.apps.all().filter { store.allowedOperations[contextKey(it.id, context)] != null }
        arrayJson { authorized.forEach { push(appJson(it)) } }
    }

    rpc("PermissionLegacy/getAllRights") {
        val all = store.legacyRights[ALL_RIGHTS] ?: throw notFound("No rights")
        jsonObjectNode { jsonify_DTO_RightsWithHierarchy(all, this, registry) }
    }

    // The global rights of the signed-in member.
    rpc("PermissionLegacy/ownPermissions") {
        val all = store.legacyRights[ALL_RIGHTS]!!.rights.flatMap { it.rights }
        val mine = store.memberRights[session.subject].orEmpty()
        val rights = DTO_Rights(DTO_RightType("Global"), all.filter { it.code in mine })
        jsonObjectNode { jsonify_DTO_Rights(rights, this, registry) }
    }

    // A scope's text is its elements separated by whitespace; a repeated element counts once.
    rpc("PermissionEditor/resolveScope") { payload ->
        val elements = payload.string("scope").split(Regex("\\s+")).filter { it.isNotEmpty() }.distinct()
        jsonObjectNode { jsonify_XScopeApi(XScopeApi(elements), this, registry) }
    }

    // One descriptor per right of the legacy model.
    rpc("PermissionEditor/allAcceptableRightDescriptors") { payload ->
        contextOf(payload["contextIdentifier"]!!)
        arrayJson { store.legacyRights[ALL_RIGHTS]!!.rights.flatMap { it.rights }.forEach { push { } } }
    }
}

/**
 * The member a ProfileIdentifier names, by username (Me is the signed-in member).
 */
private fun CallBase.usernameOf(identifier: JsonElement): String =
    when (val profile = parse_ProfileIdentifier(identifier, context)) {
        ProfileIdentifier.Me -> session.subject
        is ProfileIdentifier.Username -> profile.username
        is ProfileIdentifier.Id -> profile.id
    }

private val NO_SETTINGS = SettingsValue(null, null, null, null, null, null, null, null, null, null)

/**
 * What an option argument ({} or {"value": ...}) sets: null when it is none, else [read] of the
 * value (which reads a JSON null as null).
 */
private fun <T> JsonObject.option(key: String, read: (JsonElement) -> T): Pair<T?, Boolean> {
    val option = this[key]?.asObject() ?: return null to false
    if (!unwrap(option).has("value")) return null to false
    return option["value"]?.let(read) to true
}

private fun StandInServer.settingsHandlers() {
    fun CallBase.settingsJson(username: String): JsonObject =
        jsonObjectNode { jsonify_SettingsValue(store.settings[username] ?: NO_SETTINGS, this, registry) }

    rpc("Settings/getSettings") { payload -> settingsJson(usernameOf(payload["profile"]!!)) }

    rpc("Settings/settings") { settingsJson(session.subject) }

    // Plain arguments change their setting when given; an option changes it when set, also to null.
    rpc("Settings/setSettings") { payload ->
        val username = usernameOf(payload["profile"]!!)
        var value = store.settings[username] ?: NO_SETTINGS
        fun string(key: String, old: String?) = payload.option(key) { it.asValue().stringValue() }.let { (new, set) -> if (set) new else old }
        val (darkTheme, darkThemeSet) = payload.option("darkTheme") { parse_DarkTheme(it, context) }
        value = SettingsValue(
            darkTheme = if (darkThemeSet) darkTheme else value.darkTheme,
            themeName = string("themeName", value.themeName),
            firstDayOfWeek = payload["firstDayOfWeek"]?.let { parse_Weekday(it, context) } ?: value.firstDayOfWeek,
            draftType = payload["draftType"]?.let { parse_DraftDocumentType(it, context) } ?: value.draftType,
            typographySettings = payload["typographySettings"]?.let { parse_TypographySettings(it, context) } ?: value.typographySettings,
            todoFilters = payload["todoFilters"]?.asValue()?.boolValue() ?: value.todoFilters,
            calendarView = string("calendarView", value.calendarView),
            emailNotificationsEnabled = payload["emailNotificationsEnabled"]?.asValue()?.boolValue() ?: value.emailNotificationsEnabled,
            notificationEmail = string("notificationEmail", value.notificationEmail),
            preferredLanguage = string("preferredLanguage", value.preferredLanguage)
        )
        store.settings.put(username, value)
        null
    }

    // The signed-in member's email settings; the answer is the settings as stored then.
    rpc("Settings/updateNotificationSettings") { payload ->
        val value = store.settings[session.subject] ?: NO_SETTINGS
        val (email, emailSet) = payload.option("notificationEmail") { it.asValue().stringValue() }
        store.settings.put(session.subject, value.copy(
            emailNotificationsEnabled = payload["emailNotificationsEnabled"]?.asValue()?.boolValue() ?: value.emailNotificationsEnabled,
            notificationEmail = if (emailSet) email else value.notificationEmail
        ))
        settingsJson(session.subject)
    }
}

private fun StandInServer.adminHandlers() {
    rpc("AuthModules/authModules") { payload ->
        val withDisabled = payload.bool("withDisabled")
        val modules = store.authModules.all().filter { withDisabled || it.enabled }
        arrayJson {
            modules.forEach { row ->
                push {
                    put("className", "ES_AuthModule")
                    jsonify_ES_AuthModule(row.module, this, registry)
                }
            }
        }
    }

    rpc("AuthModules/deleteAuthModule") { payload ->
        store.authModules.remove(payload.string("id")) ?: throw notFound("No authentication module ${payload["id"]}")
        null
    }

    // The custom fields API's entity types and fields travel without fields: it lists every field.
    rpc("CustomFieldsApi/getCustomFields") { payload ->
        val withArchived = payload.bool("withArchived")
        arrayJson { store.customFields.all().filter { withArchived || !it.field.archived }.forEach { push { } } }
    }

    // The custom fields API: one list of enumeration values (see Store.enumValues).
    rpc("CustomFieldsEnumApi/createEnumValue") { payload ->
        val name = payload.string("enumValueToAdd")
        store.enumValues.put("value-${store.enumValues.all().size + 1}", name)
        jsonObjectNode { }
    }

    rpc("CustomFieldsEnumApi/getEnumValues") { payload ->
        val query = payload["query"]?.asValue()?.stringValue()
        val values = store.enumValues.all().filter { query == null || it.contains(query, ignoreCase = true) }
        val info = parse_BatchInfo(payload["batchInfo"]!!, context)
        val from = info.offset?.toIntOrNull() ?: 0
        val data = values.drop(from).take(info.batchSize)
        jsonObjectNode {
            put("next", (from + data.size).toString())
            put("totalCount", values.size)
            putArray("data") { data.forEach { push { } } }
        }
    }

    rpc("CustomFieldsService/customFields") { payload ->
        val typeKey = payload.string("typeKey")
        val withArchived = payload.bool("withArchived")
        val fields = store.customFields.all().filter { it.typeKey == typeKey && (withArchived || !it.field.archived) }.sortedBy { it.order }
        arrayJson {
            fields.forEach { row ->
                push {
                    put("className", "CustomField")
                    jsonify_CustomField(row.field, this, registry)
                }
            }
        }
    }

    for ((method, archived) in listOf("archiveCustomField" to true, "restoreCustomField" to false)) {
        rpc("CustomFieldsService/$method") { payload ->
            val row = store.customFields[payload.string("id")]?.takeIf { it.typeKey == payload.string("typeKey") } ?: throw notFound("No custom field ${payload["id"]}")
            store.customFields.put(row.field.id, CustomFieldRow(row.field.copy(archived = archived), row.typeKey, row.order))
            null
        }
    }

    rpc("TestServices/countTo") { payload ->
        val to = payload["to"]!!.asValue().intValue()
        val info = parse_BatchInfo(payload["batchInfo"]!!, context)
        val from = info.offset?.toIntOrNull() ?: 0
        val data = (1..to).drop(from).take(info.batchSize)
        jsonObjectNode {
            put("next", (from + data.size).toString())
            put("totalCount", to)
            putArray("data") { data.forEach { push(it) } }
        }
    }
}
