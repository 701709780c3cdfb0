/*
 * Lists the public shared channels among the current member's non-archived chat contacts whose
 * names match the query, using only records the client already holds. Each load reads the whole
 * contacts arena, keeps the matching channels, ranks them with the default go-to comparator and
 * cuts out one page. Paging therefore depends on that ordering staying the same between calls.
 */
package circlet.completion.references

import circlet.batchSource.BatchSourceProviderBase
import circlet.client.api.ContactInfoContext
import circlet.client.api.TD_MemberProfile
import circlet.gotoEverything.GotoItem
import circlet.gotoEverything.providers.gotoItemDefaultComparator
import circlet.m2.chatContactsArena
import circlet.m2.contacts.sources.gotoChannelDataWeight
import circlet.m2.contacts.sources.isPublicSharedChannel
import circlet.m2.contacts2.icon
import circlet.platform.client.KCircletClient
import circlet.settings.SimpleContactEntityLink
import libraries.coroutines.extra.Lifetime
import runtime.batchSource.BatchQuery
import runtime.batchSource.BatchSourceResponse
import runtime.batchSource.offset
import runtime.batchSource.range
import runtime.matchers.ClientMatcher
import runtime.reactive.MutableProperty

/**
 * The public channels among the chat contacts of [me] whose names match, from the contacts the
 * client holds.
 */
class RecentPublicChannelsArenaSource(
    lifetime: Lifetime,
    client: KCircletClient,
    private val me: MutableProperty<TD_MemberProfile>
) : BatchSourceProviderBase<GotoItem>(lifetime, client) {
    /**
     * True because nothing here calls the server; every item comes from the contacts arena.
     */
    override val local: Boolean get() = true
    override val ignorable: Boolean get() = true

    override suspend fun load(loadLt: Lifetime, query: BatchQuery): BatchSourceResponse<GotoItem> {
        val context = ContactInfoContext(client.arena, me.value.id)
        // A leading '#' is stripped, so typing "#gen" searches for "gen"; removePrefix removes
        // only one '#'.
        val matcher = ClientMatcher(query.matcher.text.removePrefix("#"))
        // The arena lookup is marked "RecentPublicChannels:<member id>", and records() already
        // leaves out archived contacts.
        val items = client.chatContactsArena(me.value.id, "RecentPublicChannels").records()
            .filter { it.isPublicSharedChannel() }
            .mapNotNull { contact ->
                val name = contact.details.name(context)
                if (!matcher.match(name)) return@mapNotNull null
                GotoItem(
                    key = contact.key,
                    weight = gotoChannelDataWeight(matcher.matchResult(name), contact, emptySet()),
                    name = name,
                    details = SimpleContactEntityLink(contact),
                    icon = contact.details.icon()
                )
            }
            .sortedWith(gotoItemDefaultComparator)
        // The next offset is this offset plus the items returned: offset 20 with 7 items gives 27,
        // and an empty page leaves it at 20.
        val page = items.range(query.offset, query.batchSize)
        return BatchSourceResponse(page, query.offset + page.size)
    }
}
