/*
 * Builds and runs the view model of one open chat. The Builder assembles a message list for the
 * contact and hands it to the private constructor. That list has its own store of queued changes
 * and the message container shared per channel. On creation, a coroutine on the UI dispatcher
 * restores queued changes, fetches the channel record when there is a channel id, loads either the
 * newest messages or those around a linked one, and only then sets ready. The header, the channel
 * reference and the non-thread content info all derive from that one record property, so they stay
 * empty until the fetch.
 */
package circlet.m2.channel

import circlet.client.api.ChannelIdentifier
import circlet.client.api.ChatModification
import circlet.client.api.DeleteMessage
import circlet.client.api.EditMessage
import circlet.client.api.M2ChannelContentInfo
import circlet.client.api.M2ChannelRecord
import circlet.client.api.NewMessage
import circlet.client.api.TD_MemberProfile
import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.impl.m2
import circlet.m2.ChannelsVm
import circlet.m2.M2ChannelMode
import circlet.m2.chatModificationListPersistence
import circlet.m2.channel.messages.M2ChannelMessageListVm
import circlet.m2.contacts.drafts.NewChannelContact
import circlet.m2.contacts2.channelIdOrNull
import circlet.m2.contacts2.contactRecordRef
import circlet.m2.headers.new_.ChannelHeaderVM
import circlet.m2.threads.M2ChannelContentThreadVM
import circlet.m2.threads.M2ThreadPreviewVm
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve
import circlet.platform.client.resolveOrFetch
import circlet.platform.client.toRef
import circlet.workspaces.Workspace
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.launch
import libraries.klogging.KLoggers
import runtime.dataContext.FeatureFlagsProvider
import runtime.reactive.MutableProperty
import runtime.reactive.NULL_PROPERTY
import runtime.reactive.Property
import runtime.reactive.mutableProperty
import runtime.reactive.property
import runtime.reactive.property.map
import runtime.ui

/**
 * A logger named after M2ChannelVm.
 */
private val log = KLoggers.logger(M2ChannelVm::class)

/**
 * One opened chat: the contact, its messages ([messages]) and what the view shows about it. It is
 * [ready] once its first messages have come. Messages written here go to the server through the
 * queue of [messages]; a draft channel ([newContact], no channel yet) sends them to its contact's
 * key, and the server makes the channel with the first.
 */
class M2ChannelVm private constructor(
    override val lifetime: Lifetime,
    val channels: ChannelsVm,
    val workspace: Workspace,
    val me: Ref<TD_MemberProfile>,
    val mode: M2ChannelMode,
    contact: ChatContactRecord,
    val newContact: NewChannelContact?,
    val messages: M2ChannelMessageListVm,
    initialMessage: String?
) : Lifetimed {
    // Read from channels on each access rather than stored, so it is always the ChannelsVm's
    // client.
    val client: KCircletClient get() = channels.client

    // Starts as the record passed in; readAll swaps in a copy, and the header sees each
    // replacement through this property.
    val contact: MutableProperty<ChatContactRecord> = mutableProperty(contact)

    // Set true only after the init coroutine has got through restoring and loading; it stays false
    // if anything there throws.
    val ready: MutableProperty<Boolean> = mutableProperty(false)

    // Starts at Bottom; init and jumpTo set FocusMessage before loading around that id, so the
    // focus is in place while the load runs.
    val scrollController = ChatScrollController()

    /**
     * True while queued changes of the messages are being sent.
     */
    val processing: Property<Boolean> get() = messages.processing

    // The one source for channel, the header and contentInfo outside thread panels; null until
    // init fetches it, and it stays null when the message list has no channel id.
    private val record = mutableProperty<M2ChannelRecord?>(null)

    /**
     * The channel once it is loaded; null for a draft channel.
     */
    val channel: Property<Ref<M2ChannelRecord>?> = map(record) { it?.toRef(client.arena) }

    // In a thread panel the content comes from the thread's own view model, fixed at creation.
    // Otherwise it is the record's contact extension, and null unless that extension is an
    // M2ChannelContentInfo.
    val contentInfo: Property<M2ChannelContentInfo?> = when (mode) {
        is M2ChannelMode.ThreadPanel ->
            property(M2ChannelContentThreadVM(lifetime, null, client, me, mode.thread, channels))
        else -> map(record) { it?.contact?.ext as? M2ChannelContentInfo }
    }

    // The wrapper marks content ready only once contentInfo is non-null, so for a plain channel
    // the header waits for the record fetch; notification defaults come the same way from the
    // record's contact extension.
    val header2: ChannelHeaderVM = ChannelHeaderVM(
        lifetime,
        workspace,
        record,
        NULL_PROPERTY,
        this.contact,
        map(contentInfo) { ContentInfoWrapper(it, it != null) },
        map(record) { it?.contact?.ext?.notificationDefaults },
        messages.container
    )

    init {
        launch(ui) {
            try {
                // Runs even for a list without a channel id, before anything is fetched or loaded.
                messages.restore()
                val channel = messages.channelId
                // A draft, which create gives no channel id, skips fetching and loading and goes
                // straight to ready.
                if (channel != null) {
                    // Awaited before any messages load; the result fills record, which feeds
                    // channel, contentInfo and the header.
                    record.value = client.api.m2().getChannel(ChannelIdentifier.Id(channel)).resolveOrFetch()
                    // With a linked message from createMessageLinkVM, scrolling focuses it and the
                    // messages around it load; otherwise the newest page loads and scrolling stays
                    // at Bottom.
                    if (initialMessage == null) messages.loadLatest() else {
                        scrollController.mode.value = ChatScrollableMode.FocusMessage(initialMessage)
                        messages.loadAround(initialMessage)
                    }
                }
                ready.value = true
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                log.error(t) { "Could not open channel ${contact.key}" }
            }
        }
    }

    /**
     * Shows the message [messageId], loading it and the messages around it.
     */
    fun jumpTo(messageId: String) {
        // Set synchronously before the load is launched, so the target is known while loading runs
        // in its own coroutine.
        scrollController.mode.value = ChatScrollableMode.FocusMessage(messageId)
        launch(ui) { messages.loadAround(messageId) }
    }

    suspend fun send(text: String) {
        // Each call makes a new random UUID with its four dashes removed, 36 characters down to
        // 32, so no two sends share that value.
        modify(NewMessage(text, UUID.randomUUID().toString().replace("-", ""), null, false, null))
    }

    suspend fun edit(messageId: String, text: String) {
        modify(EditMessage(text, messageId, null))
    }

    suspend fun delete(messageId: String) {
        modify(DeleteMessage(messageId))
    }

    // send, edit and delete all end here, in the message list's modify.
    suspend fun modify(modification: ChatModification) = messages.modify(modification)

    /**
     * The thread of [message], started on the server when it has none yet.
     */
    suspend fun threadPreview(message: ChannelItemModel): M2ThreadPreviewVm {
        // The server is asked every time; the returned thread channel maps to the contact record
        // of me with the same id, fetched when not held.
        val thread = client.api.m2().startThread(message.id)
        return M2ThreadPreviewVm(client, message, thread.contactRecordRef(me.id, client.arena).resolveOrFetch())
    }

    /**
     * Nothing of this channel is unread any more.
     */
    suspend fun readAll() {
        // Replaces the contact with a copy whose unreadStatus is null; the header sees the new
        // value through contact.
        contact.value = contact.value.copy(unreadStatus = null)
    }

    /**
     * Builds the view models of one mode of a channel.
     */
    class Builder internal constructor(
        private val featureFlags: FeatureFlagsProvider,
        private val channels: ChannelsVm,
        private val lifetime: Lifetime,
        private val me: Ref<TD_MemberProfile>,
        private val mode: M2ChannelMode,
        private val messageListProvider: M2MessageListProvider?,
        private val workspace: Workspace
    ) {
        suspend fun createChannelVM(contact: ChatContactRecord): M2ChannelVm = create(contact, null, null)

        /**
         * A draft uses its contact's data as the record; a non-null newContact is what makes
         * create drop the channel id.
         */
        suspend fun createDraftVM(contact: NewChannelContact): M2ChannelVm = create(contact.data, contact, null)

        suspend fun createMessageLinkVM(contact: ChatContactRecord, message: String): M2ChannelVm = create(contact, null, message)

        private suspend fun create(contact: ChatContactRecord, newContact: NewChannelContact?, message: String?): M2ChannelVm {
            val client = channels.client
            // A draft never gets a channel id, even when its record has one: createDraftVM always
            // yields null here.
            val channelId = if (newContact == null) contact.channelIdOrNull else null
            // Queued changes are stored under a prefix per contact id, so contact abc uses
            // m2.modifications.abc. and each chat restores only its own.
            val persistence = chatModificationListPersistence(
                client.persistence.substorage("m2.modifications.${contact.id}."), client.api.registry, client.arena
            )
            // The container is keyed by channel id, or by contact id for a draft. The last
            // argument is the send target: the draft contact's key, else the channel id.
            val messages = M2ChannelMessageListVm(
                lifetime, client, me, channelId,
                channels.allMessagesContainers.container(channelId ?: contact.id),
                messageListProvider ?: DefaultMessageListProvider(client.api.m2(), featureFlags),
                persistence,
                newContact?.data?.key ?: channelId
            )
            return M2ChannelVm(lifetime, channels, workspace, me, mode, contact, newContact, messages, message)
        }
    }

    companion object {
        /**
         * Passing no messageListProvider makes create fall back to DefaultMessageListProvider.
         */
        fun builder(
            featureFlags: FeatureFlagsProvider,
            channels: ChannelsVm,
            lifetime: Lifetime,
            me: Ref<TD_MemberProfile>,
            mode: M2ChannelMode,
            messageListProvider: M2MessageListProvider? = null,
            workspace: Workspace
        ): Builder = Builder(featureFlags, channels, lifetime, me, mode, messageListProvider, workspace)
    }
}
