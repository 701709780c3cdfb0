/*
 * A path at a revision in a named repository, as the API serializes it.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class CustomDevContainerCoordinates(
    val path: String,
    val revision: String,
    val repoName: String
)
