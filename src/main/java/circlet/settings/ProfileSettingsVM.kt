package circlet.settings

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * The signed-in user's profile settings.
 */
class ProfileSettingsVM(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed
