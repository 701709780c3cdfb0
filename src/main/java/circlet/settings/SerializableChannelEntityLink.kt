package circlet.settings

import circlet.client.api.GoToEverythingChannelData
import circlet.client.api.Navigator
import circlet.gotoEverything.GotoItemDetailsWithLocation
import runtime.routing.Location

/**
 * A link to the channel of contact key [key] and channel type [channelType] (at [messageId], when
 * set), made of plain values so it can be stored; [data] is what the search found. A go-to item
 * leads to the chat.
 */
class SerializableChannelEntityLink(
    val key: String,
    val channelType: String,
    val messageId: String?,
    val data: GoToEverythingChannelData
) : GotoItemDetailsWithLocation {
    /**
     * Only [key] decides where the item leads; channelType and messageId do not change the
     * location.
     */
    override val location: Location get() = Navigator.im.chat(key)
}
