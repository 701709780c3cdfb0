/*
 * Implements the Settings interface on the client by turning each method call into one JSON object
 * and sending it through the ApiService under the service name "Settings" and the method's own
 * name. Each parameter becomes a key of that object. Identifiers and KOption values become nested
 * objects. Enum-like values are written straight into the key's slot. Lists become arrays.
 * Nullable plain values are left out when null. Each call builds its payload from a new
 * JsonNodeFactory, so calls share no payload state. The only shared state is the ApiService and
 * its registry, which the jsonify helpers read. Methods that return data pass a closure object to
 * makeCallNotNull to read the reply, and the other methods use makeCall and return Unit.
 */
package circlet.client.api.impl

import circlet.client.api.DTO_PushNotificationDevice
import circlet.client.api.DarkTheme
import circlet.client.api.DraftDocumentType
import circlet.client.api.GlobalNotificationSettings
import circlet.client.api.NavBarMenuItem
import circlet.client.api.PR_Project
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.Settings
import circlet.client.api.SettingsValue
import circlet.client.api.ToggleState
import circlet.client.api.TypographySettings
import circlet.client.api.dashboard.DashboardItemState
import circlet.client.api.dashboard.ProjectDashboardItemState
import circlet.common.settings.PushNotificationsPlatform
import circlet.platform.api.ATimeZoneWithOffset
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.api.Weekday
import circlet.platform.client.ApiService

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory

import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// Client proxy for the Settings API: builds a JSON payload from the arguments and sends it through the API service.
private class SettingsProxy(val __service: ApiService) : Settings {
    /**
     * Runs once per proxy instance, before any method can be called on it, so the service knows
     * the Settings version before the first request goes out. Each call to ApiService.settings()
     * makes a new proxy and so registers the version again.
     */
    init {
        __service.registerVersion("Settings", "cf20ab42b8ed7aed1b3c7986e57af5d6bf59f23c")
    }

    /**
     * Sends both identifiers as nested objects under "profile" and "project". The result is Unit
     * and the reply is not read. The fourth argument, true, is passed the same way by every call
     * in this class.
     */
    override suspend fun addNavBarProject(profile: ProfileIdentifier, project: ProjectIdentifier) {
        // Every method starts from its own factory and root object node. Nothing built for one
        // request can leak into another, even when calls run at the same time.
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        // The root context keeps the factory and the jackson mapper. Every nested context below
        // takes the factory and mapper from its enclosing context, so all nodes of one payload
        // come from the same factory.
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        // Object-typed arguments are written into a fresh node that the value context then attaches
        __root.putContext("profile")
        .apply {
            // Inside the value context, factory and mapper belong to that context. The fresh
            // object node collects the fields that the identifier's jsonify helper writes.
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                // The helper gets the service registry along with the builder context it should
                // write into.
                if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
            }
            // Attaches the filled object under the key given to putContext. The key is therefore
            // always present as an object, even if the helper wrote no fields.
            nodeSetter(objNode)
        }
        __root.putContext("project")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (project != null) jsonify_ProjectIdentifier(project, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        // The wrapped root object is the whole request body. For example, it looks like
        // {"profile":{...},"project":{...}}.
        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Settings", "addNavBarProject", __payload, true)
    }

    /**
     * Here the platform is not wrapped in a fresh object node. The value context itself goes to
     * jsonify_PushNotificationsPlatform, so that helper alone decides the JSON form stored under
     * "platform".
     */
    override suspend fun deleteDeviceToken(platform: PushNotificationsPlatform, deviceId: String) {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        (__root.putContext("platform"))
        .apply {
            if (platform != null) jsonify_PushNotificationsPlatform(platform, this, __service.registry)
        }
        // deviceId is non-null, so it is always written as a plain string field.
        __root.put("deviceId", deviceId)
        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Settings", "deleteDeviceToken", __payload, true)
    }

    /**
     * Sends only "profile" and returns the reply as GlobalNotificationSettings.
     */
    override suspend fun getNotificationSettings(profile: ProfileIdentifier): GlobalNotificationSettings  {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        __root.putContext("profile")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        val __payload = JsonObjectWrapper(rootNode)
        // makeCallNotNull takes the same first four arguments as makeCall, then null and a closure
        // object. The closure turns the reply into the declared return type, so each returning
        // method passes its own closure.
        return __service.makeCallNotNull("Settings", "getNotificationSettings", __payload, true, null, SettingsProxyGetNotificationSettingsClosure2)
    }

    /**
     * Same request shape as getNotificationSettings. The reply is read as SettingsValue through
     * its own closure.
     */
    override suspend fun getSettings(profile: ProfileIdentifier): SettingsValue  {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        __root.putContext("profile")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("Settings", "getSettings", __payload, true, null, SettingsProxyGetSettingsClosure2)
    }

    /**
     * The reply is read by its closure into a List of NavBarMenuItem.
     */
    override suspend fun navBarMenuItems(profile: ProfileIdentifier): List<NavBarMenuItem>  {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        __root.putContext("profile")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("Settings", "navBarMenuItems", __payload, true, null, SettingsProxyNavBarMenuItemsClosure2)
    }

    /**
     * The reply is read by its closure into a List of project references.
     */
    override suspend fun navBarProject(profile: ProfileIdentifier): List<Ref<PR_Project>>  {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        __root.putContext("profile")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("Settings", "navBarProject", __payload, true, null, SettingsProxyNavBarProjectClosure2)
    }

    /**
     * Takes no arguments, so the payload is an empty JSON object. The builder context is created
     * but never used to write anything.
     */
    override suspend fun notificationSettings(): GlobalNotificationSettings  {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        JsonBuilderContext(rootNode, rootFactory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("Settings", "notificationSettings", __payload, true, null, SettingsProxyNotificationSettingsClosure2)
    }

    /**
     * Sends an empty object. The reply is read into a List of push notification devices.
     */
    override suspend fun pushNotificationDevices(): List<DTO_PushNotificationDevice>  {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        JsonBuilderContext(rootNode, rootFactory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("Settings", "pushNotificationDevices", __payload, true, null, SettingsProxyPushNotificationDevicesClosure2)
    }

    /**
     * Builds the same "platform" and "deviceId" fields as deleteDeviceToken. Then it adds each
     * optional argument only when it is not null.
     */
    override suspend fun pushNotificationsSubscribe(platform: PushNotificationsPlatform, deviceId: String, appId: String?, osVersion: Int?, platformInfo: String?) {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        (__root.putContext("platform"))
        .apply {
            if (platform != null) jsonify_PushNotificationsPlatform(platform, this, __service.registry)
        }
        __root.put("deviceId", deviceId)
        // Null optionals leave their keys out rather than sending JSON null. For example, appId =
        // null, osVersion = 12, platformInfo = null gives {"platform":…, "deviceId":…,
        // "osVersion":12}.
        if (appId != null) __root.put("appId", appId)
        // The null check above makes osVersion non-null here, so it is written as a plain JSON
        // number.
        if (osVersion != null) __root.put("osVersion", osVersion.toInt())
        if (platformInfo != null) __root.put("platformInfo", platformInfo)
        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Settings", "pushNotificationsSubscribe", __payload, true)
    }

    /**
     * Has the same payload shape as deleteDeviceToken, with "platform" and "deviceId", and differs
     * only in the method name sent.
     */
    override suspend fun pushNotificationsUnsubscribe(platform: PushNotificationsPlatform, deviceId: String) {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        (__root.putContext("platform"))
        .apply {
            if (platform != null) jsonify_PushNotificationsPlatform(platform, this, __service.registry)
        }
        __root.put("deviceId", deviceId)
        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Settings", "pushNotificationsUnsubscribe", __payload, true)
    }

    /**
     * Has the same payload as addNavBarProject. Only the method name tells the server to remove
     * rather than add.
     */
    override suspend fun removeNavBarProject(profile: ProfileIdentifier, project: ProjectIdentifier) {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        __root.putContext("profile")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        __root.putContext("project")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (project != null) jsonify_ProjectIdentifier(project, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Settings", "removeNavBarProject", __payload, true)
    }

    /**
     * Sends an empty object and reads the reply into a device list, like pushNotificationDevices,
     * but under a different method name.
     */
    override suspend fun selfPushNotificationDevices(): List<DTO_PushNotificationDevice>  {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        JsonBuilderContext(rootNode, rootFactory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("Settings", "selfPushNotificationDevices", __payload, true, null, SettingsProxySelfPushNotificationDevicesClosure2)
    }

    /**
     * Mixes two ways of encoding optional values. Nullable Booleans are left out when null. Each
     * KOption is always sent as a nested object whose contents jsonify_KOption_* decides.
     */
    override suspend fun setNotificationSettings(profile: ProfileIdentifier, emailNotificationsEnabled: Boolean?, notificationEmail: KOption<String>, pushNotificationEnabled: Boolean?, desktopInactivityTimeout: KOption<Int>) {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        __root.putContext("profile")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        // When emailNotificationsEnabled is null, the key is missing from the payload. It is not
        // sent as false or null.
        if (emailNotificationsEnabled != null) __root.put("emailNotificationsEnabled", emailNotificationsEnabled)
        __root.putContext("notificationEmail")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                // The String type inside KOption is handled by the StringNullable helper. The key
                // "notificationEmail" is always attached, whatever state the option is in.
                if (notificationEmail != null) jsonify_KOption_StringNullable(notificationEmail, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        if (pushNotificationEnabled != null) __root.put("pushNotificationEnabled", pushNotificationEnabled)
        __root.putContext("desktopInactivityTimeout")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                // desktopInactivityTimeout is handled the same way as notificationEmail, but
                // through the Int helper.
                if (desktopInactivityTimeout != null) jsonify_KOption_IntNullable(desktopInactivityTimeout, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Settings", "setNotificationSettings", __payload, true)
    }

    /**
     * required is a non-null Boolean, so it is always written, next to the nested "profile"
     * object.
     */
    override suspend fun setOnboardingRequired(profile: ProfileIdentifier, required: Boolean) {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        __root.putContext("profile")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        // Always present as a JSON boolean, unlike the nullable Booleans in
        // setNotificationSettings.
        __root.put("required", required)
        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Settings", "setOnboardingRequired", __payload, true)
    }

    /**
     * Uses every optional-value pattern in this class. Each KOption argument always becomes a
     * nested object. firstDayOfWeek and draftType are written straight into their slot only when
     * not null. typographySettings becomes a nested object only when not null. Nullable Booleans
     * are left out when null.
     */
    override suspend fun setSettings(profile: ProfileIdentifier, darkTheme: KOption<DarkTheme>, themeName: KOption<String>, firstDayOfWeek: Weekday?, draftType: DraftDocumentType?, typographySettings: TypographySettings?, todoFilters: Boolean?, calendarView: KOption<String>, emailNotificationsEnabled: Boolean?, notificationEmail: KOption<String>, preferredLanguage: KOption<String>, defaultProject: KOption<ProjectIdentifier?>) {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        __root.putContext("profile")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        // darkTheme goes through its own KOption helper, because the option holds a DarkTheme
        // rather than a String.
        __root.putContext("darkTheme")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (darkTheme != null) jsonify_KOption_DarkThemeNullable(darkTheme, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        __root.putContext("themeName")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (themeName != null) jsonify_KOption_StringNullable(themeName, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        // putContext is called only inside the null check, so a null firstDayOfWeek adds no key at
        // all. A non-null value is written straight into the slot with no wrapping object.
        if (firstDayOfWeek != null) jsonify_Weekday(firstDayOfWeek, (__root.putContext("firstDayOfWeek")), __service.registry)
        if (draftType != null) jsonify_DraftDocumentType(draftType, (__root.putContext("draftType")), __service.registry)
        // The if covers the whole putContext(...).apply chain. A null typographySettings therefore
        // leaves "typographySettings" out, while a non-null one is nested as an object.
        if (typographySettings != null) __root.putContext("typographySettings").apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                jsonify_TypographySettings(typographySettings, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        if (todoFilters != null) __root.put("todoFilters", todoFilters)
        __root.putContext("calendarView")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (calendarView != null) jsonify_KOption_StringNullable(calendarView, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        if (emailNotificationsEnabled != null) __root.put("emailNotificationsEnabled", emailNotificationsEnabled)
        __root.putContext("notificationEmail")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (notificationEmail != null) jsonify_KOption_StringNullable(notificationEmail, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        __root.putContext("preferredLanguage")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (preferredLanguage != null) jsonify_KOption_StringNullable(preferredLanguage, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        __root.putContext("defaultProject")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                // The option's element type is itself nullable, and
                // jsonify_KOption_ProjectIdentifierNullable decides how that inner null is
                // encoded. The "defaultProject" key is always attached.
                if (defaultProject != null) jsonify_KOption_ProjectIdentifierNullable(defaultProject, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Settings", "setSettings", __payload, true)
    }

    /**
     * Writes the nested "profile" object and an always-present "show" boolean.
     * setShowBannerOnTeamDirectoryHomePage below builds the same payload.
     */
    override suspend fun setShowBannerOnProjectPage(profile: ProfileIdentifier, show: Boolean) {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        __root.putContext("profile")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        __root.put("show", show)
        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Settings", "setShowBannerOnProjectPage", __payload, true)
    }

    /**
     * Identical payload to setShowBannerOnProjectPage; only the method name sent differs.
     */
    override suspend fun setShowBannerOnTeamDirectoryHomePage(profile: ProfileIdentifier, show: Boolean) {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        __root.putContext("profile")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        __root.put("show", show)
        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Settings", "setShowBannerOnTeamDirectoryHomePage", __payload, true)
    }

    /**
     * Sends "type" as a string and "toggledOrderedItems" as an array. The array keeps the list's
     * order, and an empty list gives [].
     */
    override suspend fun setToggledOrder(type: String, toggledOrderedItems: List<ToggleState>) {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        __root.put("type", type)
        // The array node is attached to the root first and filled afterwards
        val itemsNode = __root.__factory.arrayNode()
        // ObjectNode.set stores this node's reference, so items added to itemsNode afterwards
        // still end up in the payload.
        __root.__node.set<JsonNode>("toggledOrderedItems", itemsNode)
        JsonArrayBuilderContext(itemsNode, __root.__factory, __root.__mapper)
        .apply {
            // pushContext adds one slot to the array for each item. The item is built as an object
            // node and stored in that slot, so the array index matches the list index.
            for (item in toggledOrderedItems) pushContext().apply {
                val objNode = factory.objectNode()
                JsonBuilderContext(objNode, factory, mapper)
                .apply {
                    // Every list element is non-null, so it is passed to the helper without a
                    // check.
                    jsonify_ToggleState(item, this, __service.registry)
                }
                nodeSetter(objNode)
            }
        }
        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Settings", "setToggledOrder", __payload, true)
    }

    /**
     * Sends an empty object and reads the reply as SettingsValue. getSettings, by contrast, sends
     * a "profile".
     */
    override suspend fun settings(): SettingsValue  {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        JsonBuilderContext(rootNode, rootFactory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("Settings", "settings", __payload, true, null, SettingsProxySettingsClosure2)
    }

    /**
     * Sends an empty object. The reply is read by its closure into an Array of time zones with
     * offsets.
     */
    override suspend fun timezones(): Array<ATimeZoneWithOffset>  {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        JsonBuilderContext(rootNode, rootFactory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("Settings", "timezones", __payload, true, null, SettingsProxyTimezonesClosure2)
    }

    /**
     * Sends "profile" as an object plus the plain fields "item" and "enabled", which are always
     * present.
     */
    override suspend fun toggleNavBarMenuItem(profile: ProfileIdentifier, item: String, enabled: Boolean) {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        __root.putContext("profile")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        __root.put("item", item)
        __root.put("enabled", enabled)
        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Settings", "toggleNavBarMenuItem", __payload, true)
    }

    /**
     * The only method here whose platform argument can be null. The if guards the whole chain, so
     * a null platform sends an empty object.
     */
    override suspend fun triggerNotification(platform: PushNotificationsPlatform?) {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        if (platform != null) (__root.putContext("platform"))
        .apply {
            jsonify_PushNotificationsPlatform(platform, this, __service.registry)
        }
        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Settings", "triggerNotification", __payload, true)
    }

    /**
     * Builds "layout" as an array of arrays, one inner array per row. For example, [[a,b],[c]]
     * becomes "layout":[[{a},{b}],[{c}]]. An empty row becomes [], and an empty layout becomes [].
     */
    override suspend fun updateDashboardItems(layout: List<List<DashboardItemState>>) {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        val layoutNode = __root.__factory.arrayNode()
        __root.__node.set<JsonNode>("layout", layoutNode)
        // This outer context appends to layoutNode, which the root already holds.
        JsonArrayBuilderContext(layoutNode, __root.__factory, __root.__mapper)
        .apply {
            for (row in layout) {
                // Each row becomes a nested array that is appended once it is filled
                val rowNode = factory.arrayNode()
                // The row array is filled through its own context before it is appended. Items
                // keep their order within the row.
                JsonArrayBuilderContext(rowNode, factory, mapper)
                .apply {
                    for (item in row) pushContext().apply {
                        val objNode = factory.objectNode()
                        JsonBuilderContext(objNode, factory, mapper)
                        .apply {
                            jsonify_DashboardItemState(item, this, __service.registry)
                        }
                        nodeSetter(objNode)
                    }
                }
                // Here node is the outer array, layoutNode, so each finished row is appended in
                // the same order as the rows in layout.
                node.add(rowNode)
            }
        }
        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Settings", "updateDashboardItems", __payload, true)
    }

    /**
     * Takes no profile. It sends an optional "emailNotificationsEnabled" and an always-present
     * "notificationEmail" object, then reads the reply as SettingsValue.
     */
    override suspend fun updateNotificationSettings(emailNotificationsEnabled: Boolean?, notificationEmail: KOption<String>): SettingsValue  {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        if (emailNotificationsEnabled != null) __root.put("emailNotificationsEnabled", emailNotificationsEnabled)
        __root.putContext("notificationEmail")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (notificationEmail != null) jsonify_KOption_StringNullable(notificationEmail, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("Settings", "updateNotificationSettings", __payload, true, null, SettingsProxyUpdateNotificationSettingsClosure2)
    }

    /**
     * Adds a nested "project" object, then builds "layout" as a nested array in the same way as
     * updateDashboardItems, using the project item helper.
     */
    override suspend fun updateProjectDashboardItems(project: ProjectIdentifier, layout: List<List<ProjectDashboardItemState>>) {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        val __root = JsonBuilderContext(rootNode, rootFactory, jackson)
        __root.putContext("project")
        .apply {
            val objNode = factory.objectNode()
            JsonBuilderContext(objNode, factory, mapper)
            .apply {
                if (project != null) jsonify_ProjectIdentifier(project, this, __service.registry)
            }
            nodeSetter(objNode)
        }
        val layoutNode = __root.__factory.arrayNode()
        __root.__node.set<JsonNode>("layout", layoutNode)
        JsonArrayBuilderContext(layoutNode, __root.__factory, __root.__mapper)
        .apply {
            for (row in layout) {
                val rowNode = factory.arrayNode()
                JsonArrayBuilderContext(rowNode, factory, mapper)
                .apply {
                    for (item in row) pushContext().apply {
                        val objNode = factory.objectNode()
                        JsonBuilderContext(objNode, factory, mapper)
                        .apply {
                            jsonify_ProjectDashboardItemState(item, this, __service.registry)
                        }
                        nodeSetter(objNode)
                    }
                }
                // Appends the filled row to the outer layout array, which keeps the row order.
                node.add(rowNode)
            }
        }
        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Settings", "updateProjectDashboardItems", __payload, true)
    }
}

/**
 * Public way to get a Settings client. Callers see only the interface, not the private proxy. Each
 * call builds a new proxy, and its init block registers the version again.
 */
fun ApiService.settings(): Settings = SettingsProxy(this)
