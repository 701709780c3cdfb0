/*
 * Implements the JobService interface on the client by turning each method's arguments into a JSON
 * object and sending it through the shared ApiService under the service name "JobService" and the
 * method's own name. Each method builds its payload the same way: a Jackson ObjectNode is wrapped
 * in a JsonBuilderContext, plain values are put directly, structured arguments are written by
 * their jsonify_ helpers with the service registry, and nullable optional arguments are left out
 * when null. Plain calls then pass true and no callback to makeCall or makeCallNotNull, which
 * decode the reply with a per-method closure object. The subscription-style methods first obtain a
 * fresh flux id from the service and open a channel for that id bound to the caller's lifetime.
 * They then send the call under "flux/JobService" with the id in the packet metadata, and return
 * the channel together with the decoded initial reply. The internal class is only reachable
 * through the jobService factory at the end of the file.
 */
package circlet.pipelines.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.pipelines.api.DeclaredParameterDTO
import circlet.pipelines.api.DslCoords
import circlet.pipelines.api.ExecutionStatusChangedEvent
import circlet.pipelines.api.JobDTO
import circlet.pipelines.api.JobExecutionInBranchDTO
import circlet.pipelines.api.JobName
import circlet.pipelines.api.JobOverviewDTO
import circlet.pipelines.api.JobParameter
import circlet.pipelines.api.JobService
import circlet.pipelines.api.JobStatus
import circlet.pipelines.api.JobTriggerType
import circlet.pipelines.api.JobWithLastExecutionDTO
import circlet.pipelines.api.PipelinesFluxEvent
import circlet.pipelines.types.Branch
import circlet.pipelines.types.LaunchResult
import circlet.pipelines.types.StepMetaWorkersCompatibilityDTO
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.PacketMeta
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import libraries.coroutines.extra.LifetimeSource
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Every method reads the same __service for its registry, id counter and transport, and keeps no
 * other state, so one proxy instance can serve any number of calls.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY", "FunctionName")
internal class JobServiceProxy(val __service: ApiService) : JobService {

    init {
        // Runs once per proxy instance, so the version is recorded with the service before any
        // method on this object can send a call.
        __service.registerVersion("JobService", "c4025ab52e2c7d43762225a1bf55e3cbf0c5972c")
    }

    /**
     * Returns the Long decoded by the closure; the payload is {projectKey, jobId}, and
     * makeCallNotNull is used because the declared result type is non-nullable.
     */
    override suspend fun executionNumber(projectKey: ProjectKey, jobId: String): Long = run {
        // The jsonRoot label lets the builder below receive this factory as this@jsonRoot; the
        // Boolean argument is Jackson's flag for exact BigDecimal handling, turned off here,
        // though this payload holds no decimals.
        val __payload = JsonNodeFactory(false).run jsonRoot@ {
            var __node = objectNode()
            var __builder = JsonBuilderContext(__node, this@jsonRoot, jackson)
            // putContext opens a slot named projectKey, and the value block fills it with the
            // object that jsonify_ProjectKey writes, using the service registry for nested types.
            __builder.putContext("projectKey").also { valueBuilder ->
                valueBuilder.value {
                    if (projectKey != null) {
                        projectKey.jsonify_ProjectKey(this, __service.registry)
                    }
                }
            }

            __builder.put("jobId", jobId)
            // As the last expression of run, the wrapper becomes __payload; the raw ObjectNode is
            // never sent directly.
            JsonObjectWrapper(__node)
        }

        // The last three arguments follow the pattern for plain calls: true, no PacketMeta
        // callback, and a closure that turns the reply into a Long.
        __service.makeCallNotNull<Long>("JobService", "executionNumber", __payload, true, null, JobServiceProxyExecutionNumberClosure2)
    }

    /**
     * Sends jobId first and then the branch object, and returns the Boolean decoded by the exists
     * closure.
     */
    override suspend fun exists(jobId: String, branch: Branch): Boolean = run {
        val __payload = JsonNodeFactory(false).run jsonRoot@ {
            var __node = objectNode()
            var __builder = JsonBuilderContext(__node, this@jsonRoot, jackson)
            __builder.put("jobId", jobId)
            __builder.putContext("branch").also { valueBuilder ->
                valueBuilder.value {
                    if (branch != null) {
                        branch.jsonify_Branch(this, __service.registry)
                    }
                }
            }

            JsonObjectWrapper(__node)
        }

        __service.makeCallNotNull<Boolean>("JobService", "exists", __payload, true, null, JobServiceProxyExistsClosure2)
    }

    /**
     * The three arguments map one-to-one onto keys project, jobId and branchOrCommit; the reply
     * must decode to a non-null DslCoords.
     */
    override suspend fun findDslLineNumber(project: ProjectIdentifier, jobId: String, branchOrCommit: String): DslCoords = run {
        val __payload = JsonNodeFactory(false).run jsonRoot@ {
            var __node = objectNode()
            var __builder = JsonBuilderContext(__node, this@jsonRoot, jackson)
            __builder.putContext("project").also { valueBuilder ->
                valueBuilder.value {
                    if (project != null) {
                        project.jsonify_ProjectIdentifier(this, __service.registry)
                    }
                }
            }

            __builder.put("jobId", jobId)
            __builder.put("branchOrCommit", branchOrCommit)
            JsonObjectWrapper(__node)
        }

        __service.makeCallNotNull<DslCoords>("JobService", "findDslLineNumber", __payload, true, null, JobServiceProxyFindDslLineNumberClosure2)
    }

    /**
     * This is the plain call that uses makeCall rather than makeCallNotNull, which matches its
     * nullable JobDTO? return type, so a job that is not found can come back as null.
     */
    override suspend fun findJobInProject(project: ProjectIdentifier, jobId: String): JobDTO? = run {
        val __payload = JsonNodeFactory(false).run jsonRoot@ {
            var __node = objectNode()
            var __builder = JsonBuilderContext(__node, this@jsonRoot, jackson)
            __builder.putContext("project").also { valueBuilder ->
                valueBuilder.value {
                    if (project != null) {
                        project.jsonify_ProjectIdentifier(this, __service.registry)
                    }
                }
            }

            __builder.put("jobId", jobId)
            JsonObjectWrapper(__node)
        }

        __service.makeCall<JobDTO>("JobService", "findJobInProject", __payload, true, null, JobServiceProxyFindJobInProjectClosure2)
    }

    /**
     * Of the five arguments only commitId may be absent from the payload.
     */
    override suspend fun getDeclaredJobParameters(project: ProjectIdentifier, repoName: String, jobName: String, branchName: String, commitId: String?): List<DeclaredParameterDTO> = run {
        val __payload = JsonNodeFactory(false).run jsonRoot@ {
            var __node = objectNode()
            var __builder = JsonBuilderContext(__node, this@jsonRoot, jackson)
            __builder.putContext("project").also { valueBuilder ->
                valueBuilder.value {
                    if (project != null) {
                        project.jsonify_ProjectIdentifier(this, __service.registry)
                    }
                }
            }

            __builder.put("repoName", repoName)
            __builder.put("jobName", jobName)
            __builder.put("branchName", branchName)
            // A null commitId leaves the key out of the JSON entirely instead of writing a JSON
            // null, so {project, repoName, jobName, branchName} is sent alone in that case.
            commitId?.let {
                __builder.put("commitId", it)
            }

            JsonObjectWrapper(__node)
        }

        // The type argument is left to inference from the declared List<DeclaredParameterDTO>
        // return type.
        __service.makeCallNotNull("JobService", "getDeclaredJobParameters", __payload, true, null, JobServiceProxyGetDeclaredJobParametersClosure2)
    }

    override suspend fun getJobNames(jobIds: List<String>): List<JobName?> = run {
        val __payload = JsonNodeFactory(false).run jsonRoot@ {
            var __node = objectNode()
            var __builder = JsonBuilderContext(__node, this@jsonRoot, jackson)
            // with(__builder) brings putArray into scope as an extension on the key string; ids
            // are pushed in list order, so ["a","b"] yields "jobIds":["a","b"], and an empty list
            // sends an empty array.
            with(__builder) {
                "jobIds".putArray {
                    jobIds.forEach { push(it) }
                }
            }

            JsonObjectWrapper(__node)
        }

        // The reply is a list of nullable JobName entries, which the closure decodes.
        __service.makeCallNotNull("JobService", "getJobNames", __payload, true, null, JobServiceProxyGetJobNamesClosure2)
    }

    /**
     * This is a subscription call: it returns both an initial list of jobs and a channel of
     * ExecutionStatusChangedEvent updates that lives only as long as the given lifetime.
     */
    override suspend fun getJobsForExecutions(lifetime: LifetimeSource, project: ProjectIdentifier, repoName: String, commit: String, executionIds: List<String>): InitializedChannel<ExecutionStatusChangedEvent, List<JobWithLastExecutionDTO?>> = run {
        val __payload = JsonNodeFactory(false).run jsonRoot@ {
            var __node = objectNode()
            var __builder = JsonBuilderContext(__node, this@jsonRoot, jackson)
            __builder.putContext("project").also { valueBuilder ->
                valueBuilder.value {
                    if (project != null) {
                        project.jsonify_ProjectIdentifier(this, __service.registry)
                    }
                }
            }

            __builder.put("repoName", repoName)
            __builder.put("commit", commit)
            // executionIds is sent as an array in the caller's order, after the scalar repoName
            // and commit keys.
            with(__builder) {
                "executionIds".putArray {
                    executionIds.forEach { push(it) }
                }
            }

            JsonObjectWrapper(__node)
        }

        // nextId makes each subscription's id distinct; if it returned 7, the id would be
        // "JobService::getJobsForExecutions/7".
        val __fluxId = FluxId<ExecutionStatusChangedEvent>("JobService::getJobsForExecutions/${__service.nextId()}")
        // The channel is created before the call is sent and is keyed by the same flux id. Each
        // incoming packet's payload is parsed into an ExecutionStatusChangedEvent with a fresh
        // CallContext per packet.
        var __fluxChannel = channel<ExecutionStatusChangedEvent>(__fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_ExecutionStatusChangedEvent(context), context)
        }
        // The callback metadata carries only the flux id string, and this is what ties the call to
        // the channel opened above.
        val __callback = PacketMeta(fluxId = __fluxId.fluxId)
        // Flux calls use the "flux/JobService" service name, pass false where plain calls pass
        // true, and attach the callback; the Initial closure decodes the first snapshot.
        val initial = __service.makeCallNotNull("flux/JobService", "getJobsForExecutions", __payload, false, __callback, JobServiceProxyGetJobsForExecutionsInitialClosure)
        // The caller receives the live channel and the initial snapshot together, so it does not
        // need a separate fetch before listening for updates.
        InitializedChannel(__fluxChannel, initial)
    }

    /**
     * Same subscription flow as getJobsForExecutions, but the payload holds only project, repoName
     * and commit, with no execution ids.
     */
    override suspend fun getJobsWithLastExecution(lifetime: LifetimeSource, project: ProjectIdentifier, repoName: String, commit: String): InitializedChannel<ExecutionStatusChangedEvent, List<JobWithLastExecutionDTO?>> = run {
        val __payload = JsonNodeFactory(false).run jsonRoot@ {
            var __node = objectNode()
            var __builder = JsonBuilderContext(__node, this@jsonRoot, jackson)
            __builder.putContext("project").also { valueBuilder ->
                valueBuilder.value {
                    if (project != null) {
                        project.jsonify_ProjectIdentifier(this, __service.registry)
                    }
                }
            }

            __builder.put("repoName", repoName)
            __builder.put("commit", commit)
            JsonObjectWrapper(__node)
        }

        // The id prefix uses this method's name, so its ids never collide with those of the other
        // flux methods even when nextId values coincide.
        val __fluxId = FluxId<ExecutionStatusChangedEvent>("JobService::getJobsWithLastExecution/${__service.nextId()}")
        var __fluxChannel = channel<ExecutionStatusChangedEvent>(__fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_ExecutionStatusChangedEvent(context), context)
        }
        val __callback = PacketMeta(fluxId = __fluxId.fluxId)
        val initial = __service.makeCallNotNull("flux/JobService", "getJobsWithLastExecution", __payload, false, __callback, JobServiceProxyGetJobsWithLastExecutionInitialClosure)
        InitializedChannel(__fluxChannel, initial)
    }

    /**
     * Subscribes to ExecutionStatusChangedEvent updates while returning an initial list of
     * per-branch executions for the given jobIds.
     */
    override suspend fun getLastExecutionsInDefaultBranches(lifetime: LifetimeSource, project: ProjectIdentifier, jobIds: List<String>): InitializedChannel<ExecutionStatusChangedEvent, List<JobExecutionInBranchDTO?>> = run {
        val __payload = JsonNodeFactory(false).run jsonRoot@ {
            var __node = objectNode()
            var __builder = JsonBuilderContext(__node, this@jsonRoot, jackson)
            __builder.putContext("project").also { valueBuilder ->
                valueBuilder.value {
                    if (project != null) {
                        project.jsonify_ProjectIdentifier(this, __service.registry)
                    }
                }
            }

            with(__builder) {
                "jobIds".putArray {
                    jobIds.forEach { push(it) }
                }
            }

            JsonObjectWrapper(__node)
        }

        // The flux id is built in the same way as in the other subscription methods, for example
        // "JobService::getLastExecutionsInDefaultBranches/7".
        val __fluxId = FluxId<ExecutionStatusChangedEvent>("JobService::getLastExecutionsInDefaultBranches/${__service.nextId()}")
        var __fluxChannel = channel<ExecutionStatusChangedEvent>(__fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_ExecutionStatusChangedEvent(context), context)
        }
        val __callback = PacketMeta(fluxId = __fluxId.fluxId)
        // The initial reply is decoded as a list of nullable JobExecutionInBranchDTO entries.
        val initial = __service.makeCallNotNull("flux/JobService", "getLastExecutionsInDefaultBranches", __payload, false, __callback, JobServiceProxyGetLastExecutionsInDefaultBranchesInitialClosure)
        InitializedChannel(__fluxChannel, initial)
    }

    /**
     * Sends the job name, project, repo and branch, and adds commit and parameters only when they
     * are non-null.
     */
    override suspend fun launch(jobName: String, project: ProjectIdentifier, repo: String, branch: Branch, commit: String?, parameters: List<JobParameter>?): LaunchResult = run {
        val __payload = JsonNodeFactory(false).run jsonRoot@ {
            var __node = objectNode()
            var __builder = JsonBuilderContext(__node, this@jsonRoot, jackson)
            __builder.put("jobName", jobName)
            __builder.putContext("project").also { valueBuilder ->
                valueBuilder.value {
                    if (project != null) {
                        project.jsonify_ProjectIdentifier(this, __service.registry)
                    }
                }
            }

            __builder.put("repo", repo)
            __builder.putContext("branch").also { valueBuilder ->
                valueBuilder.value {
                    if (branch != null) {
                        branch.jsonify_Branch(this, __service.registry)
                    }
                }
            }

            // A null commit omits the key; an empty string would still be sent as "commit":"".
            commit?.let {
                __builder.put("commit", it)
            }

            // A null parameters list omits the key, while an empty list still sends
            // "parameters":[], so the two cases reach the server differently.
            parameters?.let {
                with(__builder) {
                    "parameters".putArray {
                        it.forEach { element ->
                            val pushValue = pushContext()
                            pushValue.value {
                                element.jsonify_JobParameter(this, __service.registry)
                            }
                        }
                    }
                }
            }

            JsonObjectWrapper(__node)
        }

        __service.makeCallNotNull<LaunchResult>("JobService", "launch", __payload, true, null, JobServiceProxyLaunchClosure2)
    }

    /**
     * Returns one Batch page of jobs; paging is controlled by batchInfo, which is always sent,
     * while trigger is optional.
     */
    override suspend fun listJobs(project: ProjectIdentifier, repoFilter: String, branchFilter: Branch, trigger: JobTriggerType?, batchInfo: BatchInfo): Batch<JobDTO> = run {
        val __payload = JsonNodeFactory(false).run jsonRoot@ {
            var __node = objectNode()
            var __builder = JsonBuilderContext(__node, this@jsonRoot, jackson)
            __builder.putContext("project").also { valueBuilder ->
                valueBuilder.value {
                    if (project != null) {
                        project.jsonify_ProjectIdentifier(this, __service.registry)
                    }
                }
            }

            __builder.put("repoFilter", repoFilter)
            // branchFilter is serialized as a Branch object in the same way as branch is in exists
            // and launch.
            __builder.putContext("branchFilter").also { valueBuilder ->
                valueBuilder.value {
                    if (branchFilter != null) {
                        branchFilter.jsonify_Branch(this, __service.registry)
                    }
                }
            }

            trigger?.let {
                // Unlike the object arguments, jsonify_JobTriggerType writes straight into the
                // slot context rather than inside a value block.
                __builder.putContext("trigger").also { valueBuilder ->
                    it.jsonify_JobTriggerType(valueBuilder, __service.registry)
                }
            }

            __builder.putContext("batchInfo").also { valueBuilder ->
                valueBuilder.value {
                    if (batchInfo != null) {
                        batchInfo.jsonify_BatchInfo(this, __service.registry)
                    }
                }
            }

            JsonObjectWrapper(__node)
        }

        // The type argument tells makeCallNotNull to return a Batch<JobDTO>; the closure decodes
        // the page.
        __service.makeCallNotNull<Batch<JobDTO>>("JobService", "listJobs", __payload, true, null, JobServiceProxyListJobsClosure2)
    }

    /**
     * Returns a list of nullable JobDTO entries for one repository, optionally narrowed by
     * branchSpec.
     */
    override suspend fun listJobs2(project: ProjectIdentifier, repositoryName: String, branchSpec: List<String?>?): List<JobDTO?> = run {
        val __payload = JsonNodeFactory(false).run jsonRoot@ {
            var __node = objectNode()
            var __builder = JsonBuilderContext(__node, this@jsonRoot, jackson)
            __builder.putContext("project").also { valueBuilder ->
                valueBuilder.value {
                    if (project != null) {
                        project.jsonify_ProjectIdentifier(this, __service.registry)
                    }
                }
            }

            __builder.put("repositoryName", repositoryName)
            // A null branchSpec omits the key; the list itself may hold null entries, and each is
            // pushed as it stands.
            branchSpec?.let {
                with(__builder) {
                    "branchSpec".putArray {
                        it.forEach { push(it) }
                    }
                }
            }

            JsonObjectWrapper(__node)
        }

        __service.makeCallNotNull("JobService", "listJobs2", __payload, true, null, JobServiceProxyListJobs2Closure2)
    }

    /**
     * This subscription differs from the other flux methods in its event type: updates are
     * PipelinesFluxEvent, and the initial snapshot is a list of JobOverviewDTO entries.
     */
    override suspend fun overview(lifetime: LifetimeSource, project: ProjectIdentifier, repoFilter: String, branchFilter: Branch, statusFilter: JobStatus?): InitializedChannel<PipelinesFluxEvent, List<JobOverviewDTO?>> = run {
        val __payload = JsonNodeFactory(false).run jsonRoot@ {
            var __node = objectNode()
            var __builder = JsonBuilderContext(__node, this@jsonRoot, jackson)
            __builder.putContext("project").also { valueBuilder ->
                valueBuilder.value {
                    if (project != null) {
                        project.jsonify_ProjectIdentifier(this, __service.registry)
                    }
                }
            }

            __builder.put("repoFilter", repoFilter)
            __builder.putContext("branchFilter").also { valueBuilder ->
                valueBuilder.value {
                    if (branchFilter != null) {
                        branchFilter.jsonify_Branch(this, __service.registry)
                    }
                }
            }

            // A null statusFilter leaves the key out; otherwise jsonify_JobStatus writes straight
            // into the slot context, as trigger does in listJobs.
            statusFilter?.let {
                __builder.putContext("statusFilter").also { valueBuilder ->
                    it.jsonify_JobStatus(valueBuilder, __service.registry)
                }
            }

            JsonObjectWrapper(__node)
        }

        val __fluxId = FluxId<PipelinesFluxEvent>("JobService::overview/${__service.nextId()}")
        // Each incoming packet is parsed with parse_PipelinesFluxEvent rather than the
        // execution-status parser used elsewhere.
        var __fluxChannel = channel<PipelinesFluxEvent>(__fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_PipelinesFluxEvent(context), context)
        }
        val __callback = PacketMeta(fluxId = __fluxId.fluxId)
        // The initial reply is decoded as a list of nullable JobOverviewDTO entries.
        val initial = __service.makeCallNotNull("flux/JobService", "overview", __payload, false, __callback, JobServiceProxyOverviewInitialClosure)
        InitializedChannel(__fluxChannel, initial)
    }

    /**
     * This is the only method without a return value; it sends projectKey, jobId and the new
     * executionNumber as a JSON number.
     */
    override suspend fun resetExecutionNumber(projectKey: ProjectKey, jobId: String, executionNumber: Long) {
        val __payload = JsonNodeFactory(false).run jsonRoot@ {
            var __node = objectNode()
            var __builder = JsonBuilderContext(__node, this@jsonRoot, jackson)
            __builder.putContext("projectKey").also { valueBuilder ->
                valueBuilder.value {
                    if (projectKey != null) {
                        projectKey.jsonify_ProjectKey(this, __service.registry)
                    }
                }
            }

            __builder.put("jobId", jobId)
            __builder.put("executionNumber", executionNumber)
            JsonObjectWrapper(__node)
        }

        // makeCall is given no callback and no decoding closure, because no result is read from
        // the reply.
        __service.makeCall("JobService", "resetExecutionNumber", __payload, true)
    }

    /**
     * Sends the same optional parameter array as launch, but identifies the job by jobId and sends
     * no repo or commit.
     */
    override suspend fun start(project: ProjectIdentifier, jobId: String, branch: Branch, parameters: List<JobParameter>?): LaunchResult = run {
        val __payload = JsonNodeFactory(false).run jsonRoot@ {
            var __node = objectNode()
            var __builder = JsonBuilderContext(__node, this@jsonRoot, jackson)
            __builder.putContext("project").also { valueBuilder ->
                valueBuilder.value {
                    if (project != null) {
                        project.jsonify_ProjectIdentifier(this, __service.registry)
                    }
                }
            }

            __builder.put("jobId", jobId)
            __builder.putContext("branch").also { valueBuilder ->
                valueBuilder.value {
                    if (branch != null) {
                        branch.jsonify_Branch(this, __service.registry)
                    }
                }
            }

            // A null parameters list omits the key, and an empty list sends an empty array,
            // exactly as in launch.
            parameters?.let {
                with(__builder) {
                    "parameters".putArray {
                        it.forEach { element ->
                            val pushValue = pushContext()
                            pushValue.value {
                                element.jsonify_JobParameter(this, __service.registry)
                            }
                        }
                    }
                }
            }

            JsonObjectWrapper(__node)
        }

        // The reply is decoded into a LaunchResult by this method's own closure.
        __service.makeCallNotNull<LaunchResult>("JobService", "start", __payload, true, null, JobServiceProxyStartClosure2)
    }

    /**
     * Returns per-step compatibility entries, which may be null, for one job on one branch; the
     * payload is {project, jobId, branch}.
     */
    override suspend fun workersCompatibilityInfo(project: ProjectIdentifier, jobId: String, branch: Branch): List<StepMetaWorkersCompatibilityDTO?> = run {
        val __payload = JsonNodeFactory(false).run jsonRoot@ {
            var __node = objectNode()
            var __builder = JsonBuilderContext(__node, this@jsonRoot, jackson)
            __builder.putContext("project").also { valueBuilder ->
                valueBuilder.value {
                    if (project != null) {
                        project.jsonify_ProjectIdentifier(this, __service.registry)
                    }
                }
            }

            __builder.put("jobId", jobId)
            __builder.putContext("branch").also { valueBuilder ->
                valueBuilder.value {
                    if (branch != null) {
                        branch.jsonify_Branch(this, __service.registry)
                    }
                }
            }

            JsonObjectWrapper(__node)
        }

        __service.makeCallNotNull("JobService", "workersCompatibilityInfo", __payload, true, null, JobServiceProxyWorkersCompatibilityInfoClosure2)
    }
}

/**
 * This is the public way to obtain a JobService; each call wraps the given ApiService in a new
 * proxy, and that proxy registers the version again.
 */
fun jobService(api: ApiService): JobService = JobServiceProxy(api)
