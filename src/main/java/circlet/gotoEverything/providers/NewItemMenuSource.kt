/*
 * Supplies the goto list with create-menu entries from the workspace's frontend extensions, one
 * batch at a time. load strips a leading "+" or "new" from the query and keeps the visible
 * extension items whose names match the rest. It then weights them with getContextWeight, sorts
 * them and returns the requested slice.
 */
package circlet.gotoEverything.providers

import circlet.batchSource.BatchSourceProviderBase
import circlet.client.api.NewItemActionData
import circlet.gotoEverything.GotoItem
import circlet.gotoEverything.GotoSourceContext
import libraries.coroutines.extra.Lifetime
import runtime.batchSource.BatchQuery
import runtime.batchSource.BatchSourceResponse
import runtime.batchSource.offset
import runtime.batchSource.range
import runtime.matchers.ClientMatcher
import runtime.reactive.CellTracker

class NewItemMenuSource(lifetime: Lifetime, val context: GotoSourceContext) : BatchSourceProviderBase<GotoItem>(lifetime, context.workspace.client) {
    override val ignorable: Boolean
        get() = false
    override suspend fun load(loadLt: Lifetime, query: BatchQuery): BatchSourceResponse<GotoItem> {
        val (isNewContext: Boolean, pattern: String) = preprocessPattern(query.matcher.text)
        // An empty query gives nothing unless it carried the new prefix. A bare prefix leaves an
        // empty matcher, so every visible item passes the filter.
        val items = if (query.matcher.isNotEmpty() || isNewContext) {
            val internalMenuWeight = getContextWeight(pattern, isNewContext)
            val matcher = ClientMatcher(pattern)
            // Missing settings or extensions fall through to an empty list instead of failing.
            context.workspace.settings?.frontendExtensions?.flatMap { it.menuExtensions.toList() }?.filter {
                it.isVisibleInGoto(context.workspace)(CellTracker.untrack) && (matcher.matchResult(it.name) > 0 || isNewContext && matcher.isEmpty())
            }?.map { NewItemActionData(it.menu, it.name).asGotoItem(matcher.matchResult(it.name) or 0x200000 or internalMenuWeight, it) } ?: emptyList()
        }
        else {
            emptyList()
        }

        // The returned offset is where the next batch starts: the old offset plus the number of
        // items actually taken.
        val matchedItems = items.sortedWith(gotoItemDefaultComparator).range(query.offset, query.batchSize)
        return BatchSourceResponse(matchedItems, query.offset + matchedItems.size)
    }

    private fun preprocessPattern(pattern: String): Pair<Boolean, String> {
        val trimmed = pattern.trimStart()
        return when {
            trimmed.startsWith('+') -> Pair(true, trimmed.trimStart('+').trimStart())
            // removeRange(0..2) drops the three letters matched case-insensitively, so "New issue"
            // gives (true, "issue"). "  + issue" gives (true, "issue") through the '+' branch, and
            // plain "issue" gives (false, "issue").
            trimmed.startsWith("new", true) -> Pair(true, trimmed.removeRange(0..2).trimStart())
            else -> Pair(false, trimmed)
        }
    }

    // A bare "new" / "+" query keeps these items on top; otherwise they only get a boost.
    private fun getContextWeight(pattern: String, isNewContext: Boolean): Int {
        return when {
            isNewContext && pattern.isEmpty() -> 202375170
            isNewContext -> 0x100000
            else -> 0
        }
    }

    override val local: Boolean
        get() = true
}
