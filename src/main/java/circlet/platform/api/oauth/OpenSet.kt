/*
 * Models a set of values that can also be empty (None) or unbounded (All), as with a permission
 * scope, and gives it set algebra, mapping, parsing and printing. Every operation settles the All
 * and None cases first and passes only Specific values on to ordinary Set operations or caller
 * lambdas. Results built from sets go through toOpenSet, so an empty result comes back as None.
 * parseOpenSet and print turn it into text and back.
 */
package circlet.platform.api.oauth

import circlet.platform.api.oauth.OpenSet.All
import circlet.platform.api.oauth.OpenSet.None
import circlet.platform.api.oauth.OpenSet.Specific

/**
 * A set that may also be "everything" (All), e.g. a permission scope.
 */
sealed class OpenSet<out T> {
    /**
     * True for None and for a Specific with no values; All is never empty.
     */
    abstract val isEmpty: Boolean

    object All : OpenSet<Nothing>() {
        override val isEmpty: Boolean get() = false
    }

    object None : OpenSet<Nothing>() {
        override val isEmpty: Boolean get() = true
    }

    data class Specific<out T>(val values: Set<T>) : OpenSet<T>() {
        override val isEmpty: Boolean get() = values.isEmpty()
    }
}

val <T> OpenSet<T>.isNotEmpty: Boolean
    get() = !isEmpty

/**
 * An empty input becomes None, so operation results never produce an empty Specific.
 */
fun <T> Set<T>.toOpenSet(): OpenSet<T> = if (isEmpty()) {
    None
}
else {
    Specific(this)
}

fun <T> OpenSet<T>.contains(value: T): Boolean {
    return when (this) {
        is All -> true
        is None -> false
        is Specific -> values.contains(value)
    }
}

/**
 * Only the Specific case calls the lambda, which receives the value set; All and None answer
 * without it.
 */
fun <T> OpenSet<T>.contains(specificContains: Set<T>.() -> Boolean): Boolean {
    return when (this) {
        is All -> true
        is None -> false
        is Specific -> specificContains(values)
    }
}

/**
 * Subset test: None contains only empty sets, and Specific never contains All; Specific{a,b}
 * contains Specific{a} is true.
 */
fun <T> OpenSet<T>.contains(that: OpenSet<T>): Boolean {
    return when (this) {
        is All -> true
        is None -> that.isEmpty
        is Specific -> when (that) {
            is All -> false
            is None -> true
            is Specific -> values.containsAll(that.values)
        }
    }
}

/**
 * Same case analysis as the plain subset test, with the caller deciding the
 * Specific-versus-Specific comparison.
 */
fun <T> OpenSet<T>.contains(that: OpenSet<T>, specificContains: Set<T>.(Set<T>) -> Boolean): Boolean {
    return when (this) {
        is All -> true
        is None -> that.isEmpty
        is Specific -> when (that) {
            is All -> false
            is None -> true
            is Specific -> specificContains.invoke(values, that.values)
        }
    }
}

/**
 * All is the identity and None absorbs; {a,b} intersect {b,c} gives Specific{b}, while {a}
 * intersect {b} gives None.
 */
infix fun <T> OpenSet<T>.intersect(that: OpenSet<T>): OpenSet<T> {
    return when (this) {
        is All -> that
        is None -> this
        is Specific -> when (that) {
            is All -> this
            is None -> that
            is Specific -> (values intersect that.values).toOpenSet()
        }
    }
}

fun <T> OpenSet<T>.intersect(that: OpenSet<T>, specificIntersect: Set<T>.(Set<T>) -> Set<T>): OpenSet<T> {
    return when (this) {
        is All -> that
        is None -> this
        is Specific -> when (that) {
            is All -> this
            is None -> that
            is Specific -> specificIntersect.invoke(values, that.values).toOpenSet()
        }
    }
}

/**
 * Union: All absorbs and None is the identity; {a} plus {b} gives Specific{a,b}.
 */
operator fun <T> OpenSet<T>.plus(that: OpenSet<T>): OpenSet<T> {
    return when (this) {
        is All -> this
        is None -> that
        is Specific -> when (that) {
            is All -> that
            is None -> this
            is Specific -> (values + that.values).toOpenSet()
        }
    }
}

fun <T> OpenSet<T>.union(that: OpenSet<T>, specificUnion: Set<T>.(Set<T>) -> Set<T>): OpenSet<T> {
    return when (this) {
        is All -> this
        is None -> that
        is Specific -> when (that) {
            is All -> that
            is None -> this
            is Specific -> specificUnion.invoke(values, that.values).toOpenSet()
        }
    }
}

/**
 * Results are gathered into a set, so distinct values can merge: {"a","A"} mapped by lowercase
 * gives {"a"}.
 */
fun <T, V> OpenSet<T>.map(transform: (T) -> V): OpenSet<V> {
    return when (this) {
        is All -> All
        is None -> None
        is Specific -> values.mapTo(mutableSetOf(), transform).toOpenSet()
    }
}

fun <T, V : Any> OpenSet<T>.mapNotNull(transform: (T) -> V?): OpenSet<V> {
    return when (this) {
        is All -> All
        is None -> None
        is Specific -> values.mapNotNullTo(mutableSetOf(), transform).toOpenSet()
    }
}

fun <T, V> OpenSet<T>.flatMap(transform: (T) -> Iterable<V>): OpenSet<V> {
    return when (this) {
        is All -> All
        is None -> None
        is Specific -> values.flatMapTo(mutableSetOf(), transform).toOpenSet()
    }
}

/**
 * Null or blank text gives None, and only an exact match with all gives All; " a, ,b " split on
 * "," gives Specific{a,b}, and ", ," gives None.
 */
fun String?.parseOpenSet(separator: String, all: String): OpenSet<String> =
    when {
        this.isNullOrBlank() -> None
        this == all -> All
        else -> {
            this.split(separator)
                .mapNotNull { it.trim().takeIf(String::isNotEmpty) }
                .toSet()
                .toOpenSet()
        }
    }

/**
 * None and an empty Specific both print as the empty string, which parseOpenSet reads back as
 * None; without printValue, joinToString uses toString.
 */
fun <T> OpenSet<T>.print(
        separator: String,
        all: String,
        printValue: ((T) -> String)? = null
): String {
    return when (this) {
        is All -> all
        is Specific -> values.joinToString(separator, transform = printValue)
        is None -> ""
    }
}
