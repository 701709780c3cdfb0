/*
 * Where one action stands; a failed action keeps its error.
 */
package runtime.reactive

sealed class ActionState {
    object Pending : ActionState()

    object InProgress : ActionState()

    object Completed : ActionState()

    class Failed(val error: Throwable) : ActionState()
}
