/*
 * Asks the server for recently active public channels that match the query, one cursor page per
 * load, and turns each result into a go-to item. It keeps no list of its own, so paging follows
 * the cursor the server returns rather than an offset.
 */
package circlet.completion.references

import circlet.app.UserStatusBadgeCache
import circlet.batchSource.BatchSourceProviderBase
import circlet.client.api.ContactInfoContext
import circlet.client.api.TD_MemberProfile
import circlet.client.api.impl.findEverything
import circlet.gotoEverything.GotoItem
import circlet.m2.contacts.sources.asGotoItem
import circlet.m2.contacts.sources.weight
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import runtime.batch.BatchInfo
import runtime.batchSource.BatchQuery
import runtime.batchSource.BatchSourceResponse
import runtime.reactive.MutableProperty

/**
 * The public channels the server finds among those recently active, a page at a time.
 */
class RecentPublicChannelsServerSource(
    lifetime: Lifetime,
    client: KCircletClient,
    private val me: MutableProperty<TD_MemberProfile>,
    private val badgeCache: UserStatusBadgeCache
) : BatchSourceProviderBase<GotoItem>(lifetime, client) {
    override val local: Boolean get() = false
    override val ignorable: Boolean get() = true

    override suspend fun load(loadLt: Lifetime, query: BatchQuery): BatchSourceResponse<GotoItem> {
        // query.position must be null or a String cursor, or the cast throws; a leading '#' is
        // stripped before the text is sent.
        val batch = client.api.findEverything().chatRecentPublicChannels(
            BatchInfo(query.position as String?, query.batchSize),
            query.matcher.text.removePrefix("#")
        )
        val context = ContactInfoContext(client.arena, me.value.id)
        // Every result gets weight(0) and keeps the server's order, since nothing is sorted here;
        // batch.next becomes this response's continuation.
        return BatchSourceResponse(batch.data.map { it.asGotoItem(it.weight(0), context, badgeCache) }, batch.next)
    }
}
