@file:JvmName("RangeKt")

package runtime.batchSource

/**
 * At most [count] items starting at [offset]; fewer or none past the end.
 */
fun <T> List<T>.range(offset: Int, count: Int): List<T> = drop(offset).take(count)
