/*
 * Client-side proxy that turns each JobExecutionService call into a remote call on an ApiService,
 * building a JSON object payload from the arguments and returning the decoded reply. Plain queries
 * and commands go out as a single makeCall or makeCallNotNull on the "JobExecutionService"
 * endpoint. Subscription methods first open a channel keyed by a fresh FluxId, then send the call
 * to "flux/JobExecutionService" with that id in the PacketMeta. They return that channel, usually
 * paired with the initial value from the same call as an InitializedChannel. The only shared state
 * is __service, which supplies ids, the registry used for nested serialization, and the transport.
 */
package circlet.pipelines.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.client.api.automation.JobExecutionDisplayStatus
import circlet.pipelines.api.ContainerFinishDTO
import circlet.pipelines.api.ContainerOverviewDTO
import circlet.pipelines.api.ContainerOverviewFullDTO
import circlet.pipelines.api.ContainerStepDTO
import circlet.pipelines.api.ExecutionDTOBase
import circlet.pipelines.api.ExecutionDetailsStatusChangedEvent
import circlet.pipelines.api.ExecutionStatusChangedEvent
import circlet.pipelines.api.ExecutionStepFinishStateDTO
import circlet.pipelines.api.JobExecutionDTO
import circlet.pipelines.api.JobExecutionDetailsDTO
import circlet.pipelines.api.JobExecutionRevisionDTO
import circlet.pipelines.api.JobExecutionService
import circlet.pipelines.api.JobExecutionStepStatusesDTO
import circlet.pipelines.api.JobExecutionStepsStatsDTO
import circlet.pipelines.api.JobTriggerType
import circlet.pipelines.api.ParameterDTO
import circlet.pipelines.api.ScheduledAheadJobExecutionDTO
import circlet.pipelines.api.ServiceExecutionOverviewDTOBase
import circlet.pipelines.api.StepExecutionContainerActionOverviewDTOBase
import circlet.pipelines.api.StepExecutionHostActionOverviewDTOBase
import circlet.pipelines.api.StepExecutionOverviewDTOBase
import circlet.pipelines.api.WorkerExecutionHistoryDTO
import circlet.pipelines.api.WorkerExecutionStepStatusChangedEvent
import circlet.pipelines.common.api.ExecutionStatus
import circlet.pipelines.types.Branch
import circlet.pipelines.types.LaunchResult
import circlet.pipelines.types.StepWorkersCompatibilityDTO
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.PacketMeta
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel

import kotlinx.coroutines.channels.ReceiveChannel

import libraries.coroutines.extra.LifetimeSource

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.jsonObjectNode
import runtime.reactive.Maybe

/**
 * Every override has the same shape: arguments become named JSON fields, and the return type
 * decides the call form. Nullable results use makeCall, non-null ones use makeCallNotNull, and
 * stop and stopAll pass no reply object at all. The per-method object passed last to makeCall is
 * different for every method and lines up with that method's declared return type.
 */
class JobExecutionServiceProxy(val __service: ApiService) : JobExecutionService {
    init {
        // Runs once per proxy at construction, so the service name and this fixed version string
        // are registered with __service before any method below can send a request.
        __service.registerVersion("JobExecutionService", "8ca4598eb3ceba8644df7b61fccb76848b759edb")
    }

    /**
     * Sends an empty JSON object because the call takes no arguments. It uses makeCall rather than
     * makeCallNotNull because the declared result is nullable, so the reply may decode to null.
     */
    override suspend fun currentExecution(): JobExecutionDTO? {
        return __service.makeCall("JobExecutionService", "currentExecution", jsonObjectNode {  }, true, null, JobExecutionServiceProxyCurrentExecutionClosure2)
    }

    /**
     * Subscription with no initial value: the method returns only the ReceiveChannel and discards
     * whatever makeCall returns. project and jobId are always sent, and the three filters only
     * when given. The status filter here is a JobExecutionDisplayStatus, unlike in executions,
     * which takes an ExecutionStatus.
     */
    override suspend fun executionChangedEvents(lifetime: LifetimeSource, project: ProjectIdentifier, jobId: String, branchFilter: Branch?, statusFilter: JobExecutionDisplayStatus?, jobTriggerFilter: JobTriggerType?): ReceiveChannel<ExecutionStatusChangedEvent> {
        val _payload = jsonObjectNode {
            "project".putValue { value { project?.let { it.jsonify_ProjectIdentifier(this, __service.registry) } } }
            put("jobId", jobId)
            // A null filter leaves its key out of the payload entirely rather than writing an
            // explicit null, so a call with all three filters null sends only project and jobId.
            branchFilter?.let {
                "branchFilter".putValue { value { it.jsonify_Branch(this, __service.registry) } }
            }
            statusFilter?.let { "statusFilter".putValue { it.jsonify_JobExecutionDisplayStatus(this, __service.registry) } }
            jobTriggerFilter?.let {
                "jobTriggerFilter".putValue { it.jsonify_JobTriggerType(this, __service.registry) }}
        }
        // The id joins the method name with the next id from __service, so two subscriptions to
        // the same method get distinct ids. If nextId() yielded 7, this would read
        // "JobExecutionService::executionChangedEvents/7".
        val fluxId = FluxId<ExecutionStatusChangedEvent>("JobExecutionService::executionChangedEvents/${__service.nextId()}")
        // The channel is opened under this fluxId before the subscribing call goes out, so its
        // receiver exists by the time the call carrying the same id is sent. Each incoming packet
        // gets its own CallContext, which is returned with the parsed event inside the
        // ParseResult. The channel also takes the caller's lifetime.
        val result = channel(fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_ExecutionStatusChangedEvent(context), context)
        }
        // Only the flux id string goes into the packet meta, and it is the same id the channel
        // above was opened with.
        val meta = PacketMeta(fluxId = fluxId.fluxId)
        // Sent to the "flux/"-prefixed endpoint with false and the meta, where plain queries pass
        // true and no meta. The return value is not used.
        __service.makeCall("flux/JobExecutionService", "executionChangedEvents", _payload, false, meta)
        return result
    }

    /**
     * The reply is decoded into a Maybe wrapper, which is itself non-null, hence makeCallNotNull
     * even though the payload inside is optional.
     */
    override suspend fun executionCompatibility(jobExecutionId: String): Maybe<List<StepWorkersCompatibilityDTO>> {
        return __service.makeCallNotNull("JobExecutionService", "executionCompatibility", jsonObjectNode {
            put("jobExecutionId", jobExecutionId)

        }, true, null, JobExecutionServiceProxyExecutionCompatibilityClosure2)

    }

    /**
     * Subscription with a snapshot: the same call that registers the flux returns the current
     * JobExecutionDetailsDTO, and later ExecutionDetailsStatusChangedEvent packets arrive on the
     * channel. Only the job execution id is sent.
     */
    override suspend fun executionDetailsChannel(
        lifetime: LifetimeSource,
        jobExecutionId: String
    ): InitializedChannel<ExecutionDetailsStatusChangedEvent, JobExecutionDetailsDTO> {
        val _payload = jsonObjectNode {
            put("jobExecutionId", jobExecutionId)
        }
        val fluxId = FluxId<ExecutionDetailsStatusChangedEvent>("JobExecutionService::executionDetailsChannel/${__service.nextId()}")
        val result = channel(fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_ExecutionDetailsStatusChangedEvent(context), context)
        }
        val meta = PacketMeta(fluxId = fluxId.fluxId)
        // The initial value is non-null, so makeCallNotNull is used. It is awaited after the
        // channel is opened, so both the snapshot and the event stream come from this one request.
        val initial =  __service.makeCallNotNull("flux/JobExecutionService", "executionDetailsChannel", _payload, false, meta,  JobExecutionServiceProxyExecutionDetailsChannelInitialClosure)
        return InitializedChannel(result, initial)
    }

    /**
     * Fetches the parameter list recorded for one step execution. The argument is a step execution
     * id, not a job execution id.
     */
    override suspend fun executionParametersSnapshot(stepExecutionId: String): List<ParameterDTO> {
        return __service.makeCallNotNull("JobExecutionService", "executionParametersSnapshot", jsonObjectNode {
            put("stepExecutionId", stepExecutionId)

        }, true, null, JobExecutionServiceProxyExecutionParametersSnapshotClosure2)
    }

    /**
     * Looks up revisions for several executions in one request. project is serialized through the
     * registry, and the ids go as a JSON array.
     */
    override suspend fun executionRevisions(project: ProjectIdentifier, executionIds: List<String>): List<JobExecutionRevisionDTO> {
        return __service.makeCallNotNull("JobExecutionService", "executionRevisions", jsonObjectNode {
            "project".putValue { value { project?.let { it.jsonify_ProjectIdentifier(this, __service.registry) } } }
            "executionIds".putArray {
                // Ids are pushed in list order, so ["a", "b"] becomes an array with "a" then "b".
                // An empty list still sends an empty array under "executionIds".
                executionIds.forEach { push(it) }
            }
        },  true, null, JobExecutionServiceProxyExecutionRevisionsClosure2)
    }

    /**
     * All three ids are required and sent as flat string fields. The result is non-null, unlike
     * executionServiceOverviewV2 below, which takes the same arguments but may return null.
     */
    override suspend fun executionServiceOverview(
        jobExecutionId: String,
        stepExecutionId: String,
        serviceExecutionId: String
    ): ContainerOverviewDTO {
        return __service.makeCallNotNull("JobExecutionService", "executionServiceOverview", jsonObjectNode {
            put("jobExecutionId", jobExecutionId)
            put("stepExecutionId", stepExecutionId)
            put("serviceExecutionId", serviceExecutionId)
        }, true, null, JobExecutionServiceProxyExecutionServiceOverviewClosure2)
    }

    /**
     * Same payload as executionServiceOverview, but the ServiceExecutionOverviewDTOBase result is
     * nullable, hence makeCall.
     */
    override suspend fun executionServiceOverviewV2(
        jobExecutionId: String,
        stepExecutionId: String,
        serviceExecutionId: String
    ): ServiceExecutionOverviewDTOBase? {
        return __service.makeCall("JobExecutionService", "executionServiceOverviewV2", jsonObjectNode {
            put("jobExecutionId", jobExecutionId)
            put("stepExecutionId", stepExecutionId)
            put("serviceExecutionId", serviceExecutionId)
        }, true, null, JobExecutionServiceProxyExecutionServiceOverviewV2Closure2)
    }

    /**
     * Returns a plain Int count decoded from the reply; no lifetime or channel is involved.
     */
    override suspend fun executionServicesCount(jobExecutionId: String): Int {
        return __service.makeCallNotNull("JobExecutionService", "executionServicesCount", jsonObjectNode {
            put("jobExecutionId", jobExecutionId)
        }, true, null, JobExecutionServiceProxyExecutionServicesCountClosure2)
    }

    /**
     * The initial value is a nullable StepExecutionHostActionOverviewDTOBase, so this subscription
     * uses makeCall for it. Updates are ExecutionStepFinishStateDTO packets, parsed one per
     * packet. The request is keyed by the step execution action id rather than a step execution
     * id.
     */
    override suspend fun executionStepActionOverviewChannel(
        lifetime: LifetimeSource,
        jobExecutionId: String,
        stepExecutionActionId: String
    ): InitializedChannel<ExecutionStepFinishStateDTO, StepExecutionHostActionOverviewDTOBase?> {
        val _payload = jsonObjectNode {
            put("jobExecutionId", jobExecutionId)
            put("stepExecutionActionId", stepExecutionActionId)
        }
        val fluxId = FluxId<ExecutionStepFinishStateDTO>("JobExecutionService::executionStepActionOverviewChannel/${__service.nextId()}")
        val result = channel(fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_ExecutionStepFinishStateDTO(context), context)
        }
        val meta = PacketMeta(fluxId = fluxId.fluxId)
        val initial =  __service.makeCall("flux/JobExecutionService", "executionStepActionOverviewChannel", _payload, false, meta,  JobExecutionServiceProxyExecutionStepActionOverviewChannelInitialClosure)
        return InitializedChannel(result, initial)
    }

    /**
     * Like executionStepActionOverviewChannel, but for a container action addressed by three ids
     * (job execution, step execution, action meta). Its initial value is a nullable
     * container-action overview, and updates use the same ExecutionStepFinishStateDTO parser.
     */
    override suspend fun executionStepContainerActionOverviewChannel(
        lifetime: LifetimeSource,
        jobExecutionId: String,
        stepExecutionId: String,
        actionMetaId: String
    ): InitializedChannel<ExecutionStepFinishStateDTO, StepExecutionContainerActionOverviewDTOBase?> {
        val _payload = jsonObjectNode {
            put("jobExecutionId", jobExecutionId)
            put("stepExecutionId", stepExecutionId)
            put("actionMetaId", actionMetaId)
        }
        val fluxId = FluxId<ExecutionStepFinishStateDTO>("JobExecutionService::executionStepContainerActionOverviewChannel/${__service.nextId()}")
        val result = channel(fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_ExecutionStepFinishStateDTO(context), context)
        }
        val meta = PacketMeta(fluxId = fluxId.fluxId)
        val initial =  __service.makeCall("flux/JobExecutionService", "executionStepContainerActionOverviewChannel", _payload, false, meta,  JobExecutionServiceProxyExecutionStepContainerActionOverviewChannelInitialClosure)
        return InitializedChannel(result, initial)
    }

    /**
     * Here the updates are ContainerFinishDTO and the nullable initial value is
     * ContainerOverviewFullDTO. executionStepOverviewChannelV2 takes the same two ids but uses
     * ExecutionStepFinishStateDTO updates and a StepExecutionOverviewDTOBase? snapshot.
     */
    override suspend fun executionStepOverviewChannel(
        lifetime: LifetimeSource,
        jobExecutionId: String,
        stepExecutionId: String
    ): InitializedChannel<ContainerFinishDTO, ContainerOverviewFullDTO?> {
        val _payload = jsonObjectNode {
            put("jobExecutionId", jobExecutionId)
            put("stepExecutionId", stepExecutionId)
        }
        val fluxId = FluxId<ContainerFinishDTO>("JobExecutionService::executionStepOverviewChannel/${__service.nextId()}")
        val result = channel(fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_ContainerFinishDTO(context), context)
        }
        val meta = PacketMeta(fluxId = fluxId.fluxId)
        val initial =  __service.makeCall("flux/JobExecutionService", "executionStepOverviewChannel", _payload, false, meta,  JobExecutionServiceProxyExecutionStepOverviewChannelInitialClosure)
        return InitializedChannel(result, initial)
    }

    /**
     * Same request fields as executionStepOverviewChannel; only the flux method name and the
     * decoded types differ.
     */
    override suspend fun executionStepOverviewChannelV2(
        lifetime: LifetimeSource,
        jobExecutionId: String,
        stepExecutionId: String
    ): InitializedChannel<ExecutionStepFinishStateDTO, StepExecutionOverviewDTOBase?> {
        val _payload = jsonObjectNode {
            put("jobExecutionId", jobExecutionId)
            put("stepExecutionId", stepExecutionId)
        }
        val fluxId = FluxId<ExecutionStepFinishStateDTO>("JobExecutionService::executionStepOverviewChannelV2/${__service.nextId()}")
        val result = channel(fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_ExecutionStepFinishStateDTO(context), context)
        }
        val meta = PacketMeta(fluxId = fluxId.fluxId)
        val initial =  __service.makeCall("flux/JobExecutionService", "executionStepOverviewChannelV2", _payload, false, meta,  JobExecutionServiceProxyExecutionStepOverviewChannelV2InitialClosure)
        return InitializedChannel(result, initial)
    }

    /**
     * Both the initial value and every update are whole lists of ContainerStepDTO, so each packet
     * is parsed as a full list instead of a single step.
     */
    override suspend fun executionStepsChannel(
        lifetime: LifetimeSource,
        jobExecutionId: String
    ): InitializedChannel<List<ContainerStepDTO>, List<ContainerStepDTO>> {
        val _payload = jsonObjectNode {
            put("jobExecutionId", jobExecutionId)
        }
        val fluxId = FluxId<List<ContainerStepDTO>>("JobExecutionService::executionStepsChannel/${__service.nextId()}")
        val result = channel(fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_List_ContainerStepDTO(context), context)
        }
        val meta = PacketMeta(fluxId = fluxId.fluxId)
        val initial =  __service.makeCallNotNull("flux/JobExecutionService", "executionStepsChannel", _payload, false, meta,  JobExecutionServiceProxyExecutionStepsChannelInitialClosure)
        return InitializedChannel(result, initial)
    }

    /**
     * Same payload as executionStepsChannel, with ExecutionDTOBase.Step lists in both the snapshot
     * and the updates.
     */
    override suspend fun executionStepsChannelV2(
        lifetime: LifetimeSource,
        jobExecutionId: String
    ): InitializedChannel<List<ExecutionDTOBase.Step>, List<ExecutionDTOBase.Step>> {
        val _payload = jsonObjectNode {
            put("jobExecutionId", jobExecutionId)
        }
        val fluxId = FluxId<List<ExecutionDTOBase.Step>>("JobExecutionService::executionStepsChannelV2/${__service.nextId()}")
        val result = channel(fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_List_Step(context), context)
        }
        val meta = PacketMeta(fluxId = fluxId.fluxId)
        val initial =  __service.makeCallNotNull("flux/JobExecutionService", "executionStepsChannelV2", _payload, false, meta,  JobExecutionServiceProxyExecutionStepsChannelV2InitialClosure)
        return InitializedChannel(result, initial)
    }

    /**
     * Counts the steps of one job execution and is sent the same way as executionServicesCount.
     */
    override suspend fun executionStepsCount(jobExecutionId: String): Int {
        return __service.makeCallNotNull("JobExecutionService", "executionStepsCount", jsonObjectNode {
            put("jobExecutionId", jobExecutionId)
        }, true, null, JobExecutionServiceProxyExecutionStepsCountClosure2)
    }

    /**
     * The snapshot and the updates share the JobExecutionStepsStatsDTO type, so an update has the
     * same shape as the initial value.
     */
    override suspend fun executionStepsStatsChannel(
        lifetime: LifetimeSource,
        jobExecutionId: String
    ): InitializedChannel<JobExecutionStepsStatsDTO, JobExecutionStepsStatsDTO> {
        val _payload = jsonObjectNode {
            put("jobExecutionId", jobExecutionId)
        }
        val fluxId = FluxId<JobExecutionStepsStatsDTO>("JobExecutionService::executionStepsStatsChannel/${__service.nextId()}")
        val result = channel(fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_JobExecutionStepsStatsDTO(context), context)
        }
        val meta = PacketMeta(fluxId = fluxId.fluxId)
        val initial =  __service.makeCallNotNull("flux/JobExecutionService", "executionStepsStatsChannel", _payload, false, meta,  JobExecutionServiceProxyExecutionStepsStatsChannelInitialClosure)
        return InitializedChannel(result, initial)
    }

    /**
     * Same request as executionStepsStatsChannel, but both sides are JobExecutionStepStatusesDTO
     * and the flux method name is "executionStepsStatsChannel2".
     */
    override suspend fun executionStepsStatsChannel2(
        lifetime: LifetimeSource,
        jobExecutionId: String
    ): InitializedChannel<JobExecutionStepStatusesDTO, JobExecutionStepStatusesDTO> {
        val _payload = jsonObjectNode {
            put("jobExecutionId", jobExecutionId)
        }
        val fluxId = FluxId<JobExecutionStepStatusesDTO>("JobExecutionService::executionStepsStatsChannel2/${__service.nextId()}")
        val result = channel(fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_JobExecutionStepStatusesDTO(context), context)
        }
        val meta = PacketMeta(fluxId = fluxId.fluxId)
        val initial =  __service.makeCallNotNull("flux/JobExecutionService", "executionStepsStatsChannel2", _payload, false, meta,  JobExecutionServiceProxyExecutionStepsStatsChannel2InitialClosure)
        return InitializedChannel(result, initial)
    }

    /**
     * Sends limit along with the filters and returns a List snapshot of executions. Updates are
     * ExecutionStatusChangedEvent packets decoded by the same parser executionChangedEvents uses.
     * Its status filter is an ExecutionStatus, whereas executionChangedEvents, executionsPaged and
     * lastExecution take JobExecutionDisplayStatus.
     */
    override suspend fun executions(lifetime: LifetimeSource, project: ProjectIdentifier, jobId: String, branchFilter: Branch?, statusFilter: ExecutionStatus?, jobTriggerFilter: JobTriggerType?, limit: Int): InitializedChannel<ExecutionStatusChangedEvent, List<JobExecutionDTO>> {
        val _payload = jsonObjectNode {
            "project".putValue { value { project?.let { it.jsonify_ProjectIdentifier(this, __service.registry) } } }
            put("jobId", jobId)
            branchFilter?.let {
                "branchFilter".putValue { value { it.jsonify_Branch(this, __service.registry) } }
            }
            statusFilter?.let { "statusFilter".putValue { it.jsonify_ExecutionStatus(this, __service.registry) } }
            jobTriggerFilter?.let {
                "jobTriggerFilter".putValue { it.jsonify_JobTriggerType(this, __service.registry) }}
            // limit is always written, after the optional filters, as a plain integer field.
            // Nothing here checks its range, so a zero or negative value is sent as given.
            put("limit", limit)
        }
        val fluxId = FluxId<ExecutionStatusChangedEvent>("JobExecutionService::executions/${__service.nextId()}")
        val result = channel(fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_ExecutionStatusChangedEvent(context), context)
        }
        val meta = PacketMeta(fluxId = fluxId.fluxId)
        val initial =  __service.makeCallNotNull("flux/JobExecutionService", "executions", _payload, false, meta,  JobExecutionServiceProxyExecutionsInitialClosure)
        return InitializedChannel(result, initial)
    }

    /**
     * Returns one page of executions as a Batch. batchInfo comes first here but last in
     * listExecutionDetails. The two methods also differ in status filter type:
     * JobExecutionDisplayStatus here, ExecutionStatus there.
     */
    override suspend fun executionsPaged(batchInfo: BatchInfo, project: ProjectIdentifier, jobId: String, branchFilter: Branch?, statusFilter: JobExecutionDisplayStatus?, jobTriggerFilter: JobTriggerType?): Batch<JobExecutionDTO> {
        return __service.makeCallNotNull("JobExecutionService", "executionsPaged", jsonObjectNode {
            "batchInfo".putValue { value { batchInfo?.let { it.jsonify_BatchInfo(this, __service.registry) } } }
            "project".putValue { value { project?.let { it.jsonify_ProjectIdentifier(this, __service.registry) } } }
            put("jobId", jobId)
            branchFilter?.let {
                "branchFilter".putValue { value { it.jsonify_Branch(this, __service.registry) } }
            }
            statusFilter?.let { "statusFilter".putValue { it.jsonify_JobExecutionDisplayStatus(this, __service.registry) } }
            jobTriggerFilter?.let {
                "jobTriggerFilter".putValue { it.jsonify_JobTriggerType(this, __service.registry) }}
        }, true, null, JobExecutionServiceProxyExecutionsPagedClosure2)
    }

    /**
     * Looks up one execution by id. The result type is non-null, so makeCallNotNull is used.
     */
    override suspend fun findExecution(id: String): JobExecutionDTO {
        return __service.makeCallNotNull("JobExecutionService", "findExecution", jsonObjectNode {
            put("id", id)
        }, true, null, JobExecutionServiceProxyFindExecutionClosure2)
    }

    /**
     * Same as findExecution, but it returns the details DTO and names its field "jobExecutionId"
     * instead of "id".
     */
    override suspend fun findExecutionDetails(jobExecutionId: String): JobExecutionDetailsDTO {
        return __service.makeCallNotNull("JobExecutionService", "findExecutionDetails", jsonObjectNode {
            put("jobExecutionId", jobExecutionId)
        }, true, null, JobExecutionServiceProxyFindExecutionDetailsClosure2)
    }

    /**
     * Both the snapshot and the updates are Maybe<JobExecutionDetailsDTO>, so an update carries
     * the same wrapper as the initial value. Filters are sent only when non-null, as in
     * executionChangedEvents.
     */
    override suspend fun lastExecution(lifetime: LifetimeSource, project: ProjectIdentifier, jobId: String, branchFilter: Branch?, statusFilter: JobExecutionDisplayStatus?, jobTriggerFilter: JobTriggerType?): InitializedChannel<Maybe<JobExecutionDetailsDTO>, Maybe<JobExecutionDetailsDTO>> {
        val _payload = jsonObjectNode {
            "project".putValue { value { project?.let { it.jsonify_ProjectIdentifier(this, __service.registry) } } }
            put("jobId", jobId)
            branchFilter?.let {
                "branchFilter".putValue { value { it.jsonify_Branch(this, __service.registry) } }
            }
            statusFilter?.let { "statusFilter".putValue { it.jsonify_JobExecutionDisplayStatus(this, __service.registry) } }
            jobTriggerFilter?.let {
                "jobTriggerFilter".putValue { it.jsonify_JobTriggerType(this, __service.registry) }}
        }
        val fluxId = FluxId<Maybe<JobExecutionDetailsDTO>>("JobExecutionService::lastExecution/${__service.nextId()}")
        val result = channel(fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_Maybe_JobExecutionDetailsDTO(context), context)
        }
        val meta = PacketMeta(fluxId = fluxId.fluxId)
        val initial =  __service.makeCallNotNull("flux/JobExecutionService", "lastExecution", _payload, false, meta,  JobExecutionServiceProxyLastExecutionInitialClosure)
        return InitializedChannel(result, initial)
    }

    /**
     * Paged listing that writes the filters first and batchInfo last, as a nested object
     * serialized through the registry. The status filter type here is ExecutionStatus.
     */
    override suspend fun listExecutionDetails(project: ProjectIdentifier, jobId: String, branchFilter: Branch?, statusFilter: ExecutionStatus?, jobTriggerFilter: JobTriggerType?, batchInfo: BatchInfo): Batch<JobExecutionDTO> {
        return __service.makeCallNotNull("JobExecutionService", "listExecutionDetails", jsonObjectNode {
            "project".putValue { value { project?.let { it.jsonify_ProjectIdentifier(this, __service.registry) } } }
            put("jobId", jobId)
            branchFilter?.let {
                "branchFilter".putValue { value { it.jsonify_Branch(this, __service.registry) } }
            }
            statusFilter?.let { "statusFilter".putValue { it.jsonify_ExecutionStatus(this, __service.registry) } }
            jobTriggerFilter?.let {
                "jobTriggerFilter".putValue { it.jsonify_JobTriggerType(this, __service.registry) }}
            "batchInfo".putValue { value { batchInfo.jsonify_BatchInfo(this, __service.registry) } }
        }, true, null, JobExecutionServiceProxyListExecutionDetailsClosure2)
    }

    /**
     * Takes one job execution id and returns a single ScheduledAheadJobExecutionDTO object.
     */
    override suspend fun listScheduledAheadJobExecutions(jobExecutionId: String): ScheduledAheadJobExecutionDTO {
        return __service.makeCallNotNull("JobExecutionService", "listScheduledAheadJobExecutions", jsonObjectNode {
            put("jobExecutionId", jobExecutionId)
        }, true, null, JobExecutionServiceProxyListScheduledAheadJobExecutionsClosure2)
    }

    /**
     * Reruns by job execution id and returns the LaunchResult decoded from the reply.
     */
    override suspend fun rerun(jobExecutionId: String): LaunchResult {
        return __service.makeCallNotNull("JobExecutionService", "rerun", jsonObjectNode {
            put("jobExecutionId", jobExecutionId)
        }, true, null, JobExecutionServiceProxyRerunClosure2)
    }

    /**
     * Returns Unit: makeCall gets no reply object and its result is dropped, so the caller gets
     * nothing back but completion.
     */
    override suspend fun stop(id: String) {
        __service.makeCall("JobExecutionService", "stop", jsonObjectNode {
            put("id", id)
        }, true, null)
    }

    /**
     * Like stop, but scoped to a project and job. branch is optional and is left out of the
     * payload when null.
     */
    override suspend fun stopAll(project: ProjectIdentifier, jobId: String, branch: Branch?) {
        __service.makeCall("JobExecutionService", "stopAll", jsonObjectNode {
            "project".putValue { value { project?.let { it.jsonify_ProjectIdentifier(this, __service.registry) } } }
            put("jobId", jobId)
            branch?.let {
                "branch".putValue { value { it.jsonify_Branch(this, __service.registry) } }
            }
        }, true, null)
    }

    /**
     * Returns the step execution history for one worker id, paged by batchInfo, which is
     * serialized as a nested object through the registry.
     */
    override suspend fun workerStepExecutions(batchInfo: BatchInfo, workerId: String): WorkerExecutionHistoryDTO {
        return __service.makeCallNotNull("JobExecutionService", "workerStepExecutions", jsonObjectNode {
            "batchInfo".putValue { value { batchInfo?.let { it.jsonify_BatchInfo(this, __service.registry) } } }
            put("workerId", workerId)
        }, true, null, JobExecutionServiceProxyWorkerStepExecutionsClosure2)
    }

    /**
     * Like executionChangedEvents, this is a bare event channel with no snapshot. The subscribing
     * makeCall's result is ignored, and the returned channel carries
     * WorkerExecutionStepStatusChangedEvent packets parsed one at a time.
     */
    override suspend fun workerStepExecutionsChangedEvents(lifetime: LifetimeSource, workerId: String): ReceiveChannel<WorkerExecutionStepStatusChangedEvent> {
        val _payload = jsonObjectNode {
            put("workerId", workerId)
        }
        val fluxId = FluxId<WorkerExecutionStepStatusChangedEvent>("JobExecutionService::workerStepExecutionsChangedEvents/${__service.nextId()}")
        val result = channel(fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_WorkerExecutionStepStatusChangedEvent(context), context)
        }
        val meta = PacketMeta(fluxId = fluxId.fluxId)
        __service.makeCall("flux/JobExecutionService", "workerStepExecutionsChangedEvents", _payload, false, meta)
        return result
    }


}

/**
 * Top-level factory that wraps the given ApiService in a new proxy. Each call builds a new
 * instance and so registers the version again through the init block.
 */
fun jobExecutionService(api: ApiService): JobExecutionService = JobExecutionServiceProxy(api)
