/*
 * Finds teams whose names match the query among the team records the client holds, loading the
 * teams arena whole, and pages through the sorted result by offset. Subclasses can replace
 * loadFromArena to change which items are produced. load always sorts whatever that returns and
 * cuts one page from it.
 */
package circlet.gotoEverything.providers

import circlet.batchSource.BatchSourceProviderBase
import circlet.client.api.TD_Team
import circlet.gotoEverything.GotoContextPresentation
import circlet.gotoEverything.GotoItem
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
 * The teams whose names match, from the teams the client holds.
 */
open class GotoTeamSourceOverArena(
    lifetime: Lifetime,
    val workspace: Workspace,
    val implicitContext: GotoContextPresentation?,
    val explicitContext: GotoContextPresentation?
) : BatchSourceProviderBase<GotoItem>(lifetime, workspace.client) {
    /**
     * True because teams come only from the client's arena, with no server call.
     */
    override val local: Boolean get() = true
    override val ignorable: Boolean get() = true

    override suspend fun load(loadLt: Lifetime, query: BatchQuery): BatchSourceResponse<GotoItem> {
        val arena = client.arena.lookupArena(TEAMS_ARENA, loadFully = true)
        // When an override returns a null sequence, orEmpty turns it into an empty list, so the
        // page is empty.
        val items = loadFromArena(loadLt, query.matcher, arena.records().filterIsInstance<TD_Team>())?.sortedWith(gotoItemDefaultComparator)?.toList().orEmpty()
        // The next offset is this offset plus the page size, e.g. offset 10 with 4 teams gives 14.
        val page = items.range(query.offset, query.batchSize)
        return BatchSourceResponse(page, query.offset + page.size)
    }

    /**
     * A team is kept only when its match score is above zero, and that score becomes the item's
     * weight.
     */
    open suspend fun loadFromArena(lifetime: Lifetime, matcher: PatternMatcher, records: List<TD_Team>): Sequence<GotoItem>? =
        records.asSequence().mapNotNull { team ->
            matcher.matchResult(team.name).takeIf { it > 0 }?.let { gotoTeamItem(team.toRef(client.arena), it) }
        }

    companion object {
        /**
         * The arena of the organization's teams.
         */
        const val TEAMS_ARENA = "Teams"
    }
}
