package circlet.completion

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * Completion of mentions, references and emojis in the workspace's editors.
 */
class CompletionVm(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed
