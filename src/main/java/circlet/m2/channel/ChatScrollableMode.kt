package circlet.m2.channel

/**
 * Where a channel view is scrolled to.
 */
sealed class ChatScrollableMode {
    /**
     * At the newest message, following new ones.
     */
    object Bottom : ChatScrollableMode()

    /**
     * At the message [messageId].
     */
    class FocusMessage(val messageId: String) : ChatScrollableMode()
}
