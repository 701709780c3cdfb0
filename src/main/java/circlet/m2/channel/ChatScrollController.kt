package circlet.m2.channel

import runtime.reactive.MutableProperty
import runtime.reactive.mutableProperty

/**
 * Where the view of a channel is scrolled to.
 */
class ChatScrollController {
    /**
     * Starts at the newest message until some message is focused.
     */
    val mode: MutableProperty<ChatScrollableMode> = mutableProperty(ChatScrollableMode.Bottom)
}
