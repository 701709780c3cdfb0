package circlet.permissions.legacy

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * The rights of the roles of the workspace.
 */
class RoleRightsVm(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed
