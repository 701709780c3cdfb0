package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A file at [path] as of [commit]; [blob] is the id of its content, when known.
 */
@ApiSerializable
data class GitFile(val commit: String, val path: String, val blob: String?)
