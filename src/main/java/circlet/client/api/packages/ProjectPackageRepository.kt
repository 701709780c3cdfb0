/*
 * Ties a PackageRepository to a PR_Project by Ref under a required name and optional description,
 * with the id, archived flag and arenaId of an ARecord.
 */
package circlet.client.api.packages

import circlet.client.api.PR_Project
import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class ProjectPackageRepository(
    override val id: String,
    val project: Ref<PR_Project>,
    val name: String,
    val description: String?,
    val repository: Ref<PackageRepository>,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
