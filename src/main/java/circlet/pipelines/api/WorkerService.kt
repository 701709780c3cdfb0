/*
 * Declares the worker API. create returns a String, find returns a nullable WorkerDTO, and update
 * returns the WorkerDTO after the change. findAll pages through workers by BatchInfo, and each
 * filter may be null. workerEvents delivers WorkerChangedEvent values for one worker on a
 * ReceiveChannel opened with a lifetime source.
 */
package circlet.pipelines.api

import circlet.client.api.ProjectIdentifier
import circlet.pipelines.common.api.WorkerOSType
import circlet.pipelines.common.api.WorkerScope
import circlet.platform.api.Api
import kotlinx.coroutines.channels.ReceiveChannel
import libraries.coroutines.extra.LifetimeSource
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * Self-hosted workers: registering, listing, changing and removing them.
 */
interface WorkerService : Api {
    /**
     * Returns the Docker image and extra hosts that workers are set up with.
     */
    suspend fun config(): WorkersConfigDTO

    /**
     * computePoolIdentifier may be null; scope, projects and tags are all given at creation.
     */
    suspend fun create(
        name: String,
        scope: WorkerScope,
        projects: List<ProjectIdentifier>,
        tags: List<WorkerTagDTO>,
        computePoolIdentifier: ComputePoolIdentifier?
    ): String

    suspend fun delete(id: String)

    /**
     * The return type is nullable, so callers must handle a worker that is not found.
     */
    suspend fun find(id: String): WorkerDTO?

    suspend fun findAll(
        batchInfo: BatchInfo,
        searchText: String?,
        status: WorkerStatus?,
        tags: List<String>?,
        osTypes: List<WorkerOSType>?,
        versionStatus: VersionStatus?,
        scopeFilters: List<WorkerScopeFilter>?,
        order: WorkerSortOrder?
    ): Batch<WorkerDTO>

    /**
     * Pages through tag names; both term and exclusive are optional.
     */
    suspend fun getUniqueTags(batchInfo: BatchInfo, term: String?, exclusive: Boolean?): Batch<String>

    suspend fun regeneratePermanentToken(id: String): String

    /**
     * A null argument leaves that property unchanged.
     */
    suspend fun update(
        id: String,
        newName: String?,
        suspend: Boolean?,
        tags: List<WorkerTagDTO>?,
        scope: WorkerScope?,
        projects: List<ProjectIdentifier>?
    ): WorkerDTO

    /**
     * Unlike the log tails, this returns a plain ReceiveChannel with no initial value.
     */
    suspend fun workerEvents(lifetime: LifetimeSource, id: String): ReceiveChannel<WorkerChangedEvent>
}
