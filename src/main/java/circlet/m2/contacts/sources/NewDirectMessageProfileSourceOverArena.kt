/*
 * Arena-backed profile source that reuses the base class's loading and then drops profiles marked
 * notAMember. The constructor disables chat actions and includes the last message, with language,
 * badge cache and secondary text attributes defaulting to the workspace's values and to all
 * attributes.
 */
package circlet.m2.contacts.sources

import circlet.app.UserStatusBadgeCache
import circlet.client.api.TD_MemberProfile
import circlet.gotoEverything.GotoItem
import circlet.gotoEverything.providers.gotoProfile.GotoProfile
import circlet.gotoEverything.providers.gotoProfile.GotoProfileSourceOverArena
import circlet.gotoEverything.providers.gotoProfile.ProfileSecondaryTextAttribute
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import runtime.matchers.PatternMatcher

class NewDirectMessageProfileSourceOverArena(
    lifetime: Lifetime,
    workspace: Workspace,
    preferredLanguage: String = workspace.preferredLanguage,
    userBadgeCache: UserStatusBadgeCache = workspace.userStatusBadgeCache,
    secondaryTextAttributes: Array<ProfileSecondaryTextAttribute> = ProfileSecondaryTextAttribute.values()
) : GotoProfileSourceOverArena(
    lifetime = lifetime,
    workspace = workspace,
    preferredLanguage = preferredLanguage,
    includeChatActions = false,
    includeLastMessage = true,
    userBadgeCache = userBadgeCache,
    secondaryTextAttributes = secondaryTextAttributes
) {
    /**
     * The filter runs lazily on the sequence; items whose details are not GotoProfile, or whose
     * profile is null, are kept, because the check only removes an explicit true.
     */
    override fun loadFromArena(
        lifetime: Lifetime,
        matcher: PatternMatcher,
        records: List<TD_MemberProfile>,
        starred: Set<String>
    ): Sequence<GotoItem> =
        super.loadFromArena(lifetime, matcher, records, starred).filterNot {
            (it.details as? GotoProfile)?.profile?.notAMember == true
        }
}
