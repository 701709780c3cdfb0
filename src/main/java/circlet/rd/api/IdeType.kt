/*
 * An IDE type as the API sends it. presentableName returns the full name taken from names, which
 * is the backend's.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class IdeType(
    val id: String,
    val toolboxId: String,
    val names: IdeNames,
    val description: String,
    val defaultWarmupProfile: String
) {
    fun presentableName(): String = names.fullName
}
