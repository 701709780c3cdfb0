package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * How one IDE is called: the backend that runs in the workspace and the client that connects to
 * it, which may be a product of its own.
 */
@ApiSerializable
data class IdeNames(
    val backendFullName: String,
    val backendShortName: String,
    val clientFullName: String,
    val clientShortName: String,
    val usesSeparateClientProduct: Boolean
) {
    /**
     * The name of the IDE as a whole, which is its backend's. Written for older readers, never read
     * back, so it is derived rather than stored.
     */
    val fullName: String = backendFullName
}
