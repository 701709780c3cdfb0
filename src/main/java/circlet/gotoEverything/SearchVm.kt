package circlet.gotoEverything

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * The go-to-everything search of the workspace.
 */
class SearchVm(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed
