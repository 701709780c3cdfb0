package circlet.m2.headers

import circlet.m2.channel.M2PinnedMessagesVm
import runtime.reactive.Property

/**
 * The header of a thread: it counts the thread's participants, who are not members of it, and
 * has no pinned messages.
 */
internal class ThreadHeaderStateExt(context: M2ContactHeaderContext) : M2ContactHeaderStateExt(context) {
    /**
     * Shown always, as the participants are not members.
     */
    override val showMembersCounter: Boolean = true

    /**
     * Null rather than a property, so the header leaves pinned messages out entirely.
     */
    override val pinnedMessages: Property<M2PinnedMessagesVm?>? = null
}
