/*
 * Every overload here ends in a map with a Lifetimed receiver, and the single-property one in
 * mapMutable; the plain-Lifetime and property-receiver forms only reorder arguments.
 */
package runtime.reactive.property

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.Property
import runtime.reactive.mapMutable

/**
 * Follows [calc] of the value of [p] while this lifetime lasts.
 */
fun <T, U> Lifetimed.map(p: Property<out T>, calc: (T) -> U): Property<U> = mapMutable(this, p, calc)

fun <T, U> Property<out T>.map(lifetime: Lifetimed, calc: (T) -> U): Property<U> = lifetime.map(this, calc)

fun <T, U> map(lifetime: Lifetime, p: Property<out T>, calc: (T) -> U): Property<U> = lifetime.map(p, calc)

/**
 * Forwards to an overload whose calc also takes a leading argument, which is ignored here.
 */
fun <T1, T2, U> Lifetimed.map(p1: Property<out T1>, p2: Property<out T2>, calc: (T1, T2) -> U): Property<U> =
    map(p1, p2) { _, v1, v2 -> calc(v1, v2) }

fun <T1, T2, U> map(lifetime: Lifetime, p1: Property<out T1>, p2: Property<out T2>, calc: (T1, T2) -> U): Property<U> =
    lifetime.map(p1, p2, calc)

/**
 * Same pattern for three properties.
 */
fun <T1, T2, T3, U> Lifetimed.map(p1: Property<out T1>, p2: Property<out T2>, p3: Property<out T3>, calc: (T1, T2, T3) -> U): Property<U> =
    map(p1, p2, p3) { _, v1, v2, v3 -> calc(v1, v2, v3) }
