/*
 * Merges a newly queued chat modification into an earlier one that has the same client id, so the
 * queue holds one entry per message. The result is Changed with the combined entry, Removed when a
 * delete arrives, or Unchanged. Merging anything after a delete, or merging a second NewMessage
 * into an existing entry, throws instead.
 */
package circlet.m2

import circlet.client.api.ChatModification
import circlet.client.api.DeleteMessage
import circlet.client.api.EditMessage
import circlet.client.api.NewMessage
import circlet.client.api.PublishMessage
import circlet.platform.client.modifications.ModificationChangeResult

fun merge(old: ChatModification, modification: ChatModification): ModificationChangeResult<ChatModification> =
    when {
        // Entries with different client ids concern different messages, so the old entry is left
        // as it is.
        old.clientId() != modification.clientId() ->
            // No changes at all
            ModificationChangeResult.Unchanged()
        else -> {
            mergeWithSameId(old, modification)
        }
    }

private fun mergeWithSameId(old: ChatModification, modification: ChatModification): ModificationChangeResult<ChatModification> =
    when {
        old is DeleteMessage ->
            error("trying to merge ${modification::class.simpleName} with delete message modification for same id ${old.clientId()}")
        modification is NewMessage ->
            error("trying to merge existing ${old::class.simpleName} with new message modification for same id ${old.clientId()}")
        // An edit of a not-yet-sent NewMessage gives a NewMessage with the edited text,
        // attachments and mentions. It keeps the original temporary id, pending flag and draft
        // tag. An edit of a PublishMessage leaves the entry alone.
        modification is EditMessage -> when (old) {
            is NewMessage ->
                ModificationChangeResult.Changed(
                    NewMessage(
                        modification.text,
                        old.temporaryId,
                        modification.attachments,
                        old.pending,
                        old.draftTag,
                        modification.mentions
                    )
                )
            is EditMessage ->
                ModificationChangeResult.Changed(modification)
            is PublishMessage ->
                ModificationChangeResult.Unchanged()
            else ->
                error("unreachable code")
        }
        // A delete drops the old entry whatever its kind, except a delete, which already threw
        // above.
        modification is DeleteMessage ->
            ModificationChangeResult.Removed()
        // Publishing a NewMessage clears its pending flag, and a repeated publish simply replaces
        // the earlier one.
        modification is PublishMessage -> when(old) {
            is NewMessage ->
                ModificationChangeResult.Changed(old.copy(pending = false))
            is EditMessage ->
                ModificationChangeResult.Unchanged()
            is PublishMessage ->
                ModificationChangeResult.Changed(modification)
            is DeleteMessage ->
                error("trying to publish deleted message")
        }
        else -> throw NoWhenBranchMatchedException()
    }
