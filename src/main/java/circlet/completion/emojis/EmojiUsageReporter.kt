package circlet.completion.emojis

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * Tells the server which emojis the user picks, so the frequently used ones come first.
 */
class EmojiUsageReporter(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed
