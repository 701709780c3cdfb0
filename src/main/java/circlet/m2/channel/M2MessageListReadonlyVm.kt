package circlet.m2.channel

import runtime.reactive.Property

/**
 * The messages a channel view shows.
 */
interface M2MessageListReadonlyVm {
    /**
     * The loaded messages, oldest first; hasPrev tells whether older ones remain.
     */
    val list: Property<M2MessageList>
}
