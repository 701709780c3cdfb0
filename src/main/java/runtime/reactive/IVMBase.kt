package runtime.reactive

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * A view model in a tree of view models: loaders and failures go up to the root, which shows them.
 */
interface IVMBase : Lifetimed {
    /**
     * Shows a loader while [lifetime] lasts.
     */
    fun showLoader(lifetime: Lifetime)

    /**
     * Failures of this view model go here. The root is what shows them.
     */
    fun handleFailure(t: Throwable)
}
