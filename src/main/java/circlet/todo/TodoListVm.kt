package circlet.todo

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * The signed-in user's to-do list.
 */
class TodoListVm(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed
