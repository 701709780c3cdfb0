package circlet.platform.api

/**
 * The id of a subscription whose pushes carry values of type T.
 */
data class FluxId<T>(val fluxId: String)
