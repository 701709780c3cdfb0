/*
 * An inheritor of Open that carries a single String, [s].
 */
package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class Open2(val s: String) : Open()
