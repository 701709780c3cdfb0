/*
 * An inheritor of Open that carries a single Int, [i].
 */
package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class Open1(val i: Int) : Open()
