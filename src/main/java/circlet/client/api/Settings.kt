/*
 * Declares the profile settings API: personalization values, global notification settings,
 * navigation bar entries, onboarding and banner flags, push-notification devices and dashboard
 * layouts. The annotated methods map to routes under team-directory/profiles/{profile}, with
 * {profile} filled from the ProfileIdentifier argument. settings() and notificationSettings() are
 * default methods that call their profile-taking getters with ProfileIdentifier.Me.
 * updateNotificationSettings writes through setSettings and then reads back through getSettings.
 */
package circlet.client.api

import circlet.client.api.dashboard.DashboardItemState
import circlet.client.api.dashboard.ProjectDashboardItemState
import circlet.common.settings.PushNotificationsPlatform
import circlet.platform.api.ATimeZoneWithOffset
import circlet.platform.api.Api
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.api.Weekday
import circlet.platform.api.annotations.DefaultParameterValues
import circlet.platform.api.annotations.Http
import circlet.platform.api.annotations.HttpApi
import circlet.platform.api.annotations.HttpApiDeprecated
import circlet.platform.api.annotations.HttpApiDoc
import circlet.platform.api.annotations.HttpApiHidden
import circlet.platform.api.annotations.Rest

@HttpApi(resource = "")
interface Settings : Api {
    suspend fun timezones(): Array<ATimeZoneWithOffset>

    /**
     * This has no route annotation of its own and reaches the server only through getSettings.
     */
    suspend fun settings(): SettingsValue = getSettings(ProfileIdentifier.Me)

    @HttpApiDoc(doc = "This endpoint will return profile information and Space personalisation data such as projects in the navigation bar, etc.")
    @Rest.Get(path = "team-directory/profiles/{profile}/settings", displayName = "Get Space personalization data for a profile")
    suspend fun getSettings(profile: ProfileIdentifier): SettingsValue

    @HttpApiDoc
    @Rest.Update(
        path = "team-directory/profiles/{profile}/settings",
        displayName = "Set Space personalization data for a profile"
    )
    /**
     * Every parameter after profile has a default, KOption.none or null, so a caller names only
     * what it sets. defaultProject is KOption<ProjectIdentifier?>, so it can carry a present null
     * that differs from KOption.none. The two email parameters are marked HttpApiDeprecated in
     * favour of notification-settings, where setNotificationSettings takes the same names.
     */
    suspend fun setSettings(
        profile: ProfileIdentifier,
        darkTheme: KOption<DarkTheme> = KOption.none,
        themeName: KOption<String> = KOption.none,
        firstDayOfWeek: Weekday? = null,
        draftType: DraftDocumentType? = null,
        typographySettings: TypographySettings? = null,
        todoFilters: Boolean? = null,
        calendarView: KOption<String> = KOption.none,
        @HttpApiDeprecated("Use notification-settings", since = "24 Feb 2021", forRemoval = true)
        emailNotificationsEnabled: Boolean? = null,
        @HttpApiDeprecated("Use notification-settings", since = "24 Feb 2021", forRemoval = true)
        notificationEmail: KOption<String> = KOption.none,
        preferredLanguage: KOption<String> = KOption.none,
        defaultProject: KOption<ProjectIdentifier?> = KOption.none,
    )

    /**
     * Like settings(), this delegates with ProfileIdentifier.Me and has no route of its own.
     */
    suspend fun notificationSettings(): GlobalNotificationSettings = getNotificationSettings(ProfileIdentifier.Me)

    @HttpApiDoc
    @Rest.Get(
        path = "team-directory/profiles/{profile}/notification-settings",
        displayName = "Get Space global notification settings for a profile"
    )
    suspend fun getNotificationSettings(profile: ProfileIdentifier): GlobalNotificationSettings

    @HttpApiDoc
    @Rest.Update(
        path = "team-directory/profiles/{profile}/notification-settings",
        displayName = "Set Space global notification settings for a profile"
    )
    /**
     * This adds push enablement and desktopInactivityTimeout to the email fields that setSettings
     * also accepts, and all of them default so they can be left out.
     */
    suspend fun setNotificationSettings(
        profile: ProfileIdentifier,
        emailNotificationsEnabled: Boolean? = null,
        notificationEmail: KOption<String> = KOption.none,
        pushNotificationEnabled: Boolean? = null,
        desktopInactivityTimeout: KOption<Int> = KOption.none
    )

    @Rest.Query(path = "team-directory/profiles/{profile}/nav-bar-menu-items")
    suspend fun navBarMenuItems(profile: ProfileIdentifier): List<NavBarMenuItem>

    @HttpApiDoc("Toggle visibility for a given navigation bar item")
    @Rest.Update(path = "team-directory/profiles/{profile}/nav-bar-menu-items")
    suspend fun toggleNavBarMenuItem(profile: ProfileIdentifier, item: String, enabled: Boolean)

    @HttpApiDoc("Add a project to the navigation bar")
    @Rest.Query(path = "team-directory/profiles/{profile}/nav-bar-projects")
    suspend fun navBarProject(profile: ProfileIdentifier): List<Ref<PR_Project>>

    /**
     * This shares its path with navBarProject, while removeNavBarProject puts the project into the
     * path as {project}.
     */
    @HttpApiDoc("Add a project to the navigation bar")
    @Rest.Create(path = "team-directory/profiles/{profile}/nav-bar-projects")
    suspend fun addNavBarProject(profile: ProfileIdentifier, project: ProjectIdentifier)

    @HttpApiDoc("Remove a project from the navigation bar")
    @Rest.Delete(path = "team-directory/profiles/{profile}/nav-bar-projects/{project}")
    suspend fun removeNavBarProject(profile: ProfileIdentifier, project: ProjectIdentifier)

    /**
     * This and the two banner setters are HttpApiHidden and bound with Http.Post instead of a Rest
     * verb, each taking one Boolean.
     */
    @HttpApiHidden
    @Http.Post(path = "team-directory/profiles/{profile}/onboarding")
    suspend fun setOnboardingRequired(profile: ProfileIdentifier, required: Boolean)

    @HttpApiHidden
    @Http.Post(path = "team-directory/profiles/{profile}/show-banner-on-project-page")
    suspend fun setShowBannerOnProjectPage(profile: ProfileIdentifier, show: Boolean)

    @HttpApiHidden
    @Http.Post(path = "team-directory/profiles/{profile}/show-banner-on-team-directory-home-page")
    suspend fun setShowBannerOnTeamDirectoryHomePage(profile: ProfileIdentifier, show: Boolean)

    @Suppress("DEPRECATION")
    @Deprecated("Legacy profile method. Use setSettings(ProfileIdentifier.Me, ...) instead.")
    suspend fun updateNotificationSettings(
        emailNotificationsEnabled: Boolean?,
        notificationEmail: KOption<String>
    ): SettingsValue {
        val id = ProfileIdentifier.Me
        // Only the two email fields are passed, so every other setSettings parameter keeps its
        // default.
        setSettings(
            id,
            emailNotificationsEnabled = emailNotificationsEnabled,
            notificationEmail = notificationEmail
        )
        // The read comes after the write so the returned SettingsValue can include this update.
        return getSettings(id)
    }

    /**
     * The platform and deviceId pair here is the same pair that pushNotificationsUnsubscribe and
     * deleteDeviceToken take.
     */
    suspend fun pushNotificationsSubscribe(
        platform: PushNotificationsPlatform,
        deviceId: String,
        appId: String?,
        osVersion: Int?,
        platformInfo: String?
    )

    suspend fun pushNotificationsUnsubscribe(platform: PushNotificationsPlatform, deviceId: String)

    suspend fun pushNotificationDevices(): List<DTO_PushNotificationDevice>

    suspend fun selfPushNotificationDevices(): List<DTO_PushNotificationDevice>

    suspend fun deleteDeviceToken(platform: PushNotificationsPlatform, deviceId: String)

    suspend fun triggerNotification(platform: PushNotificationsPlatform?)

    suspend fun setToggledOrder(type: String, toggledOrderedItems: List<ToggleState>)

    /**
     * layout is a nested list of DashboardItemState, so the order within each inner list and the
     * order of the inner lists are both part of what is sent.
     */
    suspend fun updateDashboardItems(layout: List<List<DashboardItemState>>)

    /**
     * This is the project-scoped counterpart of updateDashboardItems, with the same nested shape
     * holding ProjectDashboardItemState entries.
     */
    suspend fun updateProjectDashboardItems(project: ProjectIdentifier, layout: List<List<ProjectDashboardItemState>>)
}
