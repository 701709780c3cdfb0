package circlet.completion.emojis

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * The workspace's emojis, for completion.
 */
class EmojisCache(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed
