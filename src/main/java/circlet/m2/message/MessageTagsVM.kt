package circlet.m2.message

import circlet.m2.channel.ChannelItemModel
import circlet.m2.channel.M2ChannelVm
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.Property
import runtime.reactive.property.map

/**
 * The tags shown beside [messages], by message (its temporary id while it has one).
 */
class MessageTagsVM(
    override val lifetime: Lifetime,
    val workspace: Workspace,
    val channel: M2ChannelVm?,
    messages: Property<List<ChannelItemModel>>
) : Lifetimed {
    /**
     * A message can carry both tags; they come in this order.
     */
    enum class Tag {
        /** Not published yet. */
        Pending,
        /** Changed after it was posted. */
        Edited
    }

    /**
     * Keyed by temporaryId when there is one, else by id. A pending message with syncedAt set gets
     * [Pending, Edited]. A message with neither gets an empty list.
     */
    val messageToTags: Property<Map<String, List<Tag>>> = map(messages) { list ->
        list.associate { message ->
            (message.temporaryId ?: message.id) to listOfNotNull(
                Tag.Pending.takeIf { message.pending },
                Tag.Edited.takeIf { message.syncedAt != null }
            )
        }
    }
}
