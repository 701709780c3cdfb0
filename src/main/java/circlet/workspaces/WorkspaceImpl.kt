/*
 * Builds a signed-in user's workspace around one lifetime and one client, which every view model
 * here is given. Each user setting starts from the matching WorkspaceState field in its own
 * mutable property. The state getter later rebuilds a WorkspaceState from the profile in me, the
 * client's latest token and the current setting values, so it can be saved again. Most view models
 * are lazy delegates, but feature flags, tiers and the two desktop-app objects are built with the
 * instance. ChatVm and the menu extensions are also given this workspace itself.
 */
package circlet.workspaces

import circlet.BrowserTabsBus
import circlet.actions.ApplicationsMenuItemsVm
import circlet.actions.applicationsMenuItemsVm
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
import circlet.permissions.PermissionsVmImpl
import circlet.permissions.legacy.RoleRightsVm
import circlet.platform.api.KotlinXDateTime
import circlet.platform.client.KCircletClient
import circlet.platform.client.toRef
import circlet.settings.ProfileSettingsVM
import circlet.star.StarVm
import circlet.tiers.TiersVm
import circlet.todo.TodoListVm
import kotlinx.datetime.Instant
import libraries.coroutines.extra.Lifetime
import runtime.net.Http
import runtime.reactive.MutableProperty
import runtime.reactive.Signal
import runtime.reactive.mutableProperty
import runtime.reactive.property

/**
 * The workspace of the user signed in to [server] through [client], starting from [initialState].
 * The view models are made on first use, so a workspace whose user never opens a part loads
 * nothing for it.
 */
class WorkspaceImpl(
    override val lifetime: Lifetime,
    override val server: String,
    override val client: KCircletClient,
    override val settings: AppSettings?,
    override val http: Http,
    initialState: WorkspaceState,
    private val browserTabsBus: BrowserTabsBus?
) : Workspace {
    /**
     * Mutable so that a later profile can replace the initial one; whatever reads me.value sees
     * the profile current at that moment.
     */
    override val me: MutableProperty<TD_MemberProfile> = mutableProperty(initialState.profile)
    /**
     * Taken once from the initial profile and not kept in step with later values of me;
     * permissions below is built with it.
     */
    override val meID: String = initialState.profile.id

    /**
     * Each setting property starts at its initialState field, one to one; for example,
     * firstDayOfWeekProperty starts at initialState.firstDayOfWeek.
     */
    override val profilePicProperty: MutableProperty<String?> = mutableProperty(initialState.profilePic)
    override val preferredLanguageProperty: MutableProperty<String> = mutableProperty(initialState.preferredLanguage)
    override val englishLanguageProperty: MutableProperty<TD_Language> = mutableProperty(initialState.englishLanguage)
    override val navBarMenuItemsProperty: MutableProperty<List<NavBarMenuItem>?> = mutableProperty(initialState.navBarMenuItems)
    override val navBarProjectsProperty: MutableProperty<List<String>> = mutableProperty(initialState.navBarProjects)
    override val typographySettingsProperty: MutableProperty<TypographySettings?> = mutableProperty(initialState.typographySettings)
    override val firstDayOfWeekProperty: MutableProperty<Int> = mutableProperty(initialState.firstDayOfWeek)
    override val darkThemeProperty: MutableProperty<DarkTheme?> = mutableProperty(initialState.darkTheme)
    override val themeNameProperty: MutableProperty<String?> = mutableProperty(initialState.themeName)
    override val todoFiltersProperty: MutableProperty<Boolean?> = mutableProperty(initialState.todoFilters)
    /**
     * Created with no value pushed, and nothing in this class fires it.
     */
    override val initialDarkTheme: Signal<DarkTheme?> = Signal.create()

    /**
     * The state to keep of this workspace now: the current values, with the client's latest token.
     */
    val state: WorkspaceState
        get() = WorkspaceState(
            profile = me.value,
            token = client.tokenSource.lastToken(),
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

    /**
     * Kotlin's lazy is synchronized by default, so the instance is built on the first read and
     * shared afterwards, even when the first reads come from several threads.
     */
    override val orgVm: OrgVm by lazy { OrgVm(lifetime, client) }
    override val profileSettings: ProfileSettingsVM by lazy { ProfileSettingsVM(lifetime, client) }

    // No flag source or tier is known to this client, so no flag is on and the tier has no features.
    override val featureFlags: FeatureFlagsVm = FeatureFlagsVm(emptySet())
    /**
     * With an empty feature set, hasFeatureLive gives a property holding false for every feature.
     */
    override val tiers: TiersVm = TiersVm(emptySet())

    /**
     * Given meID, the initial profile's id, not the current value of me.
     */
    override val permissions: PermissionsVm by lazy { PermissionsVmImpl(lifetime, client, meID) }

    override val userOnlinePresenceCache: UserOnlinePresenceCache by lazy { UserOnlinePresenceCache(lifetime, client) }
    override val userStatusBadgeCache: UserStatusBadgeCache by lazy { UserStatusBadgeCache(lifetime, client) }
    override val userStatusSettings: UserStatusSettingsVM by lazy { UserStatusSettingsVM(lifetime, client) }

    override val starVm: StarVm by lazy { StarVm(lifetime, client) }

    /**
     * The first read also forces the lazy completion and takes me.value as a reference at that
     * moment. featureFlags passed here has no flags on.
     */
    override val chatVm: ChatVm by lazy {
        ChatVm(
            lifetime, client, http,
            me.value.toRef(client.arena),
            preferredLanguage,
            completion,
            featureFlags,
            this,
            // Search history is kept without limits: all entries, from any time.
            property(Int.MAX_VALUE),
            property(KotlinXDateTime(Instant.DISTANT_PAST)),
            browserTabsBus
        )
    }

    override val frequentlyUsedEmojis: FrequentlyUsedEmojisVM by lazy { FrequentlyUsedEmojisVM(lifetime, client) }
    override val emojisCache: EmojisCache by lazy { EmojisCache(lifetime, client) }
    override val emojiUsageReporter: EmojiUsageReporter by lazy { EmojiUsageReporter(lifetime, client) }
    override val completion: CompletionVm by lazy { CompletionVm(lifetime, client) }
    override val mentionResolver: ResolvedMentionsCache by lazy { ResolvedMentionsCache(lifetime, client) }
    override val externalEntityLinkResolver: ExternalEntityLinkResolver by lazy { ExternalEntityLinkResolver(lifetime, client) }
    override val predefinedMentionsResolver: PredefinedMentionsResolver by lazy { PredefinedMentionsResolver(lifetime, client) }
    override val search: SearchVm by lazy { SearchVm(lifetime, client) }
    override val chatIndicatorVm: ChatIndicatorVm by lazy { ChatIndicatorVm(lifetime, client) }
    override val workingDays: WorkingDaysVm by lazy { WorkingDaysVm(lifetime, client) }
    override val roleRights: RoleRightsVm by lazy { RoleRightsVm(lifetime, client) }
    override val todo: TodoListVm by lazy { TodoListVm(lifetime, client) }
    /**
     * Built by the applicationsMenuItemsVm factory, which gets this workspace along with the
     * lifetime and client.
     */
    override val menuExtensions: ApplicationsMenuItemsVm by lazy { applicationsMenuItemsVm(lifetime, client, this) }

    /**
     * Unlike the view models above, these two are vars and are built eagerly, so a
     * DesktopAppDownloadVM exists for every workspace and a caller may replace either one.
     */
    override var desktopAppSettings: DesktopAppSettings = DesktopAppSettings()
    override var desktopAppDownloadVm: DesktopAppDownloadVM = DesktopAppDownloadVM(lifetime, client)
}
