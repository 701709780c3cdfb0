/*
 * Gathers what a channel header shows from properties the caller passes in. The header context
 * members are computed on each read rather than stored, so they follow the current workspace,
 * record and settings.
 */
package circlet.m2.headers.new_

import circlet.client.api.ChannelSpecificDefaults
import circlet.client.api.M2ChannelContactInfo
import circlet.client.api.M2ChannelRecord
import circlet.client.api.chat.ChatContactRecord
import circlet.m2.channel.ChatMessagesContainer
import circlet.m2.channel.ContentInfoWrapper
import circlet.m2.channel.M2PinnedMessagesVm
import circlet.m2.headers.M2ContactHeaderContext
import circlet.platform.client.KCircletClient
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import runtime.reactive.Property

/**
 * The header of a channel view: its contact, its channel record, what its content allows, its
 * pinned messages and the notification settings the channel starts with.
 */
class ChannelHeaderVM(
    override val lifetime: Lifetime,
    val workspace: Workspace,
    override val record: Property<M2ChannelRecord?>,
    val pinnedMessages: Property<M2PinnedMessagesVm?>,
    override val contact: Property<ChatContactRecord>,
    val contentInfo: Property<ContentInfoWrapper>,
    private val settingsProperty: Property<ChannelSpecificDefaults?>,
    override val messagesContainer: ChatMessagesContainer
) : M2ContactHeaderContext {
    /**
     * Read through the workspace on every access.
     */
    override val client: KCircletClient
        get() = workspace.client

    /**
     * Null while the record is null or has no contact; changes as the record property changes.
     */
    override val info: M2ChannelContactInfo?
        get() = record.value?.contact?.ext

    /**
     * The current value of the settings property, null while it holds none.
     */
    val settings: ChannelSpecificDefaults?
        get() = settingsProperty.value
}
