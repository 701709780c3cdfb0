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
        item?.copy(deleted = true) ?: return null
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
