/*
 * Holds a global entry with its own name and optional description that points to a
 * PackageRepository by Ref, as an archivable arena record.
 */
package circlet.client.api.packages

import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class GlobalPackageRepository(
    override val id: String,
    val name: String,
    val description: String?,
    val repository: Ref<PackageRepository>,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
