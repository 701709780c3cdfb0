@file:JvmName("ChainIfKt")

package libraries.basics

/**
 * Applies [block] only when [condition] holds, so a call chain can take an optional step.
 */
inline fun <T> T.chainIf(condition: Boolean, block: T.() -> T): T = if (condition) block() else this
