package circlet.m2.channel

import circlet.platform.client.KCircletClient

/**
 * The message containers of all channels opened with [client], one per channel, shared by every
 * view of that channel. They go when the client does.
 */
class AllChatMessagesContainers(val client: KCircletClient) {
    private val containers = HashMap<String, ChatMessagesContainer>()

    init {
        // Emptied when the client's lifetime ends.
        client.lifetime.add { containers.clear() }
    }

    /**
     * The same id gives the same container, created empty on first use.
     */
    fun container(channelId: String): ChatMessagesContainer =
        containers.getOrPut(channelId) { ChatMessagesContainer() }
}
