/*
 * Declares suspend calls that record commit statuses for a revision and read them back, either as
 * a list or as a channel. addExternalCheck and addStatus take the same parameters.
 * getCommitStatusesForCommit and getExternalChecksForCommit share one signature, and each status
 * they return is an ExternalCheckDTO.
 */
package circlet.code.api

import circlet.client.api.ProjectIdentifier
import circlet.platform.api.Api
import circlet.platform.api.InitializedChannel
import libraries.coroutines.extra.LifetimeSource

/**
 * The commit statuses external services (CI servers and the like) report for commits.
 */
interface ExternalChecksService : Api {
    /**
     * Branch, changes, timestamp and description are nullable here. The ExternalCheckDTO read back
     * always has a non-null Long timestamp.
     */
    suspend fun addExternalCheck(project: ProjectIdentifier, repository: String, branch: String?, revision: String, changes: List<String>?, executionStatus: ExecutionStatus, url: String, externalServiceName: String, taskName: String, taskId: String, timestamp: Long?, description: String?)

    suspend fun addStatus(project: ProjectIdentifier, repository: String, branch: String?, revision: String, changes: List<String>?, executionStatus: ExecutionStatus, url: String, externalServiceName: String, taskName: String, taskId: String, timestamp: Long?, description: String?)

    suspend fun checkService(project: ProjectIdentifier)

    suspend fun checkServiceOld(project: ProjectIdentifier)

    suspend fun getCommitStatusesForCommit(project: ProjectIdentifier, repository: String, revision: String): List<ExternalCheckDTO>

    suspend fun getExternalChecksForCommit(project: ProjectIdentifier, repository: String, revision: String): List<ExternalCheckDTO>

    /**
     * The channel is typed by ExternalCheckChangedEvent, which wraps one ExternalCheckDTO, and by
     * the same list the two getters return. It takes a LifetimeSource besides the commit's
     * coordinates.
     */
    suspend fun getExternalChecksForCommitChannel(lifetime: LifetimeSource, project: ProjectIdentifier, repository: String, revision: String): InitializedChannel<ExternalCheckChangedEvent, List<ExternalCheckDTO>>
}
