package circlet.m2

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * The unread indicator of the chat.
 */
class ChatIndicatorVm(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed
