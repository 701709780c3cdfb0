package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The short key of a project. It travels as an object, {"key": ...}, not as a bare string.
 */
@ApiSerializable
data class ProjectKey(val key: String)

/**
 * This names the project by its key, so a call needs no project id.
 */
val ProjectKey.identifier: ProjectIdentifier
    get() = ProjectIdentifier.Key(key)
