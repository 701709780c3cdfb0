package circlet.m2.channel.messages

import circlet.client.api.AttachmentInfo
import circlet.client.api.ChatModification
import circlet.client.api.DeleteMessage
import circlet.client.api.EditMessage
import circlet.client.api.M2TextItemContent
import circlet.client.api.NewMessage
import circlet.client.api.PublishMessage
import circlet.client.api.TD_MemberProfile
import circlet.m2.channel.ChannelItemModel
import circlet.m2.channel.ChatMessagesContainer
import circlet.m2.channel.OptimisticModel
import circlet.platform.api.Ref
import circlet.platform.api.addSeconds
import circlet.platform.api.now
import circlet.platform.api.nowMs
import circlet.principals.asUserPrincipal
import circlet.m2.channel.M2MessageList
import circlet.m2.channel.M2MessageListProvider
import circlet.m2.channel.M2MessageListReadonlyVm
import circlet.m2.channel.getModel
import circlet.client.api.ChannelIdentifier
import circlet.client.api.ChatMessageIdentifier
import circlet.client.api.ChatHistoryRange
import circlet.client.api.LoadDirection
import circlet.client.api.impl.m2
import circlet.m2.merge
import circlet.platform.api.KDateTime
import circlet.platform.api.millis
import circlet.platform.client.KCircletClient
import circlet.platform.client.modifications.ModificationChangeResult
import circlet.platform.client.modifications.ModificationQueuePersistence
import circlet.platform.client.modifications.ModificationQueueState
import circlet.platform.client.resolve
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Instant
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.klogging.KLoggers
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.mutableProperty

/**
 * Merges right into this list, keeping left order; ids in remove are dropped from the final result
 * even if they came from right.
 */
internal fun <T : OptimisticModel> List<T>.leftMerge(right: List<T>, remove: Set<String> = emptySet()): List<T> {
    val rhs = right.map { it.id to it }.toMap().toMutableMap()
    return toMutableList().apply {
        for (i in indices) {
            val x = this[i]
            val update = rhs[x.id]
            // When the right list has an item with the same id, it replaces this one in place and
            // is removed from the pool so it is not appended again.
            val r = update?.also { this[i] = it }?.let { rhs.remove(x.id) }
            // A temporary item with no exact id match may still be matched by temporary id below.
            if (r == null && x.isTemporary) {
                // a temporary item is replaced by the confirmed item carrying the same temporary id
                rhs.values.firstOrNull { it.temporaryId == x.temporaryId && !it.isTemporary }?.let { update ->
                    this[i] = update
                    rhs.remove(update.id)
                }
            }
        }
        // Right items that matched nothing are appended after the left items, so they keep their
        // order relative to each other.
        addAll(rhs.values)
    }.let { if (remove.isNotEmpty()) it.filterNot { element -> element.id in remove } else it }
}

/**
 * Ids of 16 or more characters are treated as client-made temporary ids.
 */
internal fun String.isMessageTemporaryId(): Boolean = length >= 16

internal fun ChatMessagesContainer.itemFromModification(
    modification: ChatModification,
    me: Ref<TD_MemberProfile>,
    channelId: String?,
    additionalSeconds: Int = 0
): ChannelItemModel? = itemFromModificationApply(
    modification,
    me,
    channelId,
    view[modification.clientId()],
    additionalSeconds
)

private fun itemFromModificationApply(
    modification: ChatModification,
    me: Ref<TD_MemberProfile>,
    channelId: String?,
    item: ChannelItemModel?,
    additionalSeconds: Int
): ChannelItemModel? = when (modification) {
    is NewMessage -> if (item == null) {
        // created and createdIso share the offset; with additionalSeconds 2, createdIso is nowMs
        // plus 2000.
        ChannelItemModel(
            id = modification.temporaryId,
            text = modification.text,
            channel = channelId,
            details = M2TextItemContent(null),
            principal = me.asUserPrincipal,
            created = now.addSeconds(additionalSeconds),
            createdIso = nowMs + 1000 * additionalSeconds,
            temporaryId = modification.temporaryId,
            attachments = modification.attachments.orEmpty().map { AttachmentInfo(it) },
            pending = modification.pending,
            mentions = modification.mentions.orEmpty()
        )
    } else {
        // A NewMessage for a message already in the view yields nothing.
        null
    }

    is EditMessage -> {
        val newAttachments = modification.attachments.orEmpty().map { AttachmentInfo(it) }
        when {
            // An edit of a temporary message not yet in the view builds it fresh, using its id as
            // the temporary id.
            item == null && modification.id.isMessageTemporaryId() -> ChannelItemModel(
                id = modification.id,
                text = modification.text,
                channel = channelId,
                details = M2TextItemContent(null),
                principal = me.asUserPrincipal,
                created = now.addSeconds(additionalSeconds),
                createdIso = nowMs + 1000 * additionalSeconds,
                temporaryId = modification.id,
                attachments = newAttachments,
                pending = modification.pending ?: false,
                mentions = modification.mentions.orEmpty()
            )

            // An edit is applied only if the text or attachments differ; otherwise the result is
            // null.
            item != null && (item.text != modification.text || item.attachments != newAttachments) -> item.copy(
                text = modification.text,
                details = if (item.text == modification.text) {
                    // Details are reset only when the text changes.
                    item.details
                } else {
                    M2TextItemContent(null)
                },
                attachments = newAttachments,
                syncedAt = if (item.pending) null else now,
                mentions = modification.mentions ?: emptyList()
            )

            else -> null
        }
    }

    is DeleteMessage -> {
        // An unknown message returns null for the whole call.
        item?.copy(deleted = true)
    }

    is PublishMessage -> {
        // Publishing stamps the current time, so the item is dated at publish time, not at draft
        // time.
        item?.copy(
            pending = false,
            created = now,
            createdIso = nowMs
        )
    }
}

private val log = KLoggers.logger("M2ChannelMessageListVm")

/**
 * The messages of one channel as its view shows them: the history loaded through [provider], with
 * the changes made here laid over it until the server has them. The changes wait in a queue, kept
 * in [persistence], where the changes of one message merge, and go to the server in order, to
 * [sendTo]: the channel, or for one that does not exist yet ([channelId] null) the key of its
 * contact, under which the server makes it. With neither the changes stay queued.
 */
class M2ChannelMessageListVm(
    override val lifetime: Lifetime,
    private val client: KCircletClient,
    private val me: Ref<TD_MemberProfile>,
    val channelId: String?,
    val container: ChatMessagesContainer,
    private val provider: M2MessageListProvider,
    private val persistence: ModificationQueuePersistence<ChatModification>,
    private val sendTo: String? = channelId
) : M2MessageListReadonlyVm, Lifetimed {
    private var queue = ModificationQueueState<ChatModification>()
    private val sending = Mutex()
    private var hasPrev = false

    private val mutableList = mutableProperty(M2MessageList(false, emptyList()))
    override val list: Property<M2MessageList> get() = mutableList

    /**
     * True while queued changes are being sent.
     */
    val processing: MutableProperty<Boolean> = mutableProperty(false)

    private val view = provider.liveMessagesView(lifetime, container)

    init {
        view.change.forEach(lifetime) { updateList() }
    }

    private fun updateList() {
        mutableList.value = M2MessageList(hasPrev, view.values.filter { !it.deleted }.sortedBy { it.createdIso })
    }

    /**
     * Shows the queue kept from an earlier session and sends what it had not sent.
     */
    suspend fun restore() {
        val restored = persistence.restore()
        queue = ModificationQueueState(restored.inTransit + restored.pending, emptyList(), restored.failed)
        showQueued()
        send()
    }

    /**
     * Loads the newest messages.
     */
    suspend fun loadLatest() {
        val channel = channelId ?: return
        show(provider.load(channel, null, PAGE_SIZE, LoadDirection.Backward), true)
    }

    /**
     * Loads the messages before the oldest one shown; false when there are none.
     */
    suspend fun loadPrev(): Boolean {
        val channel = channelId ?: return false
        val oldest = list.value.values.firstOrNull { !it.isTemporary } ?: return false
        val range = provider.load(channel, dateTime(oldest.createdIso), PAGE_SIZE, LoadDirection.Backward)
        show(range, true)
        return range.messages.isNotEmpty()
    }

    /**
     * Loads the message [messageId] and the messages around it.
     */
    suspend fun loadAround(messageId: String) {
        val channel = channelId ?: return
        val message = client.api.m2().message(ChannelIdentifier.Id(channel), ChatMessageIdentifier.InternalId(messageId)).resolve()
        show(provider.load(channel, dateTime(message.created.millis + 1), PAGE_SIZE, LoadDirection.Backward), true)
        show(provider.load(channel, dateTime(message.created.millis), PAGE_SIZE, LoadDirection.Forward), false)
    }

    /**
     * Shows [modification] at once and queues it for the server; returns once the queue is sent.
     */
    suspend fun modify(modification: ChatModification) {
        container.itemFromModification(modification, me, channelId)?.let { container.put(it) }
        queue = queue.copy(pending = queue.pending.enqueue(modification))
        persistence.save(queue)
        send()
    }

    private suspend fun send() {
        val channel = sendTo ?: return
        // A send already running takes what is queued meanwhile.
        if (queue.pending.isEmpty()) return
        sending.withLock {
            processing.value = true
            try {
                while (queue.pending.isNotEmpty()) {
                    val batch = queue.pending
                    queue = queue.copy(pending = emptyList(), inTransit = batch)
                    persistence.save(queue)
                    queue = try {
                        client.api.m2().applyModifications(channel, batch)
                        queue.copy(inTransit = emptyList())
                    } catch (e: CancellationException) {
                        throw e
                    } catch (t: Throwable) {
                        log.warn(t) { "Changes of channel $channel were refused: $batch" }
                        queue.copy(inTransit = emptyList(), failed = queue.failed + batch)
                    }
                    persistence.save(queue)
                }
            } finally {
                processing.value = false
            }
        }
        loadLatest()
    }

    /**
     * Merges [range] into the messages shown; a confirmed message takes the place of its temporary
     * one, and a deletion the server has done drops its message.
     */
    private fun show(range: ChatHistoryRange, older: Boolean) {
        val queued = queue.all().mapTo(HashSet()) { it.clientId() }
        val current = container.view.values.toList()
        val gone = current.filter { it.deleted && it.id !in queued }.mapTo(HashSet()) { it.id }
        container.replaceAll(current.leftMerge(range.messages.map { it.resolve().getModel() }, gone))
        showQueued()
        if (older) hasPrev = range.hasMore
        updateList()
    }

    private fun showQueued() {
        queue.all().forEach { modification ->
            container.itemFromModification(modification, me, channelId)?.let { container.put(it) }
        }
    }

    private fun ModificationQueueState<ChatModification>.all() = failed + inTransit + pending

    private fun dateTime(millis: Long) = KDateTime(Instant.fromEpochMilliseconds(millis).toString())

    companion object {
        const val PAGE_SIZE = 30
    }
}

/**
 * Folds [modification] into a pending change of the same message, or puts it at the end. A
 * deletion drops the changes of its message; a message the server never had is then not deleted
 * there either.
 */
internal fun List<ChatModification>.enqueue(modification: ChatModification): List<ChatModification> {
    val result = toMutableList()
    for (i in result.indices.reversed()) {
        when (val merged = merge(result[i], modification)) {
            is ModificationChangeResult.Unchanged -> continue
            is ModificationChangeResult.Changed -> {
                result[i] = merged.value
                return result
            }
            is ModificationChangeResult.Removed -> if (result.removeAt(i) is NewMessage) return result
        }
    }
    return result + modification
}
