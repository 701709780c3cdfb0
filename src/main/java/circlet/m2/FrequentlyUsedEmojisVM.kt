package circlet.m2

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * The emojis the user picks most often.
 */
class FrequentlyUsedEmojisVM(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed
