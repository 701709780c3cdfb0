/*
 * Base for a routed result: each instance owns a LifetimeSource that dispose terminates, and
 * subclasses override the empty hooks and default properties for waiting, routing completion,
 * descriptor changes, body scrolling and notification placement.
 */
package runtime.routing

import kotlinx.css.LinearDimension

import libraries.coroutines.extra.LifetimeSource
import libraries.coroutines.extra.Lifetimed

import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.mutableProperty

abstract class RouteDescriptor : Lifetimed, RouteResult {
    open suspend fun await() {
    }

    override val lifetime = LifetimeSource()

    fun dispose() {
        lifetime.terminate()
    }

    open fun routingDone() {
    }

    open fun descriptorChanged() {
    }

    open val bodyScroll: Property<Boolean> get() = mutableProperty(true)

    open val notificationsContainerBottom: MutableProperty<LinearDimension> = mutableProperty(NOTIFICATION_CONTAINER_DEFAULT_BOTTOM)
}
