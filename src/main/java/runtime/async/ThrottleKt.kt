/*
 * Factory for Throttle, callable from Java through the ThrottleKt class.
 */
@file:JvmName("ThrottleKt")

package runtime.async

fun throttle(delay: Int, handler: suspend () -> Unit): Throttle = Throttle(delay, handler)
