package circlet.settings

import circlet.client.api.chat.ChatContactRecord

/**
 * A link to the chat of [contact], as a go-to item leads to it.
 */
class SimpleContactEntityLink(val contact: ChatContactRecord)
