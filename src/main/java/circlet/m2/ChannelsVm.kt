/*
 * Hands out chat channel view models and caches them, keyed by contact and mode, in a retainer
 * sized to keep several alive. A request that carries a message id goes through a separate
 * one-item retainer only when the channel exists and the mode is Messenger or ThreadPanel, and is
 * then scrolled to that message. Any other request goes to the keep-alive cache, which builds a
 * draft vm for a temporary contact. Ref-based and thread-panel calls both lead to the
 * contact-based channel method. Bulk queries and readAll visit only the keep-alive cache.
 */
package circlet.m2

import circlet.client.api.M2ChannelRecord
import circlet.client.api.TD_MemberProfile
import circlet.client.api.chat.ChatContactRecord
import circlet.completion.CompletionVm
import circlet.m2.channel.AllChatMessagesContainers
import circlet.m2.channel.M2ChannelVm
import circlet.m2.channel.M2DraftContainer
import circlet.m2.channel.M2DraftsVm
import circlet.m2.channel.M2MessageListProvider
import circlet.m2.channel.M2Metrics
import circlet.m2.contacts.drafts.NewChannelContact
import circlet.m2.contacts.drafts.NewChannelContactsVm
import circlet.m2.contacts2.ContactListVm
import circlet.m2.contacts2.contactRecordRef
import circlet.m2.threads.M2ThreadPreviewVm
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.UserTiming
import circlet.platform.api.isTemporary
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolveOrFetchOrNull
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import runtime.dataContext.FeatureFlagsProvider
import runtime.persistence.PersistenceKey
import runtime.reactive.Property
import runtime.reactive.whenTrue
import runtime.utils.LifetimedRetainer

class ChannelsVm(
    val client: KCircletClient,
    val me: Ref<TD_MemberProfile>,
    val completion: CompletionVm,
    val drafts: M2DraftsVm,
    val featureFlags: FeatureFlagsProvider,
    val contactList: ContactListVm,
    val searchHistoryLimit: Property<Int>,
    searchHistoryTimeLimit: Property<KotlinXDateTime>,
    internal val m2Metrics: M2Metrics? = null,
    val workspace: Workspace
) {
    /**
     * Exposes the constructor argument as a public property so callers can read the time limit
     * alongside searchHistoryLimit.
     */
    val searchHistoryTimeLimit = searchHistoryTimeLimit

    val allMessagesContainers = AllChatMessagesContainers(client)

    /**
     * Keeps 8 channel vms alive when AllArenas persistence is enabled, and 30 otherwise.
     */
    private val numberToKeepAlive = if (client.persistenceConfiguration.enabled(PersistenceKey.AllArenas)) 8 else 30
    private val keepAliveRetainer = LifetimedRetainer<String, M2ChannelVm>(numberToKeepAlive)
    /**
     * Sized to one item and used only for message-link vms, so link views are kept apart from the
     * regular keep-alive cache.
     */
    private val emptyRetainer = LifetimedRetainer<String, M2ChannelVm>(1)

    private val notInitializedContacts = NewChannelContactsVm(client.lifetime, client, me.id)

    suspend fun channel(
        viewerLifetime: Lifetime,
        channelRecord: Ref<M2ChannelRecord>,
        mode: M2ChannelMode = M2ChannelMode.Messenger(),
        message: String? = null
    ): M2ChannelVm? {
        val arena = client.arena
        val ref = channelRecord.contactRecordRef(me.id, arena)
        // Calls error(), which throws IllegalStateException, when the record can be neither
        // resolved nor fetched, so this overload does not return null for that case.
        val record = ref.resolveOrFetchOrNull() ?: error("Cannot fetch ChatContactRecord from M2ChannelRecord")
        return channel(viewerLifetime, record, mode, message)
    }

    suspend fun channel(
        viewerLifetime: Lifetime,
        contact: ChatContactRecord,
        mode: M2ChannelMode = M2ChannelMode.Messenger(),
        message: String? = null,
        messageListProvider: M2MessageListProvider? = null
    ): M2ChannelVm? {
        // The timing mark is reported to metrics if opening hangs, and is handed to the closure
        // that runs once the channel becomes ready.
        val mark = UserTiming.start("ChannelsVm.channel(${contact.key})")
        m2Metrics?.reportIfHangs(mark, true)
        val channelExists = !contact.isTemporary

        // Example: a message id with Messenger mode but a temporary contact fails this test, so
        // only the warning below is logged and the contact opens without jumping to the message.
        val channel = if (message != null &&
            (mode is M2ChannelMode.Messenger || mode is M2ChannelMode.ThreadPanel) &&
            channelExists
        ) {
            openMessageLink(viewerLifetime, contact, message, mode, messageListProvider)
        } else {
            if (message != null) {
                log.warn { "Could not open message $message in channel: key=${contact.key}, contact=${contact::class}" }
            }
            openContact(viewerLifetime, contact, channelExists, mode, messageListProvider)
        }

        channel.ready.whenTrue(viewerLifetime, ChannelsVmChannelClosure3(mark, this))

        return channel
    }

    suspend fun threadPanel(viewerLifetime: Lifetime, parentVm: M2ChannelVm, thread: M2ThreadPreviewVm, messageId: String?): M2ChannelVm? {
        val mode = M2ChannelMode.ThreadPanel(thread, true)
        // Reuses the general path with a ThreadPanel mode and the thread's own message list
        // provider, so the thread's contact is the cache key.
        return channel(viewerLifetime, thread.contact(), mode, messageId, thread.createMessageListProvider(featureFlags))
    }

    fun lookup(viewerLifetime: Lifetime, contact: ChatContactRecord, mode: M2ChannelMode): M2ChannelVm? {
        // Searches only the keep-alive retainer, so vms opened from message links are never found
        // here.
        return keepAliveRetainer.lookupLocked(viewerLifetime, compositeKey(contact, mode))
    }

    private fun compositeKey(contact: ChatContactRecord, mode: M2ChannelMode): String {
        // Example: contact key "k1" with a ThreadPanel mode whose parameterKey is "t7" gives
        // "k1[ThreadPanelt7]", so the same contact in different modes gets separate cache entries.
        return "${contact.key}[${mode::class.simpleName}${mode.parameterKey}]"
    }

    private fun compositeKey(contact: ChatContactRecord, message: String): String {
        // The slash form gives message-link keys a different shape from the bracketed mode keys.
        return "${contact.key}/$message"
    }

    internal suspend fun openContact(
        viewerLifetime: Lifetime,
        contact: ChatContactRecord,
        channelExist: Boolean,
        mode: M2ChannelMode,
        messageListProvider: M2MessageListProvider? = null
    ): M2ChannelVm {
        // The builder block receives lifetime lt from the retainer, and that lifetime scopes the
        // new vm.
        return keepAliveRetainer.item(viewerLifetime, compositeKey(contact, mode)) { lt ->
            val builder = M2ChannelVm.builder(
                featureFlags,
                this@ChannelsVm,
                lt,
                me,
                mode,
                messageListProvider = messageListProvider,
                workspace = workspace
            )
            // An existing channel gets a channel vm. A temporary contact is first turned into a
            // NewChannelContact and gets a draft vm.
            if (channelExist) {
                builder.createChannelVM(contact)
            }
            else {
                builder.createDraftVM(createNewContact(contact))
            }
        }
    }

    private suspend fun openMessageLink(
        viewerLifetime: Lifetime,
        contact: ChatContactRecord,
        message: String,
        mode: M2ChannelMode,
        messageListProvider: M2MessageListProvider? = null
    ): M2ChannelVm {
        val key = compositeKey(contact, message)
        // message link vms are kept in a retainer holding a single item, then jumped to the message
        val linkVm = emptyRetainer.item(viewerLifetime, key) { lt ->
            log.debug { "Populate new message link vm ${compositeKey(contact, message)}" }
            M2ChannelVm.builder(
                featureFlags = featureFlags,
                channels = this@ChannelsVm,
                lifetime = lt,
                me = me,
                mode = mode,
                messageListProvider = messageListProvider,
                workspace = workspace
            ).createMessageLinkVM(contact, message)
        }
        // Runs whether the vm was just built or taken from the retainer, so each call scrolls to
        // the requested message.
        linkVm.jumpTo(message)
        return linkVm
    }

    suspend fun createNewContact(contact: ChatContactRecord): NewChannelContact =
        notInitializedContacts.newContact(contact)

    suspend fun draft(lt: Lifetime, contact: ChatContactRecord): M2DraftContainer? =
        drafts.get(contact, lt)

    suspend fun allModificationProcessingStatuses(): List<Property<Boolean>> {
        val processingValues = mutableListOf<Property<Boolean>>()
        // Collects the processing flag of each vm in the keep-alive cache. Message-link vms are
        // not included.
        keepAliveRetainer.forEach(ChannelsVmAllModificationProcessingStatusesClosure2(processingValues))
        return processingValues
    }

    internal suspend fun readAll() {
        // Applies the read-all closure to the cached vms only.
        keepAliveRetainer.forEach(ChannelsVmReadAllClosure2())
    }

}
