/*
 * Searches the member profiles the client holds, loading the people arena whole, and scores each
 * member by the better of their full-name and username matches. Each load builds, sorts and pages
 * the full list by offset, so the order must stay the same between pages. Members of starred teams
 * get an extra weight bit, which lifts them above unstarred members whose scores lack that bit.
 */
package circlet.gotoEverything.providers.gotoProfile

import circlet.app.UserStatusBadgeCache
import circlet.batchSource.BatchSourceProviderBase
import circlet.client.api.PeopleArena
import circlet.client.api.TD_MemberProfile
import circlet.client.api.fullname
import circlet.gotoEverything.GotoItem
import circlet.gotoEverything.providers.gotoItemDefaultComparator
import circlet.platform.client.records
import circlet.platform.client.toRef
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import runtime.batchSource.BatchQuery
import runtime.batchSource.BatchSourceResponse
import runtime.batchSource.offset
import runtime.batchSource.range
import runtime.matchers.PatternMatcher

/**
 * The members whose name or username match, from the profiles the client holds; members of
 * starred teams weigh more.
 */
open class GotoProfileSourceOverArena(
    lifetime: Lifetime,
    val workspace: Workspace,
    val preferredLanguage: String,
    val includeChatActions: Boolean,
    val includeLastMessage: Boolean,
    val userBadgeCache: UserStatusBadgeCache,
    val secondaryTextAttributes: Array<ProfileSecondaryTextAttribute>
) : BatchSourceProviderBase<GotoItem>(lifetime, workspace.client) {
    /**
     * True because profiles come only from the client's arena.
     */
    override val local: Boolean get() = true
    override val ignorable: Boolean get() = true

    override suspend fun load(loadLt: Lifetime, query: BatchQuery): BatchSourceResponse<GotoItem> {
        val arena = client.arena.lookupArena(PeopleArena.prefix, loadFully = true)
        val profiles = arena.records().filterIsInstance<TD_MemberProfile>()
        // The ids of starred-team members are read once per load, so a change shows only on the
        // next load.
        val items = loadFromArena(loadLt, query.matcher, profiles, workspace.starVm.starredTeamMembers.value).sortedWith(gotoItemDefaultComparator).toList()
        val page = items.range(query.offset, query.batchSize)
        // The next offset is this offset plus the page size, e.g. 0 + 10 gives 10.
        return BatchSourceResponse(page, query.offset + page.size)
    }

    /**
     * Members whose best score is zero are dropped. The starred bit is ORed in, so a starred
     * member scoring 3 becomes 32771 and ranks above an unstarred score of 5.
     */
    open fun loadFromArena(lifetime: Lifetime, matcher: PatternMatcher, records: List<TD_MemberProfile>, starred: Set<String>): Sequence<GotoItem> =
        records.asSequence().mapNotNull { profile ->
            val match = maxOf(matcher.matchResult(profile.fullname(preferredLanguage)), matcher.matchResult(profile.username))
            // Members of starred teams get the same weight bit as in the channel search.
            match.takeIf { it > 0 }?.let { gotoProfileItem(profile.toRef(client.arena), workspace, it or (if (profile.id in starred) 32768 else 0)) }
        }
}
