package runtime.reactive

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.LifetimeSource
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.nested

/**
 * Like [SequentialLifetimes], but a step's lifetime is made only when someone asks for it, so
 * steps that never use it cost nothing.
 */
class LazySequentialLifetimed(private val lifetime: Lifetime) {
    private var current: Step? = null

    fun next(): Lifetimed {
        // The previous step ends even if nobody ever asked for its lifetime.
        current?.terminate()
        return Step(lifetime).also { current = it }
    }

    private class Step(private val parent: Lifetime) : Lifetimed {
        private var source: LifetimeSource? = null
        private var ended = false

        override val lifetime: Lifetime
            get() = source ?: parent.nested().also {
                source = it
                // Asked for after the step ended: the lifetime is made already terminated, so late
                // work cannot outlive the step.
                if (ended) it.terminate()
            }

        fun terminate() {
            ended = true
            source?.terminate()
        }
    }
}
