/*
 * Converts channel references between the server markup `[\#name](location)` and the `#name` text
 * the editor shows. It also supplies the popup rules and item sources for `#` completion. editable
 * and parse both scan with REFS_RESOLVER_RE, and data builds a mention from a picked item that
 * carries a location.
 */
package circlet.completion.references

import circlet.client.api.GoToChannelsQuerySettings
import circlet.common.mentions.MentionData
import circlet.common.permissions.AppFeatureFlag
import circlet.completion.Completion
import circlet.completion.UnwrappedMessage
import circlet.gotoEverything.GotoItem
import circlet.gotoEverything.GotoItemDetailsWithLocation
import circlet.m2.channel.M2ChannelVm
import circlet.m2.contacts.sources.M2ChannelFTSServerSource
import circlet.m2.contacts.sources.M2ChannelServerSource
import circlet.workspaces.Workspace

import libraries.coroutines.extra.Lifetime

import runtime.batchSource.BatchSourceProvider
import runtime.routing.Location

class PublicChannelsCompletion(val workspace: Workspace) : Completion {
    override fun editable(serverText: String): UnwrappedMessage {
        val ranges = mutableListOf<IntRange>()
        // delta is how many characters earlier matches have shrunk by, so a match at server offset
        // p starts at p - delta in the client text.
        var delta = 0
        val clientView = REFS_RESOLVER_RE.replace(serverText) { m ->
            val replace = "#${m.groupValues[1]}"
            // The range runs from the shifted start to one past the inserted text: `[\#dev](x)` at
            // 0 gives 0..4.
            ranges += IntRange(m.range.first - delta, m.range.first - delta + replace.length)
            // That 10-character match becomes 4 characters, so delta grows by 6.
            delta = delta + (m.range.last - m.range.first - replace.length + 1)
            replace
        }
        return UnwrappedMessage(clientView, ranges)
    }

    override fun parse(serverText: String): List<MentionData> {
        return REFS_RESOLVER_RE.findAll(serverText).map {
            ChannelMentionData("#${it.groupValues[1]}", Location(it.groupValues[2]))
        }.toList()
    }

    override fun data(gotoItem: GotoItem): MentionData? {
        // Items whose details carry no location give no mention.
        val loc = (gotoItem.details as? GotoItemDetailsWithLocation)?.location
            ?: return null
        return ChannelMentionData("#${gotoItem.text}", loc)
    }

    override val showEmptyPopup: Boolean get() = false
    /**
     * A bare '#' passes, because all() is true for an empty string.
     */
    override fun showPopup(word: String, offset: Int?): Boolean = word[0] == '#' && word.substring(1).all { it in Completion.full_name_symbols }
    override fun clean(word: String): String = word.substring(1)

    /**
     * The feature flag chooses full-text or plain server search for the third source.
     */
    override fun sources(lifetime: Lifetime, channel: M2ChannelVm?): List<BatchSourceProvider<GotoItem, *>> {
        return listOf(
            RecentPublicChannelsArenaSource(lifetime, workspace.client, workspace.me),
            RecentPublicChannelsServerSource(lifetime, workspace.client, workspace.me, workspace.userStatusBadgeCache),
            if (workspace.featureFlags.isEnabled(AppFeatureFlag.MENTIONS_FTS_CHANNEL_SEARCH.name).value)
                M2ChannelFTSServerSource(lifetime, workspace, null, null, GoToChannelsQuerySettings(true, true, true))
            else M2ChannelServerSource(lifetime, workspace, null, null, GoToChannelsQuerySettings(true, true, true)),
        )
    }

    /**
     * Both groups are lazy, so a location stops at the first `)`.
     */
    companion object {
        // Server-side channel reference: [\#name](location)
        val REFS_RESOLVER_RE = "(?:\\[\\\\#(.*?)\\]\\((.*?))\\)".toRegex()
    }
}
