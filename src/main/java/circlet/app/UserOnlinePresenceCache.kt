package circlet.app

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * Which users of the workspace are online, for as long as the workspace lives.
 */
class UserOnlinePresenceCache(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed
