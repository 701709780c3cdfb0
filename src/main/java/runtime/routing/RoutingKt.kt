/*
 * Holds shared routing values: a logger, the default notification offset, and a check that treats
 * two descriptors as the same route when their runtime classes match.
 */
@file:JvmName("RoutingKt")

package runtime.routing

import kotlinx.css.LinearDimension
import kotlinx.css.px

import libraries.klogging.KLogger
import libraries.klogging.KLoggers

internal val log: KLogger = KLoggers.logger("runtime-js/Routing.kt")

val NOTIFICATION_CONTAINER_DEFAULT_BOTTOM: LinearDimension = 16.px

fun RouteDescriptor.isTheSame(other: RouteDescriptor?) = when (other) {
    null -> false
    else -> this::class == other::class
}
