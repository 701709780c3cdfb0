package circlet.workspaces

import circlet.client.api.DarkTheme
import circlet.client.api.NavBarMenuItem
import circlet.client.api.TD_Language
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TypographySettings
import circlet.platform.api.oauth.TokenInfo

/**
 * What a workspace starts from and what is kept of it between runs (workspaceStateToString): the
 * signed-in user, the token and the user's settings.
 */
data class WorkspaceState(
    val profile: TD_MemberProfile,
    val token: TokenInfo,
    val preferredLanguage: String,
    val englishLanguage: TD_Language,
    val navBarMenuItems: List<NavBarMenuItem>?,
    val navBarProjects: List<String>,
    val profilePic: String?,
    val typographySettings: TypographySettings?,
    val firstDayOfWeek: Int,
    val darkTheme: DarkTheme?,
    val themeName: String?,
    val todoFilters: Boolean?
)
