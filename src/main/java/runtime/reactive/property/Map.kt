/*
 * Builds derived reactive properties whose value is recomputed by a caller's function whenever a
 * source property changes. Every combining overload funnels into the Collection-based map, which
 * keeps a snapshot of all source values and recomputes the whole result on any single change. The
 * calc function always receives a Lifetimed taken from next() on a LazySequentialLifetimed shared
 * by one derived property, so each recomputation gets its own value from that sequence. The
 * combineWith variants put the receiver's prop first, combine it with the extra properties, and
 * keep the receiver's lifetime.
 */
package runtime.reactive.property

import libraries.coroutines.extra.Lifetimed
import runtime.reactive.LazySequentialLifetimed
import runtime.reactive.Property
import runtime.reactive.mapMutable
import runtime.reactive.skip

/**
 * Derives a property from one source by handing each source value to calc together with the next
 * item of the sequential lifetime.
 */
fun <T, U> Lifetimed.map(p: Property<out T>, calc: (Lifetimed, T) -> U): Property<U> =
        LazySequentialLifetimed(lifetime).let {
            mapMutable(this, p) { s -> calc(it.next(), s) }
        }

/**
 * Same as the Lifetimed receiver form, with the source and the lifetime swapped between receiver
 * and argument.
 */
fun <T, U> Property<out T>.map(lifetime: Lifetimed, calc: (Lifetimed, T) -> U) = lifetime.map(this, calc)

/**
 * Keeps the receiver's lifetime on the result, so later chained calls stay scoped to it.
 */
fun <T, R> LifetimedProperty<T>.map(calc: (Lifetimed, T) -> R) = LifetimedProperty(map(prop, calc), lifetime)

/**
 * listValues holds one slot per source, in the collection's iteration order, and is reused for
 * every recomputation. With an empty collection, calc runs once on an empty list and nothing is
 * subscribed.
 */
fun <T, U> Lifetimed.map(list: Collection<Property<T>>, calc: (Lifetimed, List<T>) -> U): Property<U> =
        list.map { it.value }.toMutableList().let { listValues ->
            val sequential = LazySequentialLifetimed(lifetime)
            // The initial value is computed at once from the current snapshot.
            Property.createMutable(calc(sequential.next(), listValues)).also { r ->
                if (lifetime.isTerminated)
                    // An ended lifetime yields a property frozen at its initial value, with no
                    // subscriptions.
                    return@also

                list.forEachIndexed { index, property ->
                    property.skip(1).forEach(lifetime) {
                        // Updates that arrive after the lifetime ends are ignored, so neither the
                        // snapshot nor r changes.
                        if (!lifetime.isTerminated) {
                            // Only the changed slot is replaced. For example, with sources [1, 2],
                            // a change of the second to 5 makes calc see [1, 5].
                            listValues[index] = it
                            r.value = calc(sequential.next(), listValues)
                        }
                    }
                }

            }
        }


/**
 * Indexes 0 and 1 match the order of p1 and p2, so each cast returns its value to the argument's
 * type.
 */
fun <T1, T2, U> Lifetimed.map(p1: Property<out T1>, p2: Property<out T2>, calc: (Lifetimed, T1, T2) -> U) =
        map(listOf(p1, p2)) { l, list -> calc(l, list[0] as T1, list[1] as T2) }

/**
 * Combines the receiver's value with one other property.
 */
fun <T, T1, R> LifetimedProperty<T>.combineWith(p1: Property<out T1>, calc: (Lifetimed, T, T1) -> R) =
        LifetimedProperty(map(prop, p1, calc), lifetime)

fun <T1, T2, T3, U> Lifetimed.map(p1: Property<out T1>, p2: Property<out T2>, p3: Property<out T3>, calc: (Lifetimed, T1, T2, T3) -> U) =
        map(listOf(p1, p2, p3)) { l, list -> calc(l, list[0] as T1, list[1] as T2, list[2] as T3) }

fun <T, T1, T2, R> LifetimedProperty<T>.combineWith(p1: Property<out T1>, p2: Property<out T2>, calc: (Lifetimed, T, T1, T2) -> R) =
        LifetimedProperty(map(prop, p1, p2, calc), lifetime)

fun <T1, T2, T3, T4, U> Lifetimed.map(p1: Property<out T1>, p2: Property<out T2>, p3: Property<out T3>, p4: Property<out T4>, calc: (Lifetimed, T1, T2, T3, T4) -> U) =
        map(listOf(p1, p2, p3, p4)) { l, list -> calc(l, list[0] as T1, list[1] as T2, list[2] as T3, list[3] as T4) }


fun <T, T1, T2, T3, R> LifetimedProperty<T>.combineWith(p1: Property<out T1>, p2: Property<out T2>, p3: Property<out T3>, calc: (Lifetimed, T, T1, T2, T3) -> R) =
        LifetimedProperty(map(prop, p1, p2, p3, calc), lifetime)

fun <T1, T2, T3, T4, T5, U> Lifetimed.map(p1: Property<out T1>, p2: Property<out T2>, p3: Property<out T3>, p4: Property<out T4>, p5: Property<out T5>, calc: (Lifetimed, T1, T2, T3, T4, T5) -> U) =
        map(listOf(p1, p2, p3, p4, p5)) { l, list -> calc(l, list[0] as T1, list[1] as T2, list[2] as T3, list[3] as T4, list[4] as T5) }

fun <T, T1, T2, T3, T4, R> LifetimedProperty<T>.combineWith(p1: Property<out T1>, p2: Property<out T2>, p3: Property<out T3>, p4: Property<out T4>, calc: (Lifetimed, T, T1, T2, T3, T4) -> R) =
        LifetimedProperty(map(prop, p1, p2, p3, p4, calc), lifetime)

fun <T1, T2, T3, T4, T5, T6, U> Lifetimed.map(p1: Property<out T1>, p2: Property<out T2>, p3: Property<out T3>, p4: Property<out T4>, p5: Property<out T5>, p6: Property<out T6>, calc: (Lifetimed, T1, T2, T3, T4, T5, T6) -> U) =
        map(listOf(p1, p2, p3, p4, p5, p6)) { l, list -> calc(l, list[0] as T1, list[1] as T2, list[2] as T3, list[3] as T4, list[4] as T5, list[5] as T6) }

fun <T, T1, T2, T3, T4, T5, R> LifetimedProperty<T>.combineWith(p1: Property<out T1>, p2: Property<out T2>, p3: Property<out T3>, p4: Property<out T4>, p5: Property<out T5>, calc: (Lifetimed, T, T1, T2, T3, T4, T5) -> R) =
        LifetimedProperty(map(prop, p1, p2, p3, p4, p5, calc), lifetime)

fun <T1, T2, T3, T4, T5, T6, T7, U> Lifetimed.map(p1: Property<out T1>, p2: Property<out T2>, p3: Property<out T3>, p4: Property<out T4>, p5: Property<out T5>, p6: Property<out T6>, p7: Property<out T7>, calc: (Lifetimed, T1, T2, T3, T4, T5, T6, T7) -> U) =
        map(listOf(p1, p2, p3, p4, p5, p6, p7)) { l, list -> calc(l, list[0] as T1, list[1] as T2, list[2] as T3, list[3] as T4, list[4] as T5, list[5] as T6, list[6] as T7) }

fun <T1, T2, T3, T4, T5, T6, T7, T8, U> Lifetimed.map(p1: Property<out T1>, p2: Property<out T2>, p3: Property<out T3>, p4: Property<out T4>, p5: Property<out T5>, p6: Property<out T6>, p7: Property<out T7>, p8: Property<out T8>, calc: (Lifetimed, T1, T2, T3, T4, T5, T6, T7, T8) -> U) =
        map(listOf(p1, p2, p3, p4, p5, p6, p7, p8)) { l, list -> calc(l, list[0] as T1, list[1] as T2, list[2] as T3, list[3] as T4, list[4] as T5, list[5] as T6, list[6] as T7, list[7] as T8) }

/**
 * The largest arity here is nine sources. Each overload only wraps its arguments in a list and
 * unpacks them by position.
 */
fun <T1, T2, T3, T4, T5, T6, T7, T8, T9, U> Lifetimed.map(p1: Property<out T1>, p2: Property<out T2>, p3: Property<out T3>, p4: Property<out T4>, p5: Property<out T5>, p6: Property<out T6>, p7: Property<out T7>, p8: Property<out T8>, p9: Property<out T9>, calc: (Lifetimed, T1, T2, T3, T4, T5, T6, T7, T8, T9) -> U) =
        map(listOf(p1, p2, p3, p4, p5, p6, p7, p8, p9)) { l, list -> calc(l, list[0] as T1, list[1] as T2, list[2] as T3, list[3] as T4, list[4] as T5, list[5] as T6, list[6] as T7, list[7] as T8, list[8] as T9) }
