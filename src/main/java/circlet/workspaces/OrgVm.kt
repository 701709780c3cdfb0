package circlet.workspaces

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * The organization the workspace belongs to.
 */
class OrgVm(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed
