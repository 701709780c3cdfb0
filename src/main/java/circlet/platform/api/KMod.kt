package circlet.platform.api

/**
 * A change of a value from [old] to [new].
 */
data class KMod<out T>(val old: T, val new: T)
