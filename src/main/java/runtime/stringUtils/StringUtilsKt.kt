@file:JvmName("StringUtilsKt")

package runtime.stringUtils

/**
 * The rest of the string after [prefix], or null when it does not start with it.
 */
fun String.removePrefixOrNull(prefix: String): String? = if (startsWith(prefix)) substring(prefix.length) else null
