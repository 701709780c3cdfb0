/*
 * Fire hands the value to every current subscriber through fireAll; each subscription ends with
 * its lifetime.
 */
package runtime.reactive

import libraries.coroutines.extra.Lifetime

open class SignalImpl<T> : Signal<T> {
    private val sinks = Sinks<T>()

    override fun fire(value: T) = sinks.fireAll(value)

    override fun forEach(lifetime: Lifetime, sink: (T) -> Unit) {
        sinks.add(lifetime, sink)
    }
}
