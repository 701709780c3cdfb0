package circlet.holidays

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * The working days of the signed-in user.
 */
class WorkingDaysVm(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed
