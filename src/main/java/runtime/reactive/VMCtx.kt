package runtime.reactive

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * Where a view model lives: its lifetime and the view model above it, if any.
 */
class VMCtx(override val lifetime: Lifetime, val parent: IVMBase? = null) : Lifetimed
