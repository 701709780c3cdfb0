/*
 * Holds one workspace as a serializable record: its IDE type and version details, state, owning
 * project and owner, timestamps, compute task, resources and the credits spent. Because it
 * implements ARecord it also carries an id, archived flag, temporaryId and arenaId; arenaId
 * defaults to a value built from RdWorkspaceArena and the project's id.
 */
package circlet.rd.api

import circlet.client.api.M2ChannelRecord
import circlet.client.api.PR_Project
import circlet.client.api.TD_MemberProfile
import circlet.client.api.projectArenaId
import circlet.platform.api.ARecord
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * ideVersion and ideBuild are deprecated and nullable, so readers should take version data from
 * the non-null ideVersionDetails instead.
 */
@ApiSerializable
data class Rd_Workspace(
    override val id: String,
    override val archived: Boolean,
    val ideType: IdeType,
    val name: String,
    val state: RdWorkspaceState,
    val project: Ref<PR_Project>,
    val number: Int,
    val externalId: String,
    val vcsData: RdWorkspaceVcsData?,
    val instanceTypeName: String?,
    val resources: RdWorkspaceResources,
    val ownerUser: Ref<TD_MemberProfile>?,
    val ownerPrincipal: String,
    val created: KDateTime,
    val updated: KDateTime,
    val computeTaskId: String,
    val channel: Ref<M2ChannelRecord>,
    val health: Ref<RdHealth>,
    val workerId: String?,
    val warmupSnapshot: String?,
    val warmupProfileId: String?,
    @Deprecated(message = "Consider using ideVersionDetails")
    val ideVersion: String?,
    @Deprecated(message = "Consider using ideVersionDetails")
    val ideBuild: String?,
    val ideVersionDetails: WorkspaceIdeVersionDetails,
    val creditsSpentOnActive: RdWorkspaceCreditsSpent?,
    val creditsSpentOnHibernated: RdWorkspaceCreditsSpent?,
    val shared: Boolean?,
    val devContainerImage: RdWorkspaceDevContainerImage,
    val configurationRevision: String,
    val devfilePath: String?,
    override val temporaryId: String?,
    override val arenaId: String = projectArenaId(RdWorkspaceArena, project.id)
) : ARecord {
    /**
     * This is declared in the body, not the constructor, so it is left out of the generated
     * equals, hashCode, toString and copy, though copy recomputes it from the new project.
     */
    val projectId = project.id
}
