@file:JvmName("TransformKt")

package runtime.x

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.launch
import runtime.matchers.ClientMatcher
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.SequentialLifetimes
import runtime.reactive.mutableProperty
import runtime.ui

/**
 * The same list with its items turned into others by [transform], given the loaded items and the
 * current filter. The items are transformed again whenever the loaded ones change; a result that
 * a newer change has overtaken is dropped.
 */
fun <A, B> XFilteredListState<A>.transform(transform: suspend (List<A>, ClientMatcher) -> List<B>): XFilteredListState<B> {
    val source = this
    // Empty until the first transform finishes, even when items are already loaded.
    val transformed = mutableProperty<List<B>>(emptyList())
    val runs = SequentialLifetimes(source.lifetime)
    source.elements.forEach(source.lifetime) { items ->
        val filter = ClientMatcher(source.filter.value)
        // runs.next() ends the previous run's lifetime, so its result is never written.
        launch(runs.next(), ui) {
            transformed.value = transform(items, filter)
        }
    }
    return object : XFilteredListState<B> {
        override val lifetime: Lifetime get() = source.lifetime
        override val filter: MutableProperty<String> get() = source.filter
        override val elements: Property<List<B>> get() = transformed
        override val hasMore: Property<Boolean> get() = source.hasMore
        /**
         * Loading more is left to the source, whose new items then come through elements.
         */
        override suspend fun more() = source.more()
    }
}
