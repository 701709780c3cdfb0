/*
 * An encoding given only by a required "name" field.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class EncodingDefinition(val name: String)
