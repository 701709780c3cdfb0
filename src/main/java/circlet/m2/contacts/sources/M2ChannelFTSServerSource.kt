/*
 * Searches channels through the server's full-text search one batch at a time and turns each hit
 * into a weighted goto item. load skips empty or slash-prefixed queries, waits for starred team
 * members to be ready, then searches with a leading "#" removed. Each item's weight mixes its best
 * match score with context and prefix weights and the starred members set. Batch positions pass
 * through as cursors: the query position goes in, and the batch's next position comes out.
 */
package circlet.m2.contacts.sources

import circlet.app.UserStatusBadgeCache
import circlet.batchSource.BatchSourceProviderBase
import circlet.client.api.ChannelHitDetails
import circlet.client.api.ContactInfoContext
import circlet.client.api.EntityHit
import circlet.client.api.GoToChannelData
import circlet.client.api.GoToChannelsQuerySettings
import circlet.client.api.PublicChannelsFilter
import circlet.client.api.impl.fullTextSearch
import circlet.gotoEverything.GotoContextPresentation
import circlet.gotoEverything.GotoItem
import circlet.m2.contacts.gotoEverything.weightedChannelComparator
import circlet.m2.extensions.description
import circlet.platform.client.resolve
import circlet.platform.client.resolveOrNull
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.batchSource.BatchQuery
import runtime.batchSource.BatchSourceResponse
import runtime.matchers.ClientMatcher
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.awaitTrue
import runtime.reactive.property.map

class M2ChannelFTSServerSource(
    lifetime: Lifetime,
    private val workspace: Workspace,
    private val implicitContext: GotoContextPresentation?,
    val explicitContext: GotoContextPresentation?,
    private val settings: GoToChannelsQuerySettings,
    private val userBadgeCache: UserStatusBadgeCache = workspace.userStatusBadgeCache
) : BatchSourceProviderBase<GotoItem>(lifetime, workspace.client) {
    /**
     * The private setter means only this class could change it, and it never does, so the source
     * always reports itself as not local.
     */
    override var local: Boolean = false
        private set
    override val ignorable: Boolean get() = true

    /**
     * Both getters read workspace.starVm on each access, so they always give the current values.
     */
    private val starredTeamMembers: MutableProperty<Set<String>> get() = workspace.starVm.starredTeamMembers
    private val ready: MutableProperty<Boolean> get() = workspace.starVm.starredTeamMembersReady
    /**
     * Recomputed whenever workspace.me changes, pairing the client arena with the current user's
     * id.
     */
    private val contactInfoContext: Property<ContactInfoContext> =
        lifetime.map(workspace.me) { ContactInfoContext(client.arena, it.id) }

    override suspend fun load(loadLt: Lifetime, query: BatchQuery): BatchSourceResponse<GotoItem> {
        // Returns no items, echoing the incoming position or "" when there is none.
        if ((query.matcher.isEmpty() && settings.matchEmptyText == false) || query.matcher.text.startsWith("/")) {
            return BatchSourceResponse(query.position as String? ?: "")
        }
        // Suspends until the starred set is loaded, because the weighting below reads
        // starredTeamMembers.value.
        ready.awaitTrue(loadLt)
        // Being in context both adds contextWeight and allows the server search with empty text.
        val inContext = inChatContext(query.matcher, implicitContext, explicitContext)
        val contextWeight = if (inContext) 1048576 else 0
        val channelMatcher = ClientMatcher(query.matcher.text.removePrefix("#"))

        // Only a bare "#" gets this weight: "#" leaves empty channel text, while "#gen" gets 0.
        val prefixWeight = if (query.matcher.text.startsWith("#") && channelMatcher.text.isEmpty()) 201326594 else 0

        val channelsBatch: Batch<EntityHit> = fullTextSearch(client.api).search(
            BatchInfo(query.position as String?, query.batchSize),
            channelMatcher.text,
            true,
            settings.matchEmptyText || inContext,
            listOf("channels"),
            if (settings.publicOnly) listOf(PublicChannelsFilter()) else null
        )
        // Hits whose details are not ChannelHitDetails are dropped.
        val items = channelsBatch.data.filter { it.details is ChannelHitDetails }.map {
            val details = it.details as ChannelHitDetails
            val record = details.bridgeRef?.resolveOrNull()
            // A missing or unresolvable bridge ref gives an empty description.
            val channelDescription = record?.contact?.ext?.let { ext -> ext.description(contactInfoContext.value.me) }.orEmpty()
            val contact = details.ref.resolve()
            val weight1 = channelMatcher.matchResult(channelDescription)
            val weight2 = channelMatcher.matchResult(contact.details.name(contactInfoContext.value))
            // Bitwise OR, not addition, merges the best match score with the context and prefix
            // weights.
            val matchWeight = maxOf(weight1, weight2) or contextWeight or prefixWeight

            GoToChannelData(details.ref, details.bridgeRef).asGotoItem(
                gotoChannelDataWeight(matchWeight, contact, starredTeamMembers.value),
                contactInfoContext.value,
                userBadgeCache,
                false,
                null
            )
        }.let { items ->
            if (settings.ignoreTrailingSpace == false && items.size == 1) {
                items.filter { query.matcher.matchResult(it.text) > 0 }
            } else {
                items
            }
        }.sortedWith(weightedChannelComparator)
        // The sorted items go back with the batch's next cursor for the following page.
        return BatchSourceResponse(items, channelsBatch.next)
    }
}
