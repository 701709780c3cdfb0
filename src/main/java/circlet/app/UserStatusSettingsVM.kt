package circlet.app

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * The signed-in user's own status settings.
 */
class UserStatusSettingsVM(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed
