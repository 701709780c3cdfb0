package circlet.completion.mentions

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * Mentions already resolved to what they name.
 */
class ResolvedMentionsCache(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed
