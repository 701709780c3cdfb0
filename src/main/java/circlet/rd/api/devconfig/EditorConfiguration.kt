package circlet.rd.api.devconfig

import circlet.platform.api.serialization.ApiSerializable

/**
 * The IDE a devfile asks for: its type id and, when given, its version.
 */
@ApiSerializable
data class EditorConfiguration(val type: String, val version: EditorVersion?)
