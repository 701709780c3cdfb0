package circlet.completion.mentions

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * Resolves the predefined mentions (such as everyone in a channel).
 */
class PredefinedMentionsResolver(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed
