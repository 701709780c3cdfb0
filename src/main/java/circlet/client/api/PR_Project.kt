/*
 * Defines the project record and two ways to get an id-based ProjectIdentifier, from the record
 * itself or from a reference to it.
 */
package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A project record. The flag `private` keeps its wire name "private".
 */
@ApiSerializable
data class PR_Project(
    override val id: String,
    val key: ProjectKey,
    val name: String,
    val `private`: Boolean,
    val description: String?,
    val icon: String?,
    val latestRepositoryActivity: KotlinXDateTime?,
    override val archived: Boolean,
    override val arenaId: String,
    override val temporaryId: String? = null
) : ARecord

/**
 * Always builds the Id form from the record's id, never the Key form, even though key is at hand.
 */
val PR_Project.identifier: ProjectIdentifier
    get() = ProjectIdentifier.Id(id)

/**
 * Names the project from the reference's id alone, so nothing needs to be resolved first.
 */
val Ref<PR_Project>.identifier: ProjectIdentifier
    get() = ProjectIdentifier.Id(id)
