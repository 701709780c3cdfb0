package circlet.client.api.chat

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * The current member's unread state over all chats: [unread] when something is marked unread,
 * [counter] the number of unread messages.
 */
@ApiSerializable
data class M2UnreadStatus(
    override val id: String,
    val unread: Boolean = false,
    val counter: Int = 0,
    override val archived: Boolean = false,
    override val arenaId: String = ARENA_ID
) : ARecord {
    /**
     * [ARENA_ID] is the default arena for these records, so a record built without an arena lands
     * here.
     */
    companion object {
        const val ARENA_ID = "M2UnreadStatus"
    }
}
