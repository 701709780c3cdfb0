/*
 * Supplies server-side channel search results to a batched go-to list. Each load waits until
 * starred team members are ready, then queries channels by the matcher text and position. It
 * weights every hit, boosting it when the query is in chat context, converts the hits to GotoItems
 * and sorts them. The contact info context follows the current user. Empty or slash-prefixed
 * queries return a response built only from the position.
 */
package circlet.m2.contacts.sources

import circlet.app.UserStatusBadgeCache
import circlet.batchSource.BatchSourceProviderBase
import circlet.client.api.ContactInfoContext
import circlet.client.api.GoToChannelsQuerySettings
import circlet.client.api.impl.findEverything
import circlet.gotoEverything.GotoContextPresentation
import circlet.gotoEverything.GotoItem
import circlet.m2.contacts.gotoEverything.weightedChannelComparator
import circlet.platform.client.resolve
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import runtime.batch.BatchInfo
import runtime.batchSource.BatchQuery
import runtime.batchSource.BatchSourceResponse
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.awaitTrue
import runtime.reactive.property.map

class M2ChannelServerSource(
    lifetime: Lifetime,
    private val workspace: Workspace,
    private val implicitContext: GotoContextPresentation?,
    /**
     * Human-readable description of what we search in GTE.
     */
    val explicitContext: GotoContextPresentation?,
    private val settings: GoToChannelsQuerySettings,
    override val hangingAtStart: Boolean = true,
    private val userBadgeCache: UserStatusBadgeCache = workspace.userStatusBadgeCache
) : BatchSourceProviderBase<GotoItem>(lifetime, workspace.client) {

    /**
     * Recomputed whenever workspace.me changes, so items built later carry the current user's id.
     */
    private val contactInfoContext: Property<ContactInfoContext> = lifetime.map(workspace.me) {
        ContactInfoContext(client.arena, it.id)
    }

    override val local: Boolean = false

    override val ignorable: Boolean = true

    private val starredTeamMembers: MutableProperty<Set<String>>
        get() = workspace.starVm.starredTeamMembers

    private val ready: MutableProperty<Boolean>
        get() = workspace.starVm.starredTeamMembersReady

    override suspend fun load(loadLt: Lifetime, query: BatchQuery): BatchSourceResponse<GotoItem>? {
        // Empty text is skipped unless settings.matchEmptyText is set, and text starting with "/"
        // is always skipped. A null position becomes "".
        return if ((query.matcher.isEmpty() && !settings.matchEmptyText) || query.matcher.text.startsWith("/"))
            BatchSourceResponse(query.position as String? ?: "")
        else {
            // Suspends until starred team members are loaded, because the weights below read
            // starredTeamMembers.value.
            ready.awaitTrue(loadLt)
            
            val inChatContext = inChatContext(query.matcher, implicitContext, explicitContext)
            val contextWeight = when {
                // This is ORed into each hit's match value, so a match of 5 becomes 1048581.
                inChatContext -> 1 shl 20
                else -> 0
            }
            val everything = client.api.findEverything()
            val batch = everything.findChannels(
                BatchInfo(query.position as String?, query.batchSize),
                query.matcher.text, settings
            )
            val items = batch.data.map {
                it.asGotoItem(
                    gotoChannelDataWeight(it.match or contextWeight, it.ref.resolve(), starredTeamMembers.value),
                    contactInfoContext.value,
                    userBadgeCache,
                    false,
                    null
                )
            }
            // Null counts as true here. Only when ignoreTrailingSpace is explicitly false and
            // exactly one item came back is that item kept or dropped, depending on whether the
            // matcher scores its text above zero.
            val filtered =
                if (settings.ignoreTrailingSpace != false || items.size != 1) items else items.filter { query.matcher.matchResult(it.text) > 0 }
            val sorted = filtered.sortedWith(weightedChannelComparator)
            // batch.next becomes the position for the next page.
            BatchSourceResponse(sorted, batch.next)
        }
    }

}
