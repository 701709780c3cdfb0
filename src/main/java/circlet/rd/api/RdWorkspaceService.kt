/*
 * Declares suspending calls for projects' workspaces: lookups by id, external id or number,
 * batched listings, live channels, and state changes such as activate, hibernate, restart, share
 * and delete. Listings take optional filters on state, IDE type, repository and owner plus a
 * nullable BatchInfo, and return a Batch of workspace refs. Two listing families run side by side:
 * one filters by a collection of RdWorkspaceState, the other by an RdWorkspaceStateFilter. Channel
 * calls take a LifetimeSource and return an InitializedChannel typed by its update and its initial
 * value.
 */
package circlet.rd.api

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.platform.api.Api
import circlet.platform.api.InitializedChannel
import circlet.platform.api.Ref
import circlet.rd.api.ide.versions.PreferredIdeVersion
import libraries.coroutines.extra.LifetimeSource
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.reactive.Maybe

/**
 * The workspaces of projects: listing them, creating them and changing their state.
 */
interface RdWorkspaceService : Api {
    /**
     * Takes the plain workspace id and returns nothing, as hibernateWorkspace and restartWorkspace
     * also do.
     */
    suspend fun activateWorkspace(workspaceId: String)

    /**
     * Those of [workspaceIds] that can be opened in an IDE now.
     */
    suspend fun canOpenInIde(workspaceIds: List<String>): List<String>

    /**
     * The request's source chooses a branch or a merge request; the result is a ref to the
     * workspace made.
     */
    suspend fun createWorkspace(projectKey: ProjectKey, createWorkspace: RdCreateWorkspaceRequest): Ref<Rd_Workspace>

    /**
     * Takes a workspaceTid, not the workspaceId that the other per-workspace calls take.
     */
    suspend fun deleteWorkspace(workspaceTid: String)

    /**
     * The result is nullable, so callers must handle null, as with getByNumberInProject.
     */
    suspend fun getByExternalId(externalId: String): Ref<Rd_Workspace>?

    suspend fun getByNumberInProject(projectKey: ProjectKey, workspaceNumber: Int): Ref<Rd_Workspace>?

    suspend fun getProjectWorkspaces(
        projectIdentifier: ProjectIdentifier,
        states: Collection<RdWorkspaceState>?,
        ideTypeId: String?,
        batchInfo: BatchInfo?,
        ownerFilter: RdWorkspaceOwnerFilter?
    ): Batch<Ref<Rd_Workspace>>

    /**
     * Same filters as getProjectWorkspaces, narrowed by a nullable repositoryId.
     */
    suspend fun getProjectWorkspacesByRepositoryId(
        projectIdentifier: ProjectIdentifier,
        repositoryId: String?,
        states: Collection<RdWorkspaceState>?,
        ideTypeId: String?,
        batchInfo: BatchInfo?,
        ownerFilter: RdWorkspaceOwnerFilter?
    ): Batch<Ref<Rd_Workspace>>

    /**
     * Same as the repositoryId variant, but the repository is named and the name is required.
     */
    suspend fun getProjectWorkspacesByRepositoryName(
        projectIdentifier: ProjectIdentifier,
        repositoryName: String,
        states: Collection<RdWorkspaceState>?,
        ideTypeId: String?,
        batchInfo: BatchInfo?,
        ownerFilter: RdWorkspaceOwnerFilter?
    ): Batch<Ref<Rd_Workspace>>

    /**
     * The project's workspaces grouped by repository, then each workspace that is added or changes.
     */
    suspend fun getProjectWorkspacesChannel(
        lifetime: LifetimeSource,
        projectKey: ProjectKey,
        states: Collection<RdWorkspaceState>?,
        ideTypeId: String?,
        initialBatchSize: Int?,
        ownerFilter: RdWorkspaceOwnerFilter?
    ): InitializedChannel<WorkspaceInProjectUpdate, WorkspacesInProjectInitialRecord>

    /**
     * Starts with a list of branch and workspace pairs for repositoryId, then sends updates per
     * branch.
     */
    suspend fun getRunningWorkspacesInRepositoryChannel(
        lifetime: LifetimeSource,
        projectKey: ProjectKey,
        repositoryId: String
    ): InitializedChannel<RunningWorkspacesInRepositoryUpdate, List<RunningWorkspacesInRepositoryInitialRecord>>

    /**
     * Both the initial value and the updates are Maybe refs, so a merge request without a
     * workspace can be expressed either way.
     */
    suspend fun getWorkspaceForMergeRequestChannel(
        lifetime: LifetimeSource,
        projectKey: ProjectKey,
        mergeRequestNumber: Int
    ): InitializedChannel<Maybe<Ref<Rd_Workspace>>, Maybe<Ref<Rd_Workspace>>>

    /**
     * Nullable result; the preview carries the project ref and optional VCS data.
     */
    suspend fun getWorkspacePreview(workspaceId: String): RdWorkspacePreview?

    suspend fun getWorkspacesByRepositoryId(
        projectIdentifier: ProjectIdentifier,
        repositoryId: String?,
        stateFilter: RdWorkspaceStateFilter?,
        ideTypeId: String?,
        batchInfo: BatchInfo?,
        ownerFilter: RdWorkspaceOwnerFilter?
    ): Batch<Ref<Rd_Workspace>>

    /**
     * Takes an RdWorkspaceStateFilter where getProjectWorkspacesByRepositoryName takes a
     * collection of states.
     */
    suspend fun getWorkspacesByRepositoryName(
        projectIdentifier: ProjectIdentifier,
        repositoryName: String,
        stateFilter: RdWorkspaceStateFilter?,
        ideTypeId: String?,
        batchInfo: BatchInfo?,
        ownerFilter: RdWorkspaceOwnerFilter?
    ): Batch<Ref<Rd_Workspace>>

    /**
     * The getProjectWorkspaces counterpart, filtered by an RdWorkspaceStateFilter.
     */
    suspend fun getWorkspacesInProject(
        projectIdentifier: ProjectIdentifier,
        stateFilter: RdWorkspaceStateFilter?,
        ideTypeId: String?,
        batchInfo: BatchInfo?,
        ownerFilter: RdWorkspaceOwnerFilter?
    ): Batch<Ref<Rd_Workspace>>

    /**
     * The getProjectWorkspacesChannel counterpart, filtered by an RdWorkspaceStateFilter, with the
     * same update and initial types.
     */
    suspend fun getWorkspacesInProjectChannel(
        lifetime: LifetimeSource,
        projectKey: ProjectKey,
        stateFilter: RdWorkspaceStateFilter?,
        ideTypeId: String?,
        initialBatchSize: Int?,
        ownerFilter: RdWorkspaceOwnerFilter?
    ): InitializedChannel<WorkspaceInProjectUpdate, WorkspacesInProjectInitialRecord>

    suspend fun hibernateWorkspace(workspaceId: String)

    suspend fun openInIdeLinks(workspaceId: String): OpenInIDELinks

    /**
     * Unlike the other per-workspace calls, it accepts any of the three WorkspaceIdentifier forms.
     */
    suspend fun reloadWorkspaceConfig(workspace: WorkspaceIdentifier)

    suspend fun restartWorkspace(workspaceId: String)

    suspend fun share(workspaceId: String, shared: Boolean)

    /**
     * Takes either the newest build of a minimum quality or a fixed version with its quality.
     */
    suspend fun updateIdeVersion(workspaceId: String, ideVersion: PreferredIdeVersion)
}
