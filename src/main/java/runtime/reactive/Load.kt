package runtime.reactive

import kotlinx.coroutines.CancellationException
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.launch
import runtime.ui

/**
 * Loads a value with the suspending [block] on the ui dispatcher; the property is loading until
 * the block returns or fails.
 */
fun <T> Lifetimed.load(block: suspend () -> T): LoadingProperty<T> {
    val result = mutableProperty<LoadingValue<T>>(LoadingValue.Loading)
    // The result is stored only if [lifetime] has not ended by then.
    loadInto(result, lifetime) { block() }
    return result
}

/**
 * Loads a value for each value of [source]; a new value of [source] cancels the load still going
 * and makes the property loading again.
 */
fun <T, R> Lifetimed.load(source: Property<T>, block: suspend (T) -> R): LoadingProperty<R> =
    loadEach(lifetime, source) { _, v -> block(v) }

/**
 * Like the other load, with the lifetime of the current value of [source].
 */
fun <T, R> Lifetimed.load(source: Property<T>, block: suspend (Lifetime, T) -> R): LoadingProperty<R> =
    loadEach(lifetime, source, block)

/**
 * A source that, for each subscriber, loads a value for every value of this source: it passes on
 * loading, then the loaded value or the failure.
 */
fun <T, R> Source<T>.load(block: suspend (T) -> R): Source<LoadingValue<R>> = object : Source<LoadingValue<R>> {
    override fun forEach(lifetime: Lifetime, sink: (LoadingValue<R>) -> Unit) {
        this@load.view(lifetime) { lt, v ->
            sink(LoadingValue.Loading)
            launch(lt, ui) {
                val loaded = loadingValueOf { block(v) }
                // A result for a source value that has since been replaced is dropped. A stale
                // load never overwrites a newer one.
                if (!lt.isTerminated) sink(loaded)
            }
        }
    }
}

/**
 * Maps the loaded values of [source] with [transform]; loading and failure pass through.
 */
fun <T, R> Lifetimed.mapLoading(source: Property<LoadingValue<T>>, transform: suspend (T) -> R): LoadingProperty<R> =
    mapLoading(source) { _: Lifetime, v: T -> transform(v) }

/**
 * [transform] runs only for loaded values. StillLoading turns the result back into loading, and a
 * source failure becomes the result's failure.
 */
fun <T, R> Lifetimed.mapLoading(source: Property<LoadingValue<T>>, transform: suspend (Lifetime, T) -> R): LoadingProperty<R> =
    loadEach(lifetime, source) { lt, v ->
        when (v) {
            is LoadingValue.Loaded -> transform(lt, v.value)
            is LoadingValue.Loading -> throw StillLoading
            is LoadingValue.Failure -> throw v.error
        }
    }

/**
 * Maps the loaded values of both sources; while either loads or has failed, so does the result.
 */
fun <T1, T2, R> Lifetimed.mapLoading(
    source1: Property<LoadingValue<T1>>,
    source2: Property<LoadingValue<T2>>,
    transform: suspend (T1, T2) -> R
): LoadingProperty<R> =
    mapLoading(combineLoading(listOf(source1, source2))) { values ->
        @Suppress("UNCHECKED_CAST")
        transform(values[0] as T1, values[1] as T2)
    }

/**
 * Loaded with all the values once every source has loaded; loading while any loads, failed when
 * any has failed.
 */
fun Lifetimed.combineLoading(sources: List<Property<LoadingValue<Any?>>>): LoadingProperty<List<Any?>> =
    derived<LoadingValue<List<Any?>>> {
        val values = sources.map { getLive(it) }
        when {
            // Failure wins over loading. The first failure in source order is reported, even while
            // other sources still load.
            values.any { it is LoadingValue.Failure } -> values.filterIsInstance<LoadingValue.Failure>().first()
            values.any { it is LoadingValue.Loading } -> LoadingValue.Loading
            else -> LoadingValue.Loaded(values.map { (it as LoadingValue.Loaded).value })
        }
    }

/**
 * Like [derived], for a computation that may wait on loading values (see
 * [XTrackable.getLiveLoaded]); a thrown error becomes a failure.
 */
fun <T> Lifetimed.derivedLoading(block: XTrackableLifetimed.() -> T): LoadingProperty<T> =
    derivedLoadingIn(lifetime, block)

internal fun <T> derivedLoadingIn(lifetime: Lifetime, block: XTrackableLifetimed.() -> T): LoadingProperty<T> =
    DerivedProperty(lifetime) {
        try {
            LoadingValue.Loaded(block())
        } catch (e: StillLoading) {
            LoadingValue.Loading
        } catch (t: Throwable) {
            LoadingValue.Failure(t)
        }
    }

/**
 * The last loaded value of [source], or [default] until the first load ends.
 */
fun <T> Lifetimed.lastLoadedValueOrDefault(source: Property<LoadingValue<T>>, default: T): Property<T> =
    lastLoadedValueOrDefault(lifetime, source, default)

fun <T> lastLoadedValueOrDefault(lifetime: Lifetime, source: Property<LoadingValue<T>>, default: T): Property<T> {
    val result = mutableProperty(default)
    // Loading and failure leave the last loaded value in place.
    source.forEach(lifetime) {
        if (it is LoadingValue.Loaded) result.value = it.value
    }
    return result
}

/**
 * Calls [handler] with the error of each failure this source passes on.
 */
fun <T> Source<LoadingValue<T>>.forEachFailure(lifetime: Lifetime, handler: (Throwable) -> Unit) {
    forEach(lifetime) {
        if (it is LoadingValue.Failure) handler(it.error)
    }
}

internal fun <T, R> loadEach(lifetime: Lifetime, source: Property<T>, block: suspend (Lifetime, T) -> R): LoadingProperty<R> {
    val result = mutableProperty<LoadingValue<R>>(LoadingValue.Loading)
    source.view(lifetime) { lt, v ->
        result.value = LoadingValue.Loading
        // [lt] belongs to this source value. The next value ends it, which cancels this load.
        loadInto(result, lt) { block(lt, v) }
    }
    return result
}

private fun <R> loadInto(result: MutableProperty<LoadingValue<R>>, lifetime: Lifetime, block: suspend () -> R) {
    launch(lifetime, ui) {
        val loaded = loadingValueOf(block)
        // Guards against a result arriving after the lifetime ended, for example from a block that
        // ignored cancellation.
        if (!lifetime.isTerminated) result.value = loaded
    }
}

/**
 * StillLoading must be caught before the Throwable case, or it would show as a failure.
 */
private suspend fun <R> loadingValueOf(block: suspend () -> R): LoadingValue<R> =
    try {
        LoadingValue.Loaded(block())
    } catch (e: StillLoading) {
        LoadingValue.Loading
    } catch (e: CancellationException) {
        // Cancellation propagates, so a cancelled load never becomes a Failure.
        throw e
    } catch (t: Throwable) {
        LoadingValue.Failure(t)
    }
