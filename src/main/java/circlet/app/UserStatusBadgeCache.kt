package circlet.app

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * The status badges of the workspace's users, shown beside their names.
 */
class UserStatusBadgeCache(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed
