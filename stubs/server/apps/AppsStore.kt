package server.apps

import circlet.client.api.DTO_Right
import circlet.client.api.DTO_RightType
import circlet.client.api.DTO_Rights
import circlet.client.api.DTO_RightsDeps
import circlet.client.api.DTO_RightsGroup
import circlet.client.api.DTO_RightsWithHierarchy
import circlet.client.api.RightDTO
import circlet.client.api.SettingsValue
import circlet.client.api.apps.AppArena
import circlet.client.api.apps.ApplicationMenuItem
import circlet.client.api.apps.ES_App
import circlet.client.api.apps.ES_AppMetadata
import circlet.client.api.auth.modules.ES_AuthModule
import circlet.client.api.fields.CustomField
import circlet.client.api.impl.jsonify_ES_App
import circlet.client.api.impl.jsonify_ES_AppMetadata
import circlet.common.permissions.RightStatus
import circlet.platform.api.now
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.jsonObjectNode
import server.Store
import server.Table

/**
 * A menu item as the stand-in keeps it: the item and the code its action is started by.
 */
class MenuItemRow(val item: ApplicationMenuItem, val uniqueCode: String)

/**
 * One run of a menu action: whose item, started by whom, and whether it was a retry.
 */
class MenuActionRun(val applicationId: String, val uniqueCode: String, val startedBy: String, val isRetry: Boolean)

class MarketplaceRow(val id: String, val name: String)

class AuthModuleRow(val module: ES_AuthModule, val key: String, val name: String, val enabled: Boolean)

class CustomFieldRow(val field: CustomField, val typeKey: String, val order: Int)

val Store.apps: Table<ES_App> get() = table("apps.apps")
val Store.menuItems: Table<List<MenuItemRow>> get() = table("apps.menuItems")
val Store.menuActionRuns: Table<MenuActionRun> get() = table("apps.menuActionRuns")

/**
 * The rights of an application in a context, by right code; keyed by [contextKey].
 */
val Store.appRights: Table<Map<String, RightDTO>> get() = table("apps.rights")

/**
 * The operations an application may do in a context; keyed by [contextKey]. An application with an
 * entry is authorized in that context.
 */
val Store.allowedOperations: Table<List<String>> get() = table("apps.allowedOperations")

val Store.issuedAppTokens: Table<String> get() = table("apps.issuedTokens")
val Store.appUiEnabled: Table<Boolean> get() = table("apps.uiEnabled")
val Store.unfurlDomains: Table<List<String>> get() = table("apps.unfurlDomains")
val Store.appCommands: Table<List<String>> get() = table("apps.commands")
val Store.marketplace: Table<MarketplaceRow> get() = table("apps.marketplace")
val Store.authModules: Table<AuthModuleRow> get() = table("apps.authModules")
val Store.customFields: Table<CustomFieldRow> get() = table("apps.customFields")

/**
 * The values of the enumeration custom fields of the custom fields API (the entity type and the
 * field travel without fields, so there is one list).
 */
val Store.enumValues: Table<String> get() = table("apps.enumValues")

/**
 * Every right of the legacy model (under [ALL_RIGHTS]) and the global rights each member has.
 */
val Store.legacyRights: Table<DTO_RightsWithHierarchy> get() = table("apps.legacyRights")
val Store.memberRights: Table<List<String>> get() = table("apps.memberRights")

/**
 * The personal settings of each member, by username.
 */
val Store.settings: Table<SettingsValue> get() = table("apps.settings")

const val ALL_RIGHTS = "all"
const val AUTH_MODULES_ARENA = "AuthModules"
const val CUSTOM_FIELDS_ARENA = "CustomFields"
val APP_METADATA_ARENA = "${AppArena.prefix}:ES_AppMetadata"

fun contextKey(applicationId: String, context: String) = "$applicationId@$context"

fun Store.newAppId(): String {
    val counters = table<Int>("apps.ids")
    val next = (counters["app"] ?: 0) + 1
    counters.put("app", next)
    return "app-$next"
}

/**
 * Keeps [app] and its metadata record, and puts both in their arenas for the client to resolve.
 */
fun Store.putApp(app: ES_App) {
    apps.put(app.id, app)
    val registry = ExtendableSerializationRegistry.global
    arena(AppArena.prefix).put(app.id, jsonObjectNode {
        put("className", "ES_App")
        jsonify_ES_App(app, this, registry)
    })
    arena(APP_METADATA_ARENA).put(app.id, jsonObjectNode {
        put("className", "ES_AppMetadata")
        jsonify_ES_AppMetadata(ES_AppMetadata(app.id, app.archived, APP_METADATA_ARENA), this, registry)
    })
}

@Suppress("DEPRECATION")
fun Store.newApp(name: String): ES_App {
    val id = newAppId()
    val app = ES_App(
        id = id, owner = null, ownerApp = null, clientId = "client-$id", name = name, picture = null,
        defaultExternalPicture = null, createdAt = now, kind = null, presentableName = name, applicationType = null,
        clientCredentialsFlowEnabled = null, codeFlowEnabled = null, codeFlowRedirectURIs = null, pkceRequired = null,
        implicitFlowEnabled = null, implicitFlowRedirectURIs = null, endpointURI = null, hasVerificationToken = null,
        hasSigningKey = null, endpointSslVerification = true, basicAuthUsername = null, hasBearerToken = null,
        sslKeystoreAuth = null, archived = false
    )
    putApp(app)
    return app
}

private fun right(code: String, title: String) = DTO_Right(code, title, "$title.", null)

/**
 * What the stand-in starts with: a chat bot application with two menu items, authorized in the
 * organization with one right granted and one requested; the rights of the legacy model and the
 * global rights of admin; a marketplace of two applications; two authentication modules (one
 * disabled); and two custom fields.
 */
fun Store.seedApps() {
    if (apps.all().isNotEmpty()) return
    val bot = newApp("Standup bot")
    menuItems.put(bot.id, listOf(
        MenuItemRow(ApplicationMenuItem(bot.id, "MESSAGE_MORE"), "remind-me"),
        MenuItemRow(ApplicationMenuItem(bot.id, "GLOBAL_ADD_MENU"), "new-standup")
    ))
    val global = "GlobalPermissionContextIdentifier"
    appRights.put(contextKey(bot.id, global), mapOf(
        "Profile.View" to RightDTO("Profile.View", RightStatus.GRANTED, now),
        "Channel.Post" to RightDTO("Channel.Post", RightStatus.REQUESTED, now)
    ))
    allowedOperations.put(contextKey(bot.id, global), listOf("read-profiles"))
    appCommands.put(bot.id, listOf("help", "standup"))

    val viewProfiles = right("Profile.View", "View profiles")
    val editProfiles = right("Profile.Edit", "Edit profiles")
    val createProjects = right("Project.Create", "Create projects")
    val postMessages = right("Channel.Post", "Post messages")
    legacyRights.put(ALL_RIGHTS, DTO_RightsWithHierarchy(
        rights = listOf(DTO_Rights(DTO_RightType("Global"), listOf(viewProfiles, editProfiles, createProjects, postMessages))),
        rightsGroups = listOf(
            DTO_RightsGroup("Profiles", 1, listOf(viewProfiles, editProfiles)),
            DTO_RightsGroup("Projects", 2, listOf(createProjects))
        ),
        deps = listOf(DTO_RightsDeps(editProfiles.code, listOf(viewProfiles.code)))
    ))
    memberRights.put("admin", listOf(viewProfiles.code, editProfiles.code, createProjects.code, postMessages.code))

    listOf(MarketplaceRow("mp-calendar", "Calendar sync"), MarketplaceRow("mp-ci", "CI notifier")).forEach { marketplace.put(it.id, it) }

    listOf(
        AuthModuleRow(ES_AuthModule("auth-password", false, AUTH_MODULES_ARENA), "password", "Built-in", true),
        AuthModuleRow(ES_AuthModule("auth-github", false, AUTH_MODULES_ARENA), "github", "GitHub", false)
    ).forEach { authModules.put(it.module.id, it) }

    listOf(
        CustomFieldRow(CustomField("cf-team-size", false, CUSTOM_FIELDS_ARENA), "Team", 0),
        CustomFieldRow(CustomField("cf-cost-center", false, CUSTOM_FIELDS_ARENA), "Team", 1)
    ).forEach { customFields.put(it.field.id, it) }
}
