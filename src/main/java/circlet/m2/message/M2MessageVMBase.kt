package circlet.m2.message

import circlet.m2.channel.ChannelItemModel
import circlet.m2.channel.M2ChannelVm
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.mutableProperty

/**
 * One message as a list shows it: in the chat of [contactKey], with its [tags] and reactions.
 * [grouped] when it follows a message of the same author, [highlighted] when it is the one
 * jumped to, [showContact] when the list names the chat it is in.
 */
class M2MessageVMBase(
    override val lifetime: Lifetime,
    val channel: M2ChannelVm?,
    val contactKey: Property<String>,
    val workspace: Workspace,
    val message: ChannelItemModel,
    val grouped: Boolean,
    val highlighted: Boolean,
    val tags: List<MessageTagsVM.Tag>,
    val showContact: Boolean,
    reactions: List<String>
) : Lifetimed {
    /**
     * The emoji reactions to the message, by emoji name.
     */
    class ReactionsModel(reactions: List<String>) {
        /**
         * Starts as the list given and takes later changes in place. The view model is not
         * rebuilt.
         */
        val emojiReactions: MutableProperty<List<String>> = mutableProperty(reactions)
    }

    /**
     * One reactions model per message view model, made at construction.
     */
    val reactionsModel: ReactionsModel = ReactionsModel(reactions)
}
