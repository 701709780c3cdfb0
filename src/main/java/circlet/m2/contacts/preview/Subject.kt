package circlet.m2.contacts.preview

import circlet.client.api.chat.ChatContactRecord
import circlet.m2.contacts2.asThread

/**
 * What a thread is about, its first message, shown before the name of its channel; null for other
 * contacts.
 */
fun ChatContactRecord.subject(me: String): String? = details.asThread?.message?.text
