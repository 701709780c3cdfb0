package circlet.client.api.packages

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * A package repository record; [settings] is null for a type the client does not know.
 */
@ApiSerializable
data class PackageRepository(
    override val id: String,
    val type: PackageType,
    val name: String?,
    val description: String?,
    val `public`: Boolean,
    val cleanupEnabled: Boolean,
    val settings: ES_PackageRepositorySettings?,
    val mode: PackageRepositoryMode,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
