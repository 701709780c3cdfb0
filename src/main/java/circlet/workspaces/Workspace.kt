/*
 * Declares what a signed-in workspace provides: the server it talks to, an HTTP client, the
 * current member's profile, per-user preferences, and the view models and caches that other parts
 * of the app reach through it. Most preferences come as a pair: a MutableProperty that holds the
 * value and can be changed, plus a plain getter that reads its current value for callers that need
 * only a snapshot. Only those snapshot getters have default bodies; implementations must supply
 * everything else.
 */
package circlet.workspaces

import circlet.actions.ApplicationsMenuItemsVm
import circlet.app.UserOnlinePresenceCache
import circlet.app.UserStatusBadgeCache
import circlet.app.UserStatusSettingsVM
import circlet.client.api.AppSettings
import circlet.client.api.DarkTheme
import circlet.client.api.NavBarMenuItem
import circlet.client.api.TD_Language
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TypographySettings
import circlet.completion.CompletionVm
import circlet.completion.emojis.EmojiUsageReporter
import circlet.completion.emojis.EmojisCache
import circlet.completion.mentions.PredefinedMentionsResolver
import circlet.completion.mentions.ResolvedMentionsCache
import circlet.completion.references.ExternalEntityLinkResolver
import circlet.electron.DesktopAppDownloadVM
import circlet.electron.DesktopAppSettings
import circlet.gotoEverything.SearchVm
import circlet.holidays.WorkingDaysVm
import circlet.m2.ChatIndicatorVm
import circlet.m2.ChatVm
import circlet.m2.FrequentlyUsedEmojisVM
import circlet.permissions.FeatureFlagsVm
import circlet.permissions.PermissionsVm
import circlet.permissions.legacy.RoleRightsVm
import circlet.platform.workspaces.CoreWorkspace
import circlet.settings.ProfileSettingsVM
import circlet.star.StarVm
import circlet.tiers.TiersVm
import circlet.todo.TodoListVm
import libraries.coroutines.extra.Lifetimed
import runtime.net.Http
import runtime.reactive.MutableProperty
import runtime.reactive.Signal

/**
 * Extends CoreWorkspace with WorkspaceState as its state type and is also Lifetimed.
 */
interface Workspace : CoreWorkspace<WorkspaceState>, Lifetimed {
    val server: String
    /**
     * Nullable, so callers must handle a workspace that has no AppSettings.
     */
    val settings: AppSettings?
    val http: Http
    val me: MutableProperty<TD_MemberProfile>
    val meID: String

    /**
     * Reads profilePicProperty on each access, so it returns whatever the property holds at that
     * moment, null included. Changes go through the property, and the paired getters below work
     * the same way.
     */
    val profilePic: String? get() = profilePicProperty.value
    val profilePicProperty: MutableProperty<String?>

    val preferredLanguage: String get() = preferredLanguageProperty.value
    val preferredLanguageProperty: MutableProperty<String>

    val englishLanguage: TD_Language get() = englishLanguageProperty.value
    val englishLanguageProperty: MutableProperty<TD_Language>

    val navBarMenuItems: List<NavBarMenuItem>? get() = navBarMenuItemsProperty.value
    val navBarMenuItemsProperty: MutableProperty<List<NavBarMenuItem>?>

    val navBarProjects: List<String> get() = navBarProjectsProperty.value
    val navBarProjectsProperty: MutableProperty<List<String>>

    val typographySettings: TypographySettings? get() = typographySettingsProperty.value
    val typographySettingsProperty: MutableProperty<TypographySettings?>

    /**
     * Plain Int here; this interface puts no range on it.
     */
    val firstDayOfWeek: Int get() = firstDayOfWeekProperty.value
    val firstDayOfWeekProperty: MutableProperty<Int>

    val darkTheme: DarkTheme? get() = darkThemeProperty.value
    val darkThemeProperty: MutableProperty<DarkTheme?>

    val themeName: String? get() = themeNameProperty.value
    val themeNameProperty: MutableProperty<String?>

    /**
     * A nullable Boolean, so callers must treat null as a third state, separate from false.
     */
    val todoFilters: Boolean? get() = todoFiltersProperty.value
    val todoFiltersProperty: MutableProperty<Boolean?>

    /**
     * Typed as Signal rather than MutableProperty, unlike darkThemeProperty, so this interface
     * gives callers no way to set it.
     */
    val initialDarkTheme: Signal<DarkTheme?>

    /**
     * Shared view models and caches. This interface only exposes them; creating them is left to
     * implementations.
     */
    val orgVm: OrgVm
    val profileSettings: ProfileSettingsVM
    val featureFlags: FeatureFlagsVm
    val permissions: PermissionsVm

    val userOnlinePresenceCache: UserOnlinePresenceCache
    val userStatusBadgeCache: UserStatusBadgeCache
    val userStatusSettings: UserStatusSettingsVM

    val starVm: StarVm
    val tiers: TiersVm
    val chatVm: ChatVm
    val frequentlyUsedEmojis: FrequentlyUsedEmojisVM
    val emojisCache: EmojisCache
    val emojiUsageReporter: EmojiUsageReporter
    val completion: CompletionVm
    val mentionResolver: ResolvedMentionsCache
    val externalEntityLinkResolver: ExternalEntityLinkResolver
    val predefinedMentionsResolver: PredefinedMentionsResolver
    val search: SearchVm
    val chatIndicatorVm: ChatIndicatorVm
    val workingDays: WorkingDaysVm
    val roleRights: RoleRightsVm
    val todo: TodoListVm
    val menuExtensions: ApplicationsMenuItemsVm

    /**
     * These are the only var members, so implementations must let both desktop-app objects be
     * replaced after construction. Callers should re-read them rather than keep a reference.
     */
    var desktopAppSettings: DesktopAppSettings
    var desktopAppDownloadVm: DesktopAppDownloadVM
}
