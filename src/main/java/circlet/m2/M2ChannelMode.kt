package circlet.m2

import circlet.m2.threads.M2ThreadPreviewVm

/**
 * How a channel is shown: in the messenger, as a thread in the side panel, or as the discussion
 * of a piece of code.
 */
sealed class M2ChannelMode {
    /**
     * Tells apart the view models of one contact opened in the same mode for different things.
     */
    open val parameterKey: String
        get() = ""

    /**
     * Keeps the empty parameterKey, so there is one messenger view model per contact.
     */
    class Messenger : M2ChannelMode()

    /**
     * The thread of [thread]'s message; [sidePanel] when it opens beside its channel.
     */
    class ThreadPanel(val thread: M2ThreadPreviewVm, val sidePanel: Boolean) : M2ChannelMode() {
        /**
         * Keyed by the thread's message id, so threads of different messages get separate view
         * models.
         */
        override val parameterKey: String
            get() = thread.message.id
    }

    class CodeDiscussion : M2ChannelMode()
}
