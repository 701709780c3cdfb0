/*
 * Converts a workspace's saved state to and from JSON text, and builds the workspace object.
 * workspaceStateToString writes each WorkspaceState field under a fixed key, and
 * workspaceStateFromString reads the same keys back, so a key renamed in one must be renamed in
 * the other. Both go through the global ExtendableSerializationRegistry for the nested profile,
 * token, language, menu item and typography values. The Workspace function only hands its
 * arguments to WorkspaceImpl.
 */
package circlet.workspaces

import circlet.BrowserTabsBus
import circlet.client.api.AppSettings
import circlet.client.api.DarkTheme
import circlet.client.api.impl.jsonify_NavBarMenuItem
import circlet.client.api.impl.jsonify_TD_Language
import circlet.client.api.impl.jsonify_TD_MemberProfile
import circlet.client.api.impl.jsonify_TypographySettings
import circlet.client.api.impl.parse_ListNullable_NavBarMenuItem
import circlet.client.api.impl.parse_TD_Language
import circlet.client.api.impl.parse_TD_MemberProfile
import circlet.client.api.impl.parse_TypographySettings
import circlet.platform.api.CallContextImpl
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.platform.api.services.impl.jsonify_TokenInfo
import circlet.platform.api.services.impl.parse_TokenInfo
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import runtime.json.get
import runtime.json.getArray
import runtime.json.getArrayOrNull
import runtime.json.getBooleanOrNull
import runtime.json.getNumber
import runtime.json.getNumberOrNull
import runtime.json.getOrNull
import runtime.json.getString
import runtime.json.getStringOrNull
import runtime.json.jsonObject
import runtime.json.jsonObjectNode
import runtime.json.jsonObjectText
import runtime.json.map
import runtime.json.mapArray
import runtime.net.Http

/**
 * Passes every argument to WorkspaceImpl unchanged; browserTabsBus defaults to null so callers
 * without one can leave it out.
 */
public fun Workspace(
    lifetime: Lifetime,
    server: String,
    client: KCircletClient,
    settings: AppSettings?,
    http: Http,
    initialState: WorkspaceState,
    browserTabsBus: BrowserTabsBus? = null
): WorkspaceImpl {
    return WorkspaceImpl(lifetime, server, client, settings, http, initialState, browserTabsBus)
}

public fun workspaceStateFromString(text: String): WorkspaceState {
    // Nested values are parsed with a call context built on the same global registry used when
    // writing, with null as its second argument.
    val ctx = CallContextImpl(ExtendableSerializationRegistry.global, null)
    return jsonObject(text).map {
        val profile = parse_TD_MemberProfile(this["profile"], ctx)
        val token = this["token"].parse_TokenInfo(ctx)
        val profilePic = getStringOrNull("profilePic")
        val preferredLanguage = getString("preferredLanguage")
        val englishLanguage = parse_TD_Language(this["englishLanguage"], ctx)
        val navBarMenuItems = getArrayOrNull("navBarMenuItems")?.let { parse_ListNullable_NavBarMenuItem(it, ctx) }
        // Each project entry is read as text; a node with no text value becomes an empty string
        // rather than null.
        val navBarProjects = getArray("navBarProjects").mapArray { node.textValue() ?: "" }
        val typographySettings = getOrNull("typographySettings")?.let { parse_TypographySettings(it, ctx) }
        val firstDayOfWeek = getNumber("firstDayOfWeek")
        // The stored number is used as an index into DarkTheme.values(), so a number outside that
        // array's range throws; an absent key leaves darkTheme null.
        val darkTheme = getNumberOrNull("darkTheme")?.let { DarkTheme.values()[it] }
        val themeName = getStringOrNull("themeName")
        val todoFilters = getBooleanOrNull("todoFilters")
        WorkspaceState(
            profile = profile,
            token = token,
            preferredLanguage = preferredLanguage,
            englishLanguage = englishLanguage,
            navBarMenuItems = navBarMenuItems,
            navBarProjects = navBarProjects,
            profilePic = profilePic,
            typographySettings = typographySettings,
            firstDayOfWeek = firstDayOfWeek,
            darkTheme = darkTheme,
            themeName = themeName,
            todoFilters = todoFilters
        )
    }
}

public fun workspaceStateToString(nState: WorkspaceState): String {
    val ser = ExtendableSerializationRegistry.global
    return jsonObjectText {
        put("profile", jsonObjectNode { jsonify_TD_MemberProfile(nState.profile, this, ser) })
        put("token", jsonObjectNode { nState.token.jsonify_TokenInfo(this, ser) })
        put("profilePic", nState.profilePic)
        put("preferredLanguage", nState.preferredLanguage)
        put("englishLanguage", jsonObjectNode { jsonify_TD_Language(nState.englishLanguage, this, ser) })
        // the array is written even when there are no menu items
        "navBarMenuItems".putArray {
            nState.navBarMenuItems?.forEach {
                pushValue {
                    value { jsonify_NavBarMenuItem(it, this, ser) }
                }
            }
        }
        "navBarProjects".putArray {
            // Projects are pushed in list order, so the reader's mapArray gets them back in the
            // same order.
            nState.navBarProjects.forEach { push(it) }
        }
        // Unlike the scalar fields, typographySettings is written only when present; the reader
        // uses getOrNull, so a missing key reads back as null.
        nState.typographySettings?.let {
            put("typographySettings", jsonObjectNode { jsonify_TypographySettings(it, this, ser) })
        }
        put("firstDayOfWeek", nState.firstDayOfWeek)
        // The theme is stored by its orderNumber, which the reader turns back into a DarkTheme by
        // indexing DarkTheme.values().
        put("darkTheme", nState.darkTheme?.orderNumber)
        put("themeName", nState.themeName)
        put("todoFilters", nState.todoFilters)
    }
}
