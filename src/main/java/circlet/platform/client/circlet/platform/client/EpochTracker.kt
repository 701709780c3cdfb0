package circlet.platform.client.circlet.platform.client

import runtime.reactive.MutableProperty
import runtime.reactive.mutableProperty

/**
 * The latest epoch the server stamped on a packet; it changes when the server's state starts over.
 */
class EpochTracker {
    /**
     * Null until a packet with an epoch has come.
     */
    val epoch: MutableProperty<Long?> = mutableProperty(null)
}
