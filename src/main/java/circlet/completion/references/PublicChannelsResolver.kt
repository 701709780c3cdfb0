/*
 * Resolves `#name` strings to public channel mentions by asking the server. Every input gets a map
 * entry, which is null when the string lacks '#' or no public channel matches.
 */
package circlet.completion.references

import circlet.client.M2Ex
import circlet.client.api.M2
import circlet.client.api.M2ChannelContact
import circlet.client.api.M2SharedChannelContent
import circlet.client.api.Navigator
import circlet.client.api.impl.m2
import circlet.common.mentions.ChannelPatternResolver
import circlet.common.mentions.MentionData
import circlet.common.mentions.MentionsContext
import circlet.platform.client.resolve
import circlet.workspaces.Workspace

import runtime.reactive.Property
import runtime.reactive.mutableProperty

class PublicChannelsResolver(
    val workspace: Workspace,
    val loadFully: Boolean
) : ChannelPatternResolver {
    /**
     * This starts true and is never changed here.
     */
    override val ready: Property<Boolean> = mutableProperty(true)
    override suspend fun resolve(context: MentionsContext?, mentions: List<String>): Map<String, MentionData?> = buildMap {
        mentions.forEach {
            val mention = if (it.startsWith("#"))
                findByOnServer(it.removePrefix("#"))
            else null
            put(it, mention)
        }
    }

    private suspend fun findByOnServer(channelName: String): MentionData? {
        // A missing shared-channel reference or a failed resolve ends the lookup with null.
        val ref = M2Ex(workspace.client.api.m2()).findSharedChannel(channelName)
            ?: return null
        val contact = ref.resolve()
            ?: return null
        val ext = contact.contact.ext
        // Private shared channels map to null, like unknown names.
        return if (ext is M2SharedChannelContent && ext.access == M2.Access.Public) {
            data(channelName, contact.contact)
        } else null
    }

    private fun data(channelName: String, contact: M2ChannelContact): MentionData {
        // The '#' that resolve stripped is put back, and the mention links to the chat by its key.
        return ChannelMentionData("#$channelName", Navigator.im.chat(contact.key))
    }
}
