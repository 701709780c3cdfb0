/*
 * Converts pipeline and automation DTOs between runtime.json element trees and Kotlin objects, in
 * both directions. Each parse_ function reads named fields from a JsonElement and calls the parse_
 * function of every nested type, including the List, Batch, Maybe, Pair and KMod wrappers. Each
 * jsonify_ function writes fields into a JsonBuilderContext or JsonValueBuilderContext and passes
 * child contexts to the jsonify_ of nested types. Sealed hierarchies carry a "className" field
 * holding the subtype's simple name; writers emit it first and readers switch on it. Project,
 * member and subscription references go through the CallContext's registry, and enums travel as
 * their constant names.
 */
package circlet.pipelines.api.impl

import circlet.client.api.CPrincipal
import circlet.client.api.CPrincipalDetails
import circlet.client.api.ChannelSpecificDefaults
import circlet.client.api.KMetaMod
import circlet.client.api.M2EmailNotificationType
import circlet.client.api.NotificationFilter
import circlet.client.api.PR_Project
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.TD_Language
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_ProfileLanguage
import circlet.client.api.TD_ProfileName
import circlet.client.api.automation.JobExecutionDisplayStatus
import circlet.client.api.packages.ES_PackageRepositorySettings
import circlet.client.api.packages.PackageRepositoryMode
import circlet.client.api.packages.PackageType
import circlet.pipelines.api.AbstractDslEvaluationDTO
import circlet.pipelines.api.ArtifactUsageType
import circlet.pipelines.api.AutomationCreditsInfoDTO
import circlet.pipelines.api.AutomationProjectConfig
import circlet.pipelines.api.AutomationProjectState
import circlet.pipelines.api.CodeReviewClosedTriggerDTO
import circlet.pipelines.api.CodeReviewOpenedTriggerDTO
import circlet.pipelines.api.ComposeServiceDTO
import circlet.pipelines.api.ComputePoolChangedEvent
import circlet.pipelines.api.ComputePoolDTO
import circlet.pipelines.api.ComputePoolFormDTO
import circlet.pipelines.api.ComputePoolIdentifier
import circlet.pipelines.api.ComputePoolProjectConfigurationDTO
import circlet.pipelines.api.ComputePoolProjectConfigurationItemDTO
import circlet.pipelines.api.ComputePoolStateDTO
import circlet.pipelines.api.ContainerAction
import circlet.pipelines.api.ContainerFinishDTO
import circlet.pipelines.api.ContainerOverviewDTO
import circlet.pipelines.api.ContainerOverviewFullDTO
import circlet.pipelines.api.ContainerStepDTO
import circlet.pipelines.api.DeclaredParameterDTO
import circlet.pipelines.api.DockerExtraHost
import circlet.pipelines.api.DslEvaluationConfig
import circlet.pipelines.api.DslEvaluationStatus
import circlet.pipelines.api.DslRuntimeInfo
import circlet.pipelines.api.EstimationDTO
import circlet.pipelines.api.ExecParameterDTO
import circlet.pipelines.api.ExecutionDetailsStatusChangedEvent
import circlet.pipelines.api.ExecutionOverallStatsDto
import circlet.pipelines.api.ExecutionProjectStatsDto
import circlet.pipelines.api.ExecutionRepoStatsDto
import circlet.pipelines.api.ExecutionState
import circlet.pipelines.api.ExecutionStatusChangedEvent
import circlet.pipelines.api.ExecutionStepFinishStateDTO
import circlet.pipelines.api.ExitCode
import circlet.pipelines.api.FailureConditionDTO
import circlet.pipelines.api.FileArtifactCombinedOverview
import circlet.pipelines.api.FileArtifactOverview
import circlet.pipelines.api.FileArtifactUploadRuleDTO
import circlet.pipelines.api.GeneralTriggeringState
import circlet.pipelines.api.GitBranchDeletedTriggerDTO
import circlet.pipelines.api.GitPushTriggerDTO
import circlet.pipelines.api.GraphExecutionStatsDto
import circlet.pipelines.api.HostRequirementsDTO
import circlet.pipelines.api.InternalServiceContainerDTO
import circlet.pipelines.api.JobDTO
import circlet.pipelines.api.JobExecRightDTO
import circlet.pipelines.api.JobExecutionDTO
import circlet.pipelines.api.JobExecutionDetailsDTO
import circlet.pipelines.api.JobExecutionInBranchDTO
import circlet.pipelines.api.JobExecutionRevisionDTO
import circlet.pipelines.api.JobExecutionStatsDto
import circlet.pipelines.api.JobName
import circlet.pipelines.api.JobOverviewDTO
import circlet.pipelines.api.JobParameter
import circlet.pipelines.api.JobPersonalSubscription
import circlet.pipelines.api.JobStatus
import circlet.pipelines.api.JobSubscription
import circlet.pipelines.api.JobSubscriptionConfiguration
import circlet.pipelines.api.JobSubscriptionEventType
import circlet.pipelines.api.JobSubscriptionState
import circlet.pipelines.api.JobSubscriptionType
import circlet.pipelines.api.JobTriggerType
import circlet.pipelines.api.JobWithLastExecutionDTO
import circlet.pipelines.api.LogDTO
import circlet.pipelines.api.LogsDTO
import circlet.pipelines.api.ManualTriggerDTO
import circlet.pipelines.api.MavenCoordinates
import circlet.pipelines.api.NewJobOverviewsAvailable
import circlet.pipelines.api.NewLogsEvent
import circlet.pipelines.api.NewUpdate
import circlet.pipelines.api.NonZeroExitCodeDTO
import circlet.pipelines.api.OsType
import circlet.pipelines.api.OutOfMemoryDTO
import circlet.pipelines.api.PipelinesFluxEvent
import circlet.pipelines.api.RemainTimeChangedEvent
import circlet.pipelines.api.RemainTimeDTO
import circlet.pipelines.api.RepositoryDTO
import circlet.pipelines.api.ResourceValue
import circlet.pipelines.api.ScheduleTriggerDTO
import circlet.pipelines.api.ScheduledAheadJobExecutionDTO
import circlet.pipelines.api.ScriptEvaluationStatsDto
import circlet.pipelines.api.ServiceContainerDTO
import circlet.pipelines.api.ServiceContainerOverviewDTO
import circlet.pipelines.api.ServiceContainerQuery
import circlet.pipelines.api.ServiceExecutionOverviewDTOBase
import circlet.pipelines.api.SortFieldType
import circlet.pipelines.api.SortOrderType
import circlet.pipelines.api.StepExecutionContainerActionOverviewDTOBase
import circlet.pipelines.api.StepExecutionHostActionOverviewDTOBase
import circlet.pipelines.api.StepExecutionOverviewDTOBase
import circlet.pipelines.api.TestClassDTO
import circlet.pipelines.api.TestFailedDTO
import circlet.pipelines.api.TestPackageDTO
import circlet.pipelines.api.TestResultDTO
import circlet.pipelines.api.TestStatus
import circlet.pipelines.api.TestsSummaryDTO
import circlet.pipelines.api.TimeOutDTO
import circlet.pipelines.api.TracingLine
import circlet.pipelines.api.TracingSource
import circlet.pipelines.api.TriggerCommitDetailsDTO
import circlet.pipelines.api.TriggerDTO
import circlet.pipelines.api.TriggeringStateAction
import circlet.pipelines.api.UpdateErrorDTO
import circlet.pipelines.api.UserServiceContainerDTO
import circlet.pipelines.api.VersionStatus
import circlet.pipelines.api.WorkerCapability
import circlet.pipelines.api.WorkerChangedEvent
import circlet.pipelines.api.WorkerComputePoolDTO
import circlet.pipelines.api.WorkerDTO
import circlet.pipelines.api.WorkerDetails
import circlet.pipelines.api.WorkerError
import circlet.pipelines.api.WorkerExecutionHistoryDTO
import circlet.pipelines.api.WorkerExecutionStepDTO
import circlet.pipelines.api.WorkerExecutionStepStatusChangedEvent
import circlet.pipelines.api.WorkerInfoDTO
import circlet.pipelines.api.WorkerPermanentTokenInfoDTO
import circlet.pipelines.api.WorkerScopeFilter
import circlet.pipelines.api.WorkerSortOrder
import circlet.pipelines.api.WorkerStatsDTO
import circlet.pipelines.api.WorkerStatus
import circlet.pipelines.api.WorkerStepsStatsDTO
import circlet.pipelines.api.WorkerTagDTO
import circlet.pipelines.api.WorkerVersionDTO
import circlet.pipelines.api.WorkersConfigDTO
import circlet.pipelines.common.api.ActionExecutionStatus
import circlet.pipelines.common.api.ComputePoolKey
import circlet.pipelines.common.api.ComputePoolScope
import circlet.pipelines.common.api.ExecutionStatus
import circlet.pipelines.common.api.FailureConditionType
import circlet.pipelines.common.api.InternalServiceContainer
import circlet.pipelines.common.api.StepType
import circlet.pipelines.common.api.TraceLevel
import circlet.pipelines.common.api.WorkerOSType
import circlet.pipelines.common.api.WorkerScope
import circlet.pipelines.m2.AutomationJobFeedChannelType
import circlet.pipelines.m2.M2ChannelAutomationJobFeedInfo
import circlet.pipelines.messages.TextMessageSeverity
import circlet.pipelines.messages.Timestamp
import circlet.pipelines.subscriptions.AutomationJobEvent
import circlet.pipelines.subscriptions.AutomationJobSubscriptionFilter
import circlet.pipelines.subscriptions.AutomationJobSubscriptionFilterIn
import circlet.pipelines.subscriptions.JobExecutionStatus
import circlet.pipelines.subscriptions.JobExecutionTrigger
import circlet.pipelines.types.Branch
import circlet.pipelines.types.CompatibilityInfoDTO
import circlet.pipelines.types.LaunchResult
import circlet.pipelines.types.MatchOSRequirementsInfoDTO
import circlet.pipelines.types.MatchResourcesInfoDTO
import circlet.pipelines.types.NotMatchedCapabilitiesDTO
import circlet.pipelines.types.NotMatchedStepTagsDTO
import circlet.pipelines.types.OSRequirementsDTO
import circlet.pipelines.types.RepositoryInProject
import circlet.pipelines.types.ResourceRequirementsDTO
import circlet.pipelines.types.StepMetaBaseDTO
import circlet.pipelines.types.StepMetaWorkersCompatibilityDTO
import circlet.pipelines.types.StepRequirementsDTO
import circlet.pipelines.types.StepWorkersCompatibilityDTO
import circlet.pipelines.types.WorkerCompatibilityDTO
import circlet.pipelines.types.WorkerTagsRequirementsDTO
import circlet.pipelines.unfurls.AutomationJobExecutionUnfurlDetails
import circlet.pipelines.unfurls.AutomationJobUnfurlDetails
import circlet.platform.api.CallContext
import circlet.platform.api.KDateTime
import circlet.platform.api.KMod
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.aDate
import circlet.platform.api.aDateTime
import circlet.platform.api.internalCompat
import circlet.platform.api.millis
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import com.fasterxml.jackson.databind.JsonNode
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asADatePresentation
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.doubleValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.longValue
import runtime.json.stringValue
import runtime.reactive.Maybe

/**
 * Builds the array in a detached node. For each parameter it pushes a child context, fills a new
 * object node through jsonify_DeclaredParameterDTO, and passes that node to the child's
 * nodeSetter. Only after the loop does the whole array go to the outer builder's setter. An empty
 * list still produces an empty array rather than no value.
 */
fun List<DeclaredParameterDTO>.jsonify_List_DeclaredParameterDTO(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    val objNode = __builder.factory.arrayNode()
    val arrayBuilder = JsonArrayBuilderContext(objNode, __builder.factory, __builder.mapper)
    forEach {
        // Each element gets its own pushed context, so the setter used below places this object at
        // the element's position in the array.
        val valueBuilder = arrayBuilder.pushContext()
        val objNode1 = valueBuilder.factory.objectNode()
        val builder = JsonBuilderContext(objNode1, valueBuilder.factory, valueBuilder.mapper)
        it.jsonify_DeclaredParameterDTO(builder, __registry)
        // The object is filled before it is given to the setter, so the array receives a complete
        // element.
        valueBuilder.nodeSetter(objNode1)
    }
    __builder.nodeSetter(objNode)
}

/**
 * Strings are pushed straight into the array as values, in list order, with no object node around
 * each one. This is the shape parse_List_String and parse_Collection_String read back.
 */
fun List<String>.jsonify_List_String(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    val objNode = __builder.factory.arrayNode()
    val arrayBuilder = JsonArrayBuilderContext(objNode, __builder.factory, __builder.mapper)
    forEach {
        arrayBuilder.push(it)
    }
    __builder.nodeSetter(objNode)
}

/**
 * Both keys are required. A missing id or name makes the lookup return null, and the !! then
 * throws NullPointerException before the JobName is built. asObject() is called once per field, so
 * each lookup starts again from this element.
 */
fun JsonElement.parse_JobName(context: CallContext): JobName =
    JobName(
        id = asObject()["id"]!!.asValue().stringValue(),
        name = asObject()["name"]!!.asValue().stringValue()
    )

/**
 * Maps every array element through parse_JobName and keeps the array's order. An empty array gives
 * an empty list.
 */
fun JsonElement.parse_List_JobName(context: CallContext): List<JobName> =
    asArray().elements().map { it.parse_JobName(context) }

/**
 * Writes exactly the two keys parse_JobName reads, so a JobName written here parses back with the
 * same id and name.
 */
fun JobName.jsonify_JobName(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.put("id", id)
    __builder.put("name", name)
}

/**
 * Same array pattern as the DeclaredParameterDTO list writer: one pushed context and one object
 * node per job, with the finished array passed to the outer builder last.
 */
fun List<JobName>.jsonify_List_JobName(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    val objNode = __builder.factory.arrayNode()
    val arrayBuilder = JsonArrayBuilderContext(objNode, __builder.factory, __builder.mapper)
    forEach {
        val valueBuilder = arrayBuilder.pushContext()
        val objNode1 = valueBuilder.factory.objectNode()
        val builder = JsonBuilderContext(objNode1, valueBuilder.factory, valueBuilder.mapper)
        it.jsonify_JobName(builder, __registry)
        valueBuilder.nodeSetter(objNode1)
    }
    __builder.nodeSetter(objNode)
}

/**
 * Reads a bare string value, not an object. Enum valueOf maps it to a constant, so any name
 * outside ExecutionStatus throws IllegalArgumentException instead of returning null.
 */
fun JsonElement.parse_ExecutionStatus(context: CallContext): ExecutionStatus =
    ExecutionStatus.valueOf(asValue().stringValue())

/**
 * A KDateTime travels as an object with a single "value" string. jsonify_KDateTime writes that
 * same key, so the two round-trip.
 */
fun JsonElement.parse_KDateTime(context: CallContext): KDateTime =
    KDateTime(asObject()["value"]!!.asValue().stringValue())

/**
 * start is a nested KDateTime object and predictedDuration a long; both keys are required.
 * jsonify_EstimationDTO writes the same two keys.
 */
fun JsonElement.parse_EstimationDTO(context: CallContext): EstimationDTO =
    EstimationDTO(
        start = asObject()["start"]!!.parse_KDateTime(context),
        predictedDuration = asObject()["predictedDuration"]!!.asValue().longValue()
    )

/**
 * Every recognised subtype is a field-less singleton, so each className maps straight to an object
 * instance and no other key is read.
 */
fun JsonElement.parse_FailureConditionDTO(context: CallContext): FailureConditionDTO {
    // The ?: turns a missing className into IllegalStateException before the when runs. An unknown
    // name reaches the else branch and fails with a different message.
    val className = asObject()["className"]?.asValue()?.stringValue() ?: error("Class name is not found")
    return when (className) {
        "TimeOutDTO" -> TimeOutDTO
        "NonZeroExitCodeDTO" -> NonZeroExitCodeDTO
        "TestFailedDTO" -> TestFailedDTO
        "OutOfMemoryDTO" -> OutOfMemoryDTO
        else -> error("Class name is not recognized")
    }
}

/**
 * Returns a List typed as Collection. Element order follows the array, and each element must carry
 * a className.
 */
fun JsonElement.parse_Collection_FailureConditionDTO(context: CallContext): Collection<FailureConditionDTO> =
    asArray().elements().map { it.parse_FailureConditionDTO(context) }

/**
 * startedTime, finishedTime and predictedEndTime are the optional fields: for an absent key the ?.
 * chain yields null. Every other field uses !! and throws if its key is missing. For example, an
 * object without startedTime and finishedTime still parses, with both set to null, but one without
 * changesCount fails.
 */
fun JsonElement.parse_JobExecutionDTO(context: CallContext): JobExecutionDTO =
    JobExecutionDTO(
        executionId = asObject()["executionId"]!!.asValue().stringValue(),
        executionNumber = asObject()["executionNumber"]!!.asValue().longValue(),
        jobId = asObject()["jobId"]!!.asValue().stringValue(),
        jobName = asObject()["jobName"]!!.asValue().stringValue(),
        projectId = asObject()["projectId"]!!.asValue().stringValue(),
        branch = asObject()["branch"]!!.asValue().stringValue(),
        status = asObject()["status"]!!.parse_ExecutionStatus(context),
        triggeredTime = asObject()["triggeredTime"]!!.asValue().longValue(),
        startedTime = asObject()["startedTime"]?.asValue()?.longValue(),
        finishedTime = asObject()["finishedTime"]?.asValue()?.longValue(),
        changesCount = asObject()["changesCount"]!!.asValue().intValue(),
        predictedEndTime = asObject()["predictedEndTime"]?.parse_EstimationDTO(context),
        failureConditions = asObject()["failureConditions"]!!.parse_Collection_FailureConditionDTO(context)
    )

/**
 * The event wraps a single execution under "execution". parse_PipelinesFluxEvent reads the same
 * shape in its ExecutionStatusChangedEvent branch.
 */
fun JsonElement.parse_ExecutionStatusChangedEvent(context: CallContext): ExecutionStatusChangedEvent =
    ExecutionStatusChangedEvent(asObject()["execution"]!!.parse_JobExecutionDTO(context))

/**
 * Arguments are positional: the required job first, then the optional execution. A job with no
 * "execution" key parses with a null execution.
 */
fun JsonElement.parse_JobWithLastExecutionDTO(context: CallContext): JobWithLastExecutionDTO =
    JobWithLastExecutionDTO(
        asObject()["job"]!!.parse_JobDTO(context),
        asObject()["execution"]?.parse_JobExecutionDTO(context)
    )

// JSON parsing and serialization helpers for pipeline types:
// the parse_/jsonify_ pairs for jobs, executions, parameters, launch results and batches.

fun JsonElement.parse_List_JobWithLastExecutionDTO(`context`: CallContext): List<JobWithLastExecutionDTO> = this.asArray().elements().map { element -> element.parse_JobWithLastExecutionDTO(context) }

/**
 * The nested let blocks parse job, then branch, then execution, in that order, before building the
 * DTO. job and branch are required; execution may be absent.
 */
fun JsonElement.parse_JobExecutionInBranchDTO(`context`: CallContext): JobExecutionInBranchDTO = this.asObject().get("job")!!.parse_JobDTO(context).let {
  val job = it
  this.asObject().get("branch")!!.parse_Branch(context).let {
    val branch = it
    // A plain .let, not ?.let, follows the safe call here. The block therefore also runs when
    // execution is null, and the DTO is still built, with a null execution.
    this.asObject().get("execution")?.parse_JobExecutionDTO(context).let {
      val execution = it
      JobExecutionInBranchDTO(job, branch, execution)
    }
  }
}

fun JsonElement.parse_List_JobExecutionInBranchDTO(`context`: CallContext): List<JobExecutionInBranchDTO> = this.asArray().elements().map { element -> element.parse_JobExecutionInBranchDTO(context) }

/**
 * name is read first, then value. Both must be present and must be string values.
 */
fun JsonElement.parse_JobParameter(`context`: CallContext): JobParameter = this.asObject().get("name")!!.asValue().stringValue().let {
  val name = it
  this.asObject().get("value")!!.asValue().stringValue().let {
    val value = it
    JobParameter(name, value)
  }
}

fun JsonElement.parse_List_JobParameter(`context`: CallContext): List<JobParameter> = this.asArray().elements().map { element -> element.parse_JobParameter(context) }

/**
 * Writes name and value as plain string fields, the two keys parse_JobParameter reads.
 */
fun JobParameter.jsonify_JobParameter(
  __builder: JsonBuilderContext,
  __registry: ExtendableSerializationRegistry
) {
  __builder.put("name", this.name)
  __builder.put("value", this.value)
}

/**
 * Builds a detached array. Each parameter goes into its own pushed context as a filled object, and
 * the array is passed to the outer builder's setter after the loop.
 */
fun List<JobParameter>.jsonify_List_JobParameter(
  __builder: JsonValueBuilderContext,
  __registry: ExtendableSerializationRegistry
) {
  val array = __builder.factory.arrayNode()
  val arrayContext = JsonArrayBuilderContext(array, __builder.factory, __builder.mapper)
  this.forEach {
    val itemContext = arrayContext.pushContext()
    val item = itemContext.factory.objectNode()
    val itemContext1 = JsonBuilderContext(item, itemContext.factory, itemContext.mapper)
    it.jsonify_JobParameter(itemContext1, __registry)
    itemContext.nodeSetter(item)
  }

  __builder.nodeSetter(array)
}

/**
 * Switches on className: "Success" requires executionId and "Error" requires message. These
 * strings must equal the simple class names that jsonify_LaunchResult writes, so renaming either
 * nested class would break parsing of data written before the rename.
 */
fun JsonElement.parse_LaunchResult(`context`: CallContext): LaunchResult = when (this.asObject().get("className")?.asValue()?.stringValue()) {
  "Success" -> this.asObject().get("executionId")!!.asValue().stringValue().let {
    val executionId = it
    LaunchResult.Success(executionId)
  }

  "Error" -> this.asObject().get("message")!!.asValue().stringValue().let {
    val message = it
    LaunchResult.Error(message)
  }

  // A missing className takes the null branch; any other unexpected name takes the else branch.
  // Both throw IllegalStateException, with different messages.
  null -> error("Class name is not found")
  else -> error("Class name is not recognized")
}

/**
 * className is the runtime simple name of the subclass, for example "Success" for
 * LaunchResult.Success. After it, only that subtype's own field is written.
 */
fun LaunchResult.jsonify_LaunchResult(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
  // KClass.simpleName is null for anonymous and local classes, and the !! then throws. Every
  // LaunchResult passed here has to be a named subclass.
  __builder.put("className", this::class.simpleName!!)
  when (this) {
    is LaunchResult.Success -> {
      __builder.put("executionId", this.executionId)
    }


    is LaunchResult.Error -> {
      __builder.put("message", this.message)
    }
  }
}

/**
 * Reads a bare enum name; valueOf throws IllegalArgumentException for names outside
 * JobTriggerType.
 */
fun JsonElement.parse_JobTriggerType(`context`: CallContext): JobTriggerType = JobTriggerType.valueOf(this.asValue().stringValue())

/**
 * Writes the constant name as a bare value, the inverse of parse_JobTriggerType.
 */
fun JobTriggerType.jsonify_JobTriggerType(
  __builder: JsonValueBuilderContext,
  __registry: ExtendableSerializationRegistry
) {
  __builder.value(this.name)
}

/**
 * offset is optional and batchSize required. The plain .let after the safe call passes a null
 * offset into BatchInfo instead of skipping construction.
 */
fun JsonElement.parse_BatchInfo(`context`: CallContext): BatchInfo = this.asObject().get("offset")?.asValue()?.stringValue().let {
  val offset = it
  this.asObject().get("batchSize")!!.asValue().intValue().let {
    val batchSize = it
    BatchInfo(offset, batchSize)
  }
}

/**
 * batchSize is always written and offset only when it is non-null. A null offset therefore
 * round-trips as a missing key, which parse_BatchInfo reads back as null.
 */
fun BatchInfo.jsonify_BatchInfo(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
  __builder.put("batchSize", this.batchSize)
  this.offset?.let {
    __builder.put("offset", it)
  }
}

/**
 * Maps each element through parse_JobDTO, keeping array order.
 */
fun JsonElement.parse_List_JobDTO(`context`: CallContext): List<JobDTO> = this.asArray().elements().map { element -> element.parse_JobDTO(context) }

/**
 * next and data are required and totalCount is optional. The nested lets read them in that order.
 * An empty data array yields a batch with no items and next still set.
 */
fun JsonElement.parse_Batch_JobDTO(`context`: CallContext): Batch<JobDTO> = this.asObject().get("next")!!.asValue().stringValue().let {
  val next = it
  this.asObject().get("totalCount")?.asValue()?.intValue().let {
    val totalCount = it
    this.asObject().get("data")!!.parse_List_JobDTO(context).let {
      val data = it
      Batch(next, totalCount, data)
    }
  }
}

/**
 * Unlike the list writers, this attaches the empty data array to the object with set before
 * filling it. Jobs are then pushed into that same array. next is written every time and totalCount
 * only when it is known.
 */
fun Batch<JobDTO>.jsonify_Batch_JobDTO(
  __builder: JsonBuilderContext,
  __registry: ExtendableSerializationRegistry
) {
  val array = __builder.__factory.arrayNode()
  // Attaching before filling works because the Jackson ObjectNode keeps the ArrayNode itself, so
  // later pushes change the array the object already holds.
  __builder.__node.set<JsonNode>("data", array)
  val arrayContext = JsonArrayBuilderContext(array, __builder.__factory, __builder.__mapper)
  this.data.forEach {
    val itemContext = arrayContext.pushContext()
    val item = itemContext.factory.objectNode()
    val itemContext1 = JsonBuilderContext(item, itemContext.factory, itemContext.mapper)
    it.jsonify_JobDTO(itemContext1, __registry)
    itemContext.nodeSetter(item)
  }

  __builder.put("next", this.next)
  this.totalCount?.let {
    __builder.put("totalCount", it)
  }
}

/**
 * Builds the array detached and passes it to the outer builder only after every job has been
 * written into it.
 */
fun List<JobDTO>.jsonify_List_JobDTO(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    val groupStart_1 = __builder
    val newArr_2 = groupStart_1.factory.arrayNode()
    val __C_2 = JsonArrayBuilderContext(newArr_2, groupStart_1.factory, groupStart_1.mapper)
    for (elem_1 in this) {
        // each job is written as its own object node inside the array
        val valueContext_3 = __C_2.pushContext()
        val newObj_3 = valueContext_3.factory.objectNode()
        elem_1.jsonify_JobDTO(JsonBuilderContext(newObj_3, valueContext_3.factory, valueContext_3.mapper), __registry)
        valueContext_3.nodeSetter(newObj_3)
    }
    groupStart_1.nodeSetter(newArr_2)
}

/**
 * Reads a bare enum name; valueOf throws for unknown names.
 */
fun JsonElement.parse_JobStatus(context: CallContext): JobStatus {
   return JobStatus.valueOf(this.asValue().stringValue())
}

/**
 * Writes the constant name as a bare value.
 */
fun JobStatus.jsonify_JobStatus(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
   __builder.value(this.name)
}

/**
 * The constructor call is positional, so the order of the lookups decides which JSON key feeds
 * which parameter. All seven keys are required. The nested repository goes through
 * parse_RepositoryInProject.
 */
fun JsonElement.parse_RepositoryDTO(context: CallContext): RepositoryDTO {
   return RepositoryDTO(
       this.asObject().get("isDefaultRepository")!!.asValue().boolValue(),
       this.asObject().get("name")!!.asValue().stringValue(),
       this.asObject().get("repository")!!.parse_RepositoryInProject(context),
       this.asObject().get("branch")!!.asValue().stringValue(),
       this.asObject().get("commit")!!.asValue().stringValue(),
       this.asObject().get("changesFromExclude")!!.asValue().stringValue(),
       this.asObject().get("changesCount")!!.asValue().intValue()
   )
}

/**
 * Maps each element through parse_RepositoryDTO, keeping array order.
 */
fun JsonElement.parse_List_RepositoryDTO(context: CallContext): List<RepositoryDTO> {
    return this.asArray().elements().map { it.parse_RepositoryDTO(context) }
}

/**
 * firstName and lastName are both required strings, passed positionally.
 */
fun JsonElement.parse_TD_ProfileName(context: CallContext): TD_ProfileName {
   return TD_ProfileName(
       this.asObject().get("firstName")!!.asValue().stringValue(),
       this.asObject().get("lastName")!!.asValue().stringValue()
   )
}

/**
 * All seven language fields are required strings, passed positionally, so their order here must
 * follow the TD_Language constructor.
 */
fun JsonElement.parse_TD_Language(context: CallContext): TD_Language {
   return TD_Language(
       this.asObject().get("id")!!.asValue().stringValue(),
       this.asObject().get("code")!!.asValue().stringValue(),
       this.asObject().get("name")!!.asValue().stringValue(),
       this.asObject().get("nativeName")!!.asValue().stringValue(),
       this.asObject().get("firstNameTitle")!!.asValue().stringValue(),
       this.asObject().get("lastNameTitle")!!.asValue().stringValue(),
       this.asObject().get("arenaId")!!.asValue().stringValue()
   )
}

/**
 * Passes the element to the registry's deserializeRef together with a lambda that can parse a full
 * TD_Language object. The non-null return type makes this reference required, unlike the
 * tryDeserializeRef variants further down.
 */
fun JsonElement.parse_Ref_TD_Language(context: CallContext): Ref<TD_Language> {
    return context.registry.deserializeRef(this, context) { json: JsonElement, ctx: CallContext -> json.parse_TD_Language(ctx) }
}

/**
 * name and languageCode are optional and language is required. For languageCode the safe call ends
 * before .let, and inside the block it?.stringValue() keeps the null, so a missing key gives null.
 */
fun JsonElement.parse_TD_ProfileLanguage(context: CallContext): TD_ProfileLanguage {
   return TD_ProfileLanguage(
       this.asObject().get("name")?.parse_TD_ProfileName(context),
       this.asObject().get("language")!!.parse_Ref_TD_Language(context),
       this.asObject().get("languageCode")?.asValue().let { it?.stringValue() }
   )
}

/**
 * Maps each element through parse_TD_ProfileLanguage.
 */
fun JsonElement.parse_List_TD_ProfileLanguage(context: CallContext): List<TD_ProfileLanguage> {
    return this.asArray().elements().map { it.parse_TD_ProfileLanguage(context) }
}

/**
 * Fourteen positional fields. id, username, name, speaksEnglish, languages, archived, notAMember
 * and arenaId are required; the three avatar strings, joined, leftAt and external are optional.
 * joined is read as a date presentation and converted with aDate, while leftAt is a long converted
 * with aDateTime, so the two dates arrive in different JSON shapes.
 */
fun JsonElement.parse_TD_MemberProfile(context: CallContext): TD_MemberProfile {
   return TD_MemberProfile(
       this.asObject().get("id")!!.asValue().stringValue(),
       this.asObject().get("username")!!.asValue().stringValue(),
       this.asObject().get("name")!!.parse_TD_ProfileName(context),
       this.asObject().get("speaksEnglish")!!.asValue().boolValue(),
       this.asObject().get("smallAvatar")?.asValue().let { it?.stringValue() },
       this.asObject().get("avatar")?.asValue().let { it?.stringValue() },
       this.asObject().get("profilePicture")?.asValue().let { it?.stringValue() },
       this.asObject().get("languages")!!.parse_List_TD_ProfileLanguage(context),
       this.asObject().get("archived")!!.asValue().boolValue(),
       this.asObject().get("notAMember")!!.asValue().boolValue(),
       this.asObject().get("joined")?.let { it.asADatePresentation().aDate() },
       this.asObject().get("leftAt")?.let { it.asValue()?.longValue()!!.aDateTime() },
       this.asObject().get("external")?.asValue().let { it?.boolValue() },
       this.asObject().get("arenaId")!!.asValue().stringValue()
   )
}

/**
 * Uses tryDeserializeRef, so the result may be null rather than an exception. parse_WorkerDTO
 * reads its owner through this function.
 */
fun JsonElement.parse_RefNullable_TD_MemberProfile(context: CallContext): Ref<TD_MemberProfile>? {
    return context.registry.tryDeserializeRef(this, context) { json: JsonElement, ctx: CallContext -> json.parse_TD_MemberProfile(ctx) }
}

// Names that are not a WorkerOSType constant parse to null.
fun JsonElement.parse_WorkerOSTypeNullable(context: CallContext): WorkerOSType? {
    // The constant names are collected and checked with contains before valueOf is called. valueOf
    // therefore only ever sees a valid name and cannot throw IllegalArgumentException here.
    asValue()!!.let { literal ->
        val enumValue = literal.stringValue()
        return WorkerOSType.values().map { it.name }.contains(enumValue).let {
            when (it) {
                true -> WorkerOSType.valueOf(enumValue)
                else -> null
            }
        }
    }
}

/**
 * All five fields are optional, so a missing key gives null. An osType whose name is outside
 * WorkerOSType also becomes null through the lenient reader, so such a worker info object still
 * parses.
 */
fun JsonElement.parse_WorkerInfoDTO(context: CallContext): WorkerInfoDTO {
    return WorkerInfoDTO(
        asObject()["osType"]?.let { it.parse_WorkerOSTypeNullable(context) },
        asObject()["osName"]?.let { it.asValue()?.stringValue() },
        asObject()["osArch"]?.let { it.asValue()?.stringValue() },
        asObject()["osVersion"]?.let { it.asValue()?.stringValue() },
        asObject()["hostname"]?.let { it.asValue()?.stringValue() }
    )
}

/**
 * A ComputePoolKey is an object wrapping one required "value" string. jsonify_ComputePoolKey
 * writes that same key.
 */
fun JsonElement.parse_ComputePoolKey(context: CallContext): ComputePoolKey {
    return ComputePoolKey (
        asObject()["value"]!!.asValue()!!.stringValue()
    )
}

/**
 * key is a nested ComputePoolKey object and name is a string; both are required.
 */
fun JsonElement.parse_WorkerComputePoolDTO(context: CallContext): WorkerComputePoolDTO {
    return WorkerComputePoolDTO(
        asObject()["key"]!!.let { it.parse_ComputePoolKey(context) },
        asObject()["name"]!!.asValue()!!.stringValue()
    )
}

/**
 * Reads a bare enum name; an unknown WorkerError name throws IllegalArgumentException.
 */
fun JsonElement.parse_WorkerError(context: CallContext): WorkerError {
    return WorkerError.valueOf(asValue()!!.stringValue())
}

/**
 * message is optional and errorType is required. An unknown errorType name throws from valueOf in
 * parse_WorkerError.
 */
fun JsonElement.parse_UpdateErrorDTO(context: CallContext): UpdateErrorDTO {
    return UpdateErrorDTO(
        asObject()["message"]?.let { it.asValue()?.stringValue() },
        asObject()["errorType"]!!.let { it.parse_WorkerError(context) }
    )
}

/**
 * Both fields are optional, so an empty object parses to a WorkerVersionDTO with a null version
 * and a null updateError.
 */
fun JsonElement.parse_WorkerVersionDTO(context: CallContext): WorkerVersionDTO {
    return WorkerVersionDTO(
        asObject()["workerVersion"]?.let { it.asValue()?.stringValue() },
        asObject()["updateError"]?.let { it.parse_UpdateErrorDTO(context) }
    )
}

/**
 * Reads a bare enum name through valueOf.
 */
fun JsonElement.parse_WorkerStatus(context: CallContext): WorkerStatus {
    return WorkerStatus.valueOf(asValue()!!.stringValue())
}

/**
 * Reads a bare enum name through valueOf; an unknown scope throws.
 */
fun JsonElement.parse_WorkerScope(context: CallContext): WorkerScope {
    return WorkerScope.valueOf(asValue()!!.stringValue())
}

/**
 * id, key, name, private, archived and arenaId are required. description, icon and
 * latestRepositoryActivity are optional, the last read as a long and converted with aDateTime.
 */
fun JsonElement.parse_PR_Project(context: CallContext): PR_Project {
    return PR_Project(
        asObject()["id"]!!.asValue()!!.stringValue(),
        asObject()["key"]!!.let { it.parse_ProjectKey(context) },
        asObject()["name"]!!.asValue()!!.stringValue(),
        asObject()["private"]!!.asValue()!!.boolValue(),
        asObject()["description"]?.let { it.asValue()?.stringValue() },
        asObject()["icon"]?.let { it.asValue()?.stringValue() },
        asObject()["latestRepositoryActivity"]?.let { it.asValue()!!.longValue().aDateTime() },
        asObject()["archived"]!!.asValue()!!.boolValue(),
        asObject()["arenaId"]!!.asValue()!!.stringValue()
    )
}

/**
 * Hands reference parsing to the registry with ParserFunctionsParseRefNullablePRProjectClosure, a
 * named closure object, as the parser. The nullable return lets the registry yield null instead of
 * a reference.
 */
fun JsonElement.parse_RefNullable_PR_Project(context: CallContext): Ref<PR_Project>? {
    return context
        .registry
        .tryDeserializeRef(this, context, ParserFunctionsParseRefNullablePRProjectClosure)
}

/**
 * mapNotNull drops every element for which the registry returned null, so the list can be shorter
 * than the JSON array. Example: an array of three references where one comes back null gives a
 * list of two. The declared nullable result is never null here.
 */
fun JsonElement.parse_ListNullable_Ref_PR_Project(context: CallContext): List<Ref<PR_Project>>? {
    return asArray().elements().mapNotNull { it.parse_RefNullable_PR_Project(context) }
}

/**
 * name and exclusive are both required.
 */
fun JsonElement.parse_WorkerTagDTO(context: CallContext): WorkerTagDTO {
    return WorkerTagDTO(
        asObject()["name"]!!.asValue()!!.stringValue(),
        asObject()["exclusive"]!!.asValue()!!.boolValue()
    )
}

/**
 * Maps each element through parse_WorkerTagDTO.
 */
fun JsonElement.parse_List_WorkerTagDTO(context: CallContext): List<WorkerTagDTO> {
    return asArray().elements().map { it.parse_WorkerTagDTO(context) }
}

/**
 * first is read as a date presentation and converted with aDate; second is read as an int. The
 * keys "first" and "second" match the property names of Kotlin's Pair.
 */
fun JsonElement.parse_Pair_ADate_Int(context: CallContext): Pair<KotlinXDate, Int> {
    return Pair(
        asObject()["first"]!!.asADatePresentation().let { it.aDate() },
        asObject()["second"]!!.asValue()!!.intValue()
    )
}

/**
 * Maps each element to a date and count pair, keeping array order.
 */
fun JsonElement.parse_List_Pair_ADate_Int(context: CallContext): List<Pair<KotlinXDate, Int>> {
    return asArray().elements().map { it.parse_Pair_ADate_Int(context) }
}

/**
 * activity is a required key, but an empty array is accepted and gives an empty list.
 */
fun JsonElement.parse_WorkerStepsStatsDTO(context: CallContext): WorkerStepsStatsDTO {
    return WorkerStepsStatsDTO(
        asObject()["activity"]!!.let { it.parse_List_Pair_ADate_Int(context) }
    )
}

/**
 * diskPressure is the only required field. The volume, cpu and memory values stay as strings;
 * nothing here converts them to numbers.
 */
fun JsonElement.parse_WorkerStatsDTO(context: CallContext): WorkerStatsDTO {
    return WorkerStatsDTO(
        asObject()["volumeFreeSpace"]?.let { it.asValue()?.stringValue() },
        asObject()["diskPressure"]!!.asValue()!!.boolValue(),
        asObject()["cpuLimit"]?.let { it.asValue()?.stringValue() },
        asObject()["memoryLimit"]?.let { it.asValue()?.stringValue() }
    )
}

/**
 * Reads a bare enum name; unknown capabilities throw from valueOf.
 */
fun JsonElement.parse_WorkerCapability(context: CallContext): WorkerCapability {
    return WorkerCapability.valueOf(asValue().stringValue())
}

/**
 * Maps each element through parse_WorkerCapability, so a single unknown capability fails the whole
 * list.
 */
fun JsonElement.parse_List_WorkerCapability(context: CallContext): List<WorkerCapability> {
    return asArray().elements().map { it.parse_WorkerCapability(context) }
}

/**
 * created is a required long, converted to a date-time with aDateTime.
 * jsonify_WorkerPermanentTokenInfoDTO writes it back as millis.
 */
fun JsonElement.parse_WorkerPermanentTokenInfoDTO(context: CallContext): WorkerPermanentTokenInfoDTO {
    val created = asObject()["created"]!!.asValue().longValue().aDateTime()
    return WorkerPermanentTokenInfoDTO(created)
}

/**
 * Each field is read into a local and then passed positionally, so the order of the locals must
 * follow WorkerDTO's constructor. owner, lastAccessTime, projects and permanentTokenInfo may be
 * absent; every other key is required. The flag read into isSuspended comes from the key
 * "suspended", which is also the key jsonify_WorkerDTO writes.
 */
fun JsonElement.parse_WorkerDTO(context: CallContext): WorkerDTO {
    val id = asObject()["id"]!!.asValue().stringValue()
    val name = asObject()["name"]!!.asValue().stringValue()
    // A present owner can still come back as null, because the lookup goes through
    // tryDeserializeRef.
    val owner = asObject()["owner"]?.parse_RefNullable_TD_MemberProfile(context)
    val info = asObject()["info"]!!.parse_WorkerInfoDTO(context)
    val computePool = asObject()["computePool"]!!.parse_WorkerComputePoolDTO(context)
    val version = asObject()["version"]!!.parse_WorkerVersionDTO(context)
    // lastAccessTime is null only when the key is absent; a present value is read as a long and
    // converted with aDateTime.
    val lastAccessTime = asObject()["lastAccessTime"]
        ?.let { it.asValue()?.longValue()!!.aDateTime() }
    val status = asObject()["status"]!!.parse_WorkerStatus(context)
    val scope = asObject()["scope"]!!.parse_WorkerScope(context)
    val isSuspended = asObject()["suspended"]!!.asValue().boolValue()
    // null only when the key is absent. A present array parses to a list with null references
    // dropped by mapNotNull.
    val projects = asObject()["projects"]?.parse_ListNullable_Ref_PR_Project(context)
    val tags = asObject()["tags"]!!.parse_List_WorkerTagDTO(context)
    val stepsStats = asObject()["stepsStats"]!!.parse_WorkerStepsStatsDTO(context)
    val workerStats = asObject()["workerStats"]!!.parse_WorkerStatsDTO(context)
    val workerCapabilities = asObject()["workerCapabilities"]!!.parse_List_WorkerCapability(context)
    // Optional: an absent key leaves permanentTokenInfo null.
    val permanentTokenInfo = asObject()["permanentTokenInfo"]?.parse_WorkerPermanentTokenInfoDTO(context)
    return WorkerDTO(
        id,
        name,
        owner,
        info,
        computePool,
        version,
        lastAccessTime,
        status,
        scope,
        isSuspended,
        projects,
        tags,
        stepsStats,
        workerStats,
        workerCapabilities,
        permanentTokenInfo
    )
}

/**
 * Maps each element through parse_WorkerDTO.
 */
fun JsonElement.parse_List_WorkerDTO(context: CallContext): List<WorkerDTO> {
    return asArray().elements().map { it.parse_WorkerDTO(context) }
}

/**
 * All four keys are required. The repo name comes from "repoName" and the commit hash from
 * "commit", the keys jsonify_TriggerCommitDetailsDTO writes.
 */
fun JsonElement.parse_TriggerCommitDetailsDTO(context: CallContext): TriggerCommitDetailsDTO {
    val modifiedRepoName = asObject()["repoName"]!!.asValue().stringValue()
    val repo = asObject()["repository"]!!.parse_RepositoryInProject(context)
    val branch = asObject()["branch"]!!.asValue().stringValue()
    val commitHash = asObject()["commit"]!!.asValue().stringValue()
    return TriggerCommitDetailsDTO(modifiedRepoName, repo, branch, commitHash)
}

// The concrete trigger type is chosen by the "className" field.
fun JsonElement.parse_TriggerDTO(context: CallContext): TriggerDTO {
    // A missing className throws here, before any trigger field is read.
    val className = asObject()["className"]?.asValue()?.stringValue()
        ?: error("Class name is not found")
    return when (className) {
        "GitPushTriggerDTO" -> {
            // GitPush repeats repoName, repository, branch and commit at the top level besides the
            // nested commitDetails. jsonify_TriggerDTO writes both copies, and all six keys are
            // required here.
            val triggerTime = asObject()["triggerTime"]!!.asValue().longValue()
            val commitDetails = asObject()["commitDetails"]!!.parse_TriggerCommitDetailsDTO(context)
            val modifiedRepoName = asObject()["repoName"]!!.asValue().stringValue()
            val repo = asObject()["repository"]!!.parse_RepositoryInProject(context)
            val branch = asObject()["branch"]!!.asValue().stringValue()
            val commitHash = asObject()["commit"]!!.asValue().stringValue()
            return GitPushTriggerDTO(
                triggerTime,
                commitDetails,
                modifiedRepoName,
                repo,
                branch,
                commitHash
            )
        }
        "CodeReviewOpenedTriggerDTO" -> {
            // The opened and closed code-review triggers share one shape: triggerTime,
            // commitDetails and a reviewId read as a long.
            val triggerTime = asObject()["triggerTime"]!!.asValue().longValue()
            val commitDetails = asObject()["commitDetails"]!!.parse_TriggerCommitDetailsDTO(context)
            val reviewId = asObject()["reviewId"]!!.asValue().longValue()
            return CodeReviewOpenedTriggerDTO(triggerTime, commitDetails, reviewId)
        }
        "CodeReviewClosedTriggerDTO" -> {
            // Same three keys as the opened variant; only the class built differs.
            val triggerTime = asObject()["triggerTime"]!!.asValue().longValue()
            val commitDetails = asObject()["commitDetails"]!!.parse_TriggerCommitDetailsDTO(context)
            val reviewId = asObject()["reviewId"]!!.asValue().longValue()
            return CodeReviewClosedTriggerDTO(triggerTime, commitDetails, reviewId)
        }
        "GitBranchDeletedTriggerDTO" -> {
            // branches is a required string array, which may be empty.
            val triggerTime = asObject()["triggerTime"]!!.asValue().longValue()
            val commitDetails = asObject()["commitDetails"]!!.parse_TriggerCommitDetailsDTO(context)
            val branches = asObject()["branches"]!!.parse_List_String(context)
            return GitBranchDeletedTriggerDTO(triggerTime, commitDetails, branches)
        }
        "ManualTriggerDTO" -> {
            // userId and the service name are optional. The service name comes from the key
            // "serviceName", the key jsonify_TriggerDTO writes for it.
            val triggerTime = asObject()["triggerTime"]!!.asValue().longValue()
            val commitDetails = asObject()["commitDetails"]!!.parse_TriggerCommitDetailsDTO(context)
            val userId = asObject()["userId"]?.asValue()?.stringValue()
            val debugServiceName = asObject()["serviceName"]?.asValue()?.stringValue()
            return ManualTriggerDTO(triggerTime, commitDetails, userId, debugServiceName)
        }
        "ScheduleTriggerDTO" -> {
            // The schedule trigger carries only the common triggerTime and commitDetails.
            val triggerTime = asObject()["triggerTime"]!!.asValue().longValue()
            val commitDetails = asObject()["commitDetails"]!!.parse_TriggerCommitDetailsDTO(context)
            return ScheduleTriggerDTO(triggerTime, commitDetails)
        }
        else -> error("Class name is not recognized")
    }
}

/**
 * All four fields are required strings, passed positionally.
 */
fun JsonElement.parse_JobExecRightDTO(context: CallContext): JobExecRightDTO {
    val rightCode = asObject()["rightCode"]!!.asValue().stringValue()
    val name = asObject()["name"]!!.asValue().stringValue()
    val group = asObject()["group"]!!.asValue().stringValue()
    val description = asObject()["description"]!!.asValue().stringValue()
    return JobExecRightDTO(rightCode, name, group, description)
}

// Top-level JSON parsing functions that turn JSON elements into pipeline DTOs.
// region Deserialization
fun JsonElement.parse_Collection_JobExecRightDTO(context: CallContext): Collection<JobExecRightDTO> =
    asArray().elements().map { it.parse_JobExecRightDTO(context) }

/**
 * Principal details are polymorphic, so the registry parses them rather than this function. The
 * cast to the nullable type lets a null from tryDeserialize pass through, while a non-null result
 * of another type throws ClassCastException.
 */
fun JsonElement.parse_CPrincipalDetailsNullable(context: CallContext): CPrincipalDetails? {
    val obj = asObject()
    return context.registry.tryDeserialize(obj, context) as CPrincipalDetails?
}

/**
 * name is required and details optional. jsonify_CPrincipal writes details only when it is
 * present.
 */
fun JsonElement.parse_CPrincipal(context: CallContext): CPrincipal {
    val obj = asObject()
    return CPrincipal(
        name = obj["name"]!!.asValue().stringValue(),
        details = obj["details"]?.let { it.parse_CPrincipalDetailsNullable(context) }
    )
}

/**
 * Extends the JobExecutionDTO field set with repositories, used workers, trigger info, granted
 * rights and the stoppedBy principal. asObject() is called once and reused. startedTime,
 * finishedTime and stoppedBy are the only optional keys; every list key is required even when
 * empty.
 */
fun JsonElement.parse_JobExecutionDetailsDTO(context: CallContext): JobExecutionDetailsDTO {
    val obj = asObject()
    return JobExecutionDetailsDTO(
        executionId = obj["executionId"]!!.asValue().stringValue(),
        executionNumber = obj["executionNumber"]!!.asValue().longValue(),
        jobId = obj["jobId"]!!.asValue().stringValue(),
        jobName = obj["jobName"]!!.asValue().stringValue(),
        projectId = obj["projectId"]!!.asValue().stringValue(),
        status = obj["status"]!!.parse_ExecutionStatus(context),
        triggeredTime = obj["triggeredTime"]!!.asValue().longValue(),
        startedTime = obj["startedTime"]?.asValue()?.longValue(),
        finishedTime = obj["finishedTime"]?.asValue()?.longValue(),
        repositories = obj["repositories"]!!.parse_List_RepositoryDTO(context),
        usedWorkers = obj["usedWorkers"]!!.parse_List_WorkerDTO(context),
        repository = obj["repository"]!!.asValue().stringValue(),
        isRepositoryDeleted = obj["isRepositoryDeleted"]!!.asValue().boolValue(),
        branch = obj["branch"]!!.asValue().stringValue(),
        commit = obj["commit"]!!.asValue().stringValue(),
        changesFromExclude = obj["changesFromExclude"]!!.asValue().stringValue(),
        changesCount = obj["changesCount"]!!.asValue().intValue(),
        triggerInfo = obj["triggerInfo"]!!.parse_TriggerDTO(context),
        failureConditions = obj["failureConditions"]!!.parse_Collection_FailureConditionDTO(context),
        permissionsGranted = obj["permissionsGranted"]!!.parse_Collection_JobExecRightDTO(context),
        stoppedBy = obj["stoppedBy"]?.let { it.parse_CPrincipal(context) }
    )
}

/**
 * Maps each element through parse_JobExecutionDTO and returns a Collection.
 */
fun JsonElement.parse_Collection_JobExecutionDTO(context: CallContext): Collection<JobExecutionDTO> =
    asArray().elements().map { it.parse_JobExecutionDTO(context) }

/**
 * job and ongoingExecutions are required, though the executions array may be empty.
 * lastFinishedExecution is optional.
 */
fun JsonElement.parse_JobOverviewDTO(context: CallContext): JobOverviewDTO {
    val obj = asObject()
    return JobOverviewDTO(
        job = obj["job"]!!.parse_JobDTO(context),
        lastFinishedExecution = obj["lastFinishedExecution"]?.let { it.parse_JobExecutionDTO(context) },
        ongoingExecutions = obj["ongoingExecutions"]!!.parse_Collection_JobExecutionDTO(context)
    )
}

/**
 * Maps each element through parse_JobOverviewDTO.
 */
fun JsonElement.parse_List_JobOverviewDTO(context: CallContext): List<JobOverviewDTO> =
    asArray().elements().map { it.parse_JobOverviewDTO(context) }

/**
 * Non-null counterpart of parse_RefNullable_PR_Project. It uses deserializeRef with its own
 * closure object, so the reference is required.
 */
fun JsonElement.parse_Ref_PR_Project(context: CallContext): Ref<PR_Project> =
    context.registry.deserializeRef(this, context, ParserFunctionsParseRefPRProjectClosure)

/**
 * NotAvailable carries a state string and Available an int exit code. For example,
 * {"className":"Available","exitCode":137} gives ExitCode.Available with exit code 137. A missing
 * className takes the null branch.
 */
fun JsonElement.parse_ExitCode(context: CallContext): ExitCode {
    val obj = asObject()
    val className = obj["className"]?.asValue()?.stringValue()
    return when (className) {
        "NotAvailable" -> ExitCode.NotAvailable(state = obj["state"]!!.asValue().stringValue())
        "Available" -> ExitCode.Available(exitCode = obj["exitCode"]!!.asValue().intValue())
        null -> throw IllegalStateException("Class name is not found")
        else -> throw IllegalStateException("Class name is not recognized")
    }
}

/**
 * exitCode is a required nested ExitCode object. reason, credits and workerType are optional, and
 * credits is read as a double.
 */
fun JsonElement.parse_ExecutionStepFinishStateDTO(context: CallContext): ExecutionStepFinishStateDTO {
    val obj = asObject()
    return ExecutionStepFinishStateDTO(
        exitCode = obj["exitCode"]!!.parse_ExitCode(context),
        reason = obj["reason"]?.asValue()?.stringValue(),
        credits = obj["credits"]?.asValue()?.doubleValue(),
        workerType = obj["workerType"]?.asValue()?.stringValue()
    )
}

/**
 * project is a required reference. finishState is required even though startTime and finishTime
 * may be absent.
 */
fun JsonElement.parse_WorkerExecutionStepDTO(context: CallContext): WorkerExecutionStepDTO {
    val obj = asObject()
    return WorkerExecutionStepDTO(
        project = obj["project"]!!.parse_Ref_PR_Project(context),
        repository = obj["repository"]!!.parse_RepositoryInProject(context),
        jobId = obj["jobId"]!!.asValue().stringValue(),
        jobExecutionId = obj["jobExecutionId"]!!.asValue().stringValue(),
        stepExecutionId = obj["stepExecutionId"]!!.asValue().stringValue(),
        jobName = obj["jobName"]!!.asValue().stringValue(),
        displayName = obj["displayName"]!!.asValue().stringValue(),
        status = obj["status"]!!.parse_ExecutionStatus(context),
        createdTime = obj["createdTime"]!!.asValue().longValue(),
        startTime = obj["startTime"]?.asValue()?.longValue(),
        finishTime = obj["finishTime"]?.asValue()?.longValue(),
        finishState = obj["finishState"]!!.parse_ExecutionStepFinishStateDTO(context)
    )
}
// endregion

public fun JsonElement.parse_PipelinesFluxEvent(context: CallContext): PipelinesFluxEvent {
    // There are five event subtypes. RemainTimeChangedEvent carries two fields, and each of the
    // others wraps a single nested DTO under "execution" or "overviews". The standalone event
    // readers further down read the same shapes.
    val className = this.asObject()["className"]?.asValue()?.stringValue() ?: error("Class name is not found")

    return when (className) {
        "ExecutionStatusChangedEvent" -> ExecutionStatusChangedEvent(
            execution = this.asObject()["execution"]!!.parse_JobExecutionDTO(context)
        )

        "ExecutionDetailsStatusChangedEvent" -> ExecutionDetailsStatusChangedEvent(
            execution = this.asObject()["execution"]!!.parse_JobExecutionDetailsDTO(context)
        )

        "WorkerExecutionStepStatusChangedEvent" -> WorkerExecutionStepStatusChangedEvent(
            execution = this.asObject()["execution"]!!.parse_WorkerExecutionStepDTO(context)
        )

        "RemainTimeChangedEvent" -> RemainTimeChangedEvent(
            executionId = this.asObject()["executionId"]!!.asValue().stringValue(),
            newTime = this.asObject()["newTime"]!!.parse_EstimationDTO(context)
        )

        "NewJobOverviewsAvailable" -> NewJobOverviewsAvailable(
            overviews = this.asObject()["overviews"]!!.parse_List_JobOverviewDTO(context)
        )

        else -> error("Class name is not recognized")
    }
}

/**
 * Both lists are required. allOfRegexes is kept as plain strings; nothing here compiles them as
 * patterns.
 */
public fun JsonElement.parse_WorkerTagsRequirementsDTO(context: CallContext): WorkerTagsRequirementsDTO {
    return WorkerTagsRequirementsDTO(
        allOf = this.asObject()["allOf"]!!.parse_List_String(context),
        allOfRegexes = this.asObject()["allOfRegexes"]!!.parse_List_String(context)
    )
}

/**
 * The CPU and memory minimums are required longs. minVolumeSizeBytes may be absent, and
 * jsonify_ResourceRequirementsDTO omits it when null, so it stays null after a round trip.
 */
public fun JsonElement.parse_ResourceRequirementsDTO(context: CallContext): ResourceRequirementsDTO {
    return ResourceRequirementsDTO(
        minCpuMillis = this.asObject()["minCpuMillis"]!!.asValue().longValue(),
        minMemoryBytes = this.asObject()["minMemoryBytes"]!!.asValue().longValue(),
        minVolumeSizeBytes = this.asObject()["minVolumeSizeBytes"]?.asValue()?.longValue()
    )
}

/**
 * Container requirements hold only tags and resources; the host variant adds an os block.
 */
public fun JsonElement.parse_ContainerRequirements(context: CallContext): StepRequirementsDTO.ContainerRequirements {
    return StepRequirementsDTO.ContainerRequirements(
        workerTags = this.asObject()["workerTags"]!!.parse_WorkerTagsRequirementsDTO(context),
        resource = this.asObject()["resource"]!!.parse_ResourceRequirementsDTO(context)
    )
}

/**
 * Lenient enum read: a name outside OsType gives null instead of throwing. For example, an unknown
 * "type" leaves OSRequirementsDTO.type null while the other OS fields still parse.
 */
public fun JsonElement.parse_OsTypeNullable(context: CallContext): OsType? {
    val fromServer = this.asValue().stringValue()
    val allValues = OsType.values().map { it.name }
    return if (allValues.contains(fromServer)) {
        OsType.valueOf(fromServer)
    } else {
        null
    }
}

/**
 * All four fields are optional, so an empty object parses with every field null.
 */
public fun JsonElement.parse_OSRequirementsDTO(context: CallContext): OSRequirementsDTO {
    return OSRequirementsDTO(
        type = this.asObject()["type"]?.parse_OsTypeNullable(context),

        name = this.asObject()["name"]?.asValue()?.stringValue(),
        arch = this.asObject()["arch"]?.asValue()?.stringValue(),
        version = this.asObject()["version"]?.asValue()?.stringValue()
    )

}

/**
 * All three parts are required here. HostRequirementsDTO, read further down, is a different and
 * flatter type.
 */
public fun JsonElement.parse_HostRequirements(context: CallContext): StepRequirementsDTO.HostRequirements {
    return StepRequirementsDTO.HostRequirements(
        workerTags = this.asObject()["workerTags"]!!.parse_WorkerTagsRequirementsDTO(context),
        os = this.asObject()["os"]!!.parse_OSRequirementsDTO(context),
        resource = this.asObject()["resource"]!!.parse_ResourceRequirementsDTO(context)
    )
}

public fun JsonElement.parse_StepMetaBaseDTO(context: CallContext): StepMetaBaseDTO {

    // A missing className fails here, before the when.
    val className = this.asObject()["className"]?.asValue()?.stringValue() ?: error("Class name is not found")

    // Host and DockerCompose have the same field set and both use parse_HostRequirements; only
    // Container reads image and entryPoint. The "type" key the writer adds is not read by any
    // branch.
    return when (className) {

        "Container" -> StepMetaBaseDTO.Container(
            metaId = this.asObject()["metaId"]!!.asValue().stringValue(),
            displayName = this.asObject()["displayName"]!!.asValue().stringValue(),

            image = this.asObject()["image"]!!.asValue().stringValue(),
            entryPoint = this.asObject()["entryPoint"]?.asValue()?.stringValue(),

            requirements = this.asObject()["requirements"]!!.parse_ContainerRequirements(context)
        )

        "Host" -> StepMetaBaseDTO.Host(
            metaId = this.asObject()["metaId"]!!.asValue().stringValue(),
            displayName = this.asObject()["displayName"]!!.asValue().stringValue(),

            requirements = this.asObject()["requirements"]!!.parse_HostRequirements(context)
        )

        "DockerCompose" -> StepMetaBaseDTO.DockerCompose(
            metaId = this.asObject()["metaId"]!!.asValue().stringValue(),
            displayName = this.asObject()["displayName"]!!.asValue().stringValue(),

            requirements = this.asObject()["requirements"]!!.parse_HostRequirements(context)
        )

        else -> error("Class name is not recognized")
    }
}

/**
 * Mirrors WorkerTagsRequirementsDTO, but the pattern list sits under "allOfRegexPatterns" rather
 * than "allOfRegexes".
 */
public fun JsonElement.parse_NotMatchedStepTagsDTO(context: CallContext): NotMatchedStepTagsDTO {
    return NotMatchedStepTagsDTO(
        allOf = this.asObject()["allOf"]!!.parse_List_String(context),
        allOfRegexPatterns = this.asObject()["allOfRegexPatterns"]!!.parse_List_String(context)
    )
}

/**
 * Four required booleans, one for each OS property that is matched.
 */
public fun JsonElement.parse_MatchOSRequirementsInfoDTO(context: CallContext): MatchOSRequirementsInfoDTO {
    return MatchOSRequirementsInfoDTO(
        matchType = this.asObject()["matchType"]!!.asValue().boolValue(),
        matchName = this.asObject()["matchName"]!!.asValue().boolValue(),
        matchArch = this.asObject()["matchArch"]!!.asValue().boolValue(),
        matchVersion = this.asObject()["matchVersion"]!!.asValue().boolValue()
    )
}

/**
 * Three required booleans, for cpu, memory and volume size.
 */
public fun JsonElement.parse_MatchResourcesInfoDTO(context: CallContext): MatchResourcesInfoDTO {
    return MatchResourcesInfoDTO(
        matchCpu = this.asObject()["matchCpu"]!!.asValue().boolValue(),
        matchMemory = this.asObject()["matchMemory"]!!.asValue().boolValue(),
        matchVolumeSize = this.asObject()["matchVolumeSize"]!!.asValue().boolValue()
    )
}

/**
 * The capabilities list is required; each name goes through valueOf.
 */
public fun JsonElement.parse_NotMatchedCapabilitiesDTO(context: CallContext): NotMatchedCapabilitiesDTO {
    return NotMatchedCapabilitiesDTO(
        capabilities = this.asObject()["capabilities"]!!.parse_List_WorkerCapability(context)
    )
}

/**
 * Compatible is a field-less singleton. Incompatible requires all four detail objects, so even a
 * report where only one aspect fails must contain every block.
 */
fun JsonElement.parse_CompatibilityInfoDTO(context: CallContext): CompatibilityInfoDTO {
    val className = this.asObject().get("className")?.asValue()?.stringValue()
    return when (className) {
        "Compatible" -> CompatibilityInfoDTO.Compatible
        "Incompatible" -> CompatibilityInfoDTO.Incompatible(
            notMatchedStepTags = this.asObject().get("notMatchedStepTags")!!.parse_NotMatchedStepTagsDTO(context),
            matchOSRequirementsInfo = this.asObject().get("matchOSRequirementsInfo")!!.parse_MatchOSRequirementsInfoDTO(context),
            matchResourcesInfo = this.asObject().get("matchResourcesInfo")!!.parse_MatchResourcesInfoDTO(context),
            notMatchedCapabilities = this.asObject().get("notMatchedCapabilities")!!.parse_NotMatchedCapabilitiesDTO(context)
        )
        null -> throw IllegalStateException("Class name is not found")
        else -> throw IllegalStateException("Class name is not recognized")
    }
}

/**
 * All four keys are required. info goes through the lenient OS reading of parse_WorkerInfoDTO.
 */
fun JsonElement.parse_WorkerCompatibilityDTO(
    context: CallContext
): WorkerCompatibilityDTO {
    return WorkerCompatibilityDTO(
        id = this.asObject().get("id")!!.asValue().stringValue(),
        name = this.asObject().get("name")!!.asValue().stringValue(),
        info = this.asObject().get("info")!!.parse_WorkerInfoDTO(context),
        compatibilityInfoDTO = this.asObject().get("compatibilityInfoDTO")!!.parse_CompatibilityInfoDTO(context)
    )
}

/**
 * Maps each element through parse_WorkerCompatibilityDTO.
 */
fun JsonElement.parse_List_WorkerCompatibilityDTO(
    context: CallContext
): List<WorkerCompatibilityDTO> {
    return this.asArray().elements().map { it.parse_WorkerCompatibilityDTO(context) }
}

/**
 * Pairs one step description with its list of per-worker compatibility results; both keys are
 * required.
 */
fun JsonElement.parse_StepMetaWorkersCompatibilityDTO(
    context: CallContext
): StepMetaWorkersCompatibilityDTO {
    return StepMetaWorkersCompatibilityDTO(
        stepMetaBaseDTO = this.asObject().get("stepMetaBaseDTO")!!.parse_StepMetaBaseDTO(context),
        workerCompatibilityDTO = this.asObject().get("workerCompatibilityDTO")!!.parse_List_WorkerCompatibilityDTO(context)
    )
}

/**
 * Maps each element through parse_StepMetaWorkersCompatibilityDTO.
 */
fun JsonElement.parse_List_StepMetaWorkersCompatibilityDTO(
    context: CallContext
): List<StepMetaWorkersCompatibilityDTO> {
    return this.asArray().elements().map { it.parse_StepMetaWorkersCompatibilityDTO(context) }
}

/**
 * The required fields are written every time and minVolumeSizeBytes only when non-null, matching
 * the optional read in parse_ResourceRequirementsDTO.
 */
fun ResourceRequirementsDTO.jsonify_ResourceRequirementsDTO(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.put("minCpuMillis", minCpuMillis)
    __builder.put("minMemoryBytes", minMemoryBytes)
    this.minVolumeSizeBytes?.let { __builder.put("minVolumeSizeBytes", it) }
}

/**
 * Each list gets its own array node, attached to the object with set first and then filled through
 * a JsonArrayBuilderContext, with strings pushed as they are. Empty lists still produce empty
 * arrays, which the parser's required reads accept.
 */
fun WorkerTagsRequirementsDTO.jsonify_WorkerTagsRequirementsDTO(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    run {
        val __list = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("allOf", __list)

        __allOf@ run {
            val __listContext = JsonArrayBuilderContext(__list, __builder.__factory, __builder.__mapper)
            for (it in this.allOf) {
                __listContext.push(it)
            }
        }

    }

    run {
        val __list = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("allOfRegexes", __list)

        __allOfRegexes@ run {
            val __listContext = JsonArrayBuilderContext(__list, __builder.__factory, __builder.__mapper)
            for (it in this.allOfRegexes) {
                __listContext.push(it)
            }
        }

    }
}

/**
 * For both resource and workerTags, a child context and an object node are created, and the setter
 * is invoked whether or not the property is null. A null property therefore still passes an empty
 * object to its key's setter.
 */
fun StepRequirementsDTO.ContainerRequirements.jsonify_ContainerRequirements(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    run {
        val __context = __builder.putContext("resource")
        val __json = __context.factory.objectNode()
        val __builderContext = JsonBuilderContext(__json, __context.factory, __context.mapper)
        this.resource?.run { jsonify_ResourceRequirementsDTO(__builderContext, __registry) }
        __context.nodeSetter.invoke(__json)
    }

    run {
        val __context = __builder.putContext("workerTags")
        val __json = __context.factory.objectNode()
        val __builderContext = JsonBuilderContext(__json, __context.factory, __context.mapper)
        this.workerTags?.run { jsonify_WorkerTagsRequirementsDTO(__builderContext, __registry) }
        __context.nodeSetter.invoke(__json)
    }
}

/**
 * Writes the step type's constant name as a bare value.
 */
fun StepType.jsonify_StepType(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.value(this.name)
}

/**
 * Writes the OS type's constant name as a bare value, the form parse_OsTypeNullable reads back.
 */
fun OsType.jsonify_OsType(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.value(this.name)
}

/**
 * Every field is optional and skipped when null; type is written through putContext as a bare
 * constant name. An all-null object writes no keys, and parse_OSRequirementsDTO reads that back as
 * all nulls.
 */
fun OSRequirementsDTO.jsonify_OSRequirementsDTO(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    this.arch?.let { __builder.put("arch", it) }
    this.name?.let { __builder.put("name", it) }
    this.type?.let {
        val __context = __builder.putContext("type")
        it.jsonify_OsType(__context, __registry)
    }
    this.version?.let { __builder.put("version", it) }
}

// Each nested field is always written as an object; a null field leaves that object empty.
public fun StepRequirementsDTO.HostRequirements.jsonify_HostRequirements(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    with(__builder) {
        "os".putValue {
            value {
                val os = this@jsonify_HostRequirements.os
                if (os != null) {
                    os.jsonify_OSRequirementsDTO(this, __registry)
                }
            }
        }
        "resource".putValue {
            value {
                val resource = this@jsonify_HostRequirements.resource
                if (resource != null) {
                    resource.jsonify_ResourceRequirementsDTO(this, __registry)
                }
            }
        }
        "workerTags".putValue {
            value {
                val workerTags = this@jsonify_HostRequirements.workerTags
                if (workerTags != null) {
                    workerTags.jsonify_WorkerTagsRequirementsDTO(this, __registry)
                }
            }
        }
    }
    return
}

/**
 * className is the runtime simple name, so Container, Host and DockerCompose must keep the exact
 * names parse_StepMetaBaseDTO switches on. Each branch also writes a "type" value that the parser
 * does not read, and only Container writes image and an optional entryPoint.
 */
public fun StepMetaBaseDTO.jsonify_StepMetaBaseDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    val stepMeta = this
    with(__builder) {
        put("className", stepMeta::class.simpleName!!)
        when (stepMeta) {
            is StepMetaBaseDTO.Container -> {
                put("displayName", stepMeta.displayName)
                (stepMeta as StepMetaBaseDTO.Container).entryPoint?.let { entryPoint ->
                    put("entryPoint", entryPoint)
                }
                put("image", (stepMeta as StepMetaBaseDTO.Container).image)
                put("metaId", stepMeta.metaId)
                "requirements".putValue {
                    value {
                        val requirements = (stepMeta as StepMetaBaseDTO.Container).requirements
                        if (requirements != null) {
                            requirements.jsonify_ContainerRequirements(this, __registry)
                        }
                    }
                }
                "type".putValue {
                    val type = stepMeta.type
                    if (type != null) {
                        type.jsonify_StepType(this, __registry)
                    }
                }
            }
            is StepMetaBaseDTO.DockerCompose -> {
                put("displayName", stepMeta.displayName)
                put("metaId", stepMeta.metaId)
                "requirements".putValue {
                    value {
                        val requirements = (stepMeta as StepMetaBaseDTO.DockerCompose).requirements
                        if (requirements != null) {
                            requirements.jsonify_HostRequirements(this, __registry)
                        }
                    }
                }
                "type".putValue {
                    val type = stepMeta.type
                    if (type != null) {
                        type.jsonify_StepType(this, __registry)
                    }
                }
            }
            is StepMetaBaseDTO.Host -> {
                put("displayName", stepMeta.displayName)
                put("metaId", stepMeta.metaId)
                "requirements".putValue {
                    value {
                        val requirements = (stepMeta as StepMetaBaseDTO.Host).requirements
                        if (requirements != null) {
                            requirements.jsonify_HostRequirements(this, __registry)
                        }
                    }
                }
                "type".putValue {
                    val type = stepMeta.type
                    if (type != null) {
                        type.jsonify_StepType(this, __registry)
                    }
                }
            }
        }
    }
    return
}

/**
 * Writes the four booleans in alphabetical key order. The nested run blocks only scope each put
 * and do not change the output.
 */
public fun MatchOSRequirementsInfoDTO.jsonify_MatchOSRequirementsInfoDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    run {
        run {
            __builder.put("matchArch", run {
                matchArch
            })
        }
    }
    run {
        run {
            __builder.put("matchName", run {
                matchName
            })
        }
    }
    run {
        run {
            __builder.put("matchType", run {
                matchType
            })
        }
    }
    run {
        run {
            __builder.put("matchVersion", run {
                matchVersion
            })
        }
    }
    return
}

/**
 * Writes the three booleans in alphabetical key order; each run block wraps a single put.
 */
public fun MatchResourcesInfoDTO.jsonify_MatchResourcesInfoDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    run {
        run {
            __builder.put("matchCpu", run {
                matchCpu
            })
        }
    }
    run {
        run {
            __builder.put("matchMemory", run {
                matchMemory
            })
        }
    }
    run {
        run {
            __builder.put("matchVolumeSize", run {
                matchVolumeSize
            })
        }
    }
    return
}

/**
 * Writes the constant name as a bare value, the form parse_WorkerCapability reads back with
 * valueOf.
 */
public fun WorkerCapability.jsonify_WorkerCapability(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    run {
        run {
            __builder.value(run {
                name
            })
        }
    }
    return
}

/**
 * Each capability becomes a separate pushed value, written as a bare name inside the
 * "capabilities" array.
 */
public fun NotMatchedCapabilitiesDTO.jsonify_NotMatchedCapabilitiesDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    with(__builder) {
        "capabilities".putArray {
            this@jsonify_NotMatchedCapabilitiesDTO.capabilities.forEach {
                pushValue {
                    it.jsonify_WorkerCapability(this, __registry)
                }
            }
        }
    }
    return
}

/**
 * Both string lists are always written as arrays, empty or not, so the required reads in
 * parse_NotMatchedStepTagsDTO find their keys.
 */
fun NotMatchedStepTagsDTO.jsonify_NotMatchedStepTagsDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        "allOf".putArray {
            for (el in allOf) {
                push(el)
            }
        }
        "allOfRegexPatterns".putArray {
            for (el in allOfRegexPatterns) {
                push(el)
            }
        }
    }
}

/**
 * className is taken from javaClass.kotlin.simpleName, which gives the same simple name as
 * this::class elsewhere. Compatible writes nothing more; Incompatible writes its four detail
 * objects in alphabetical key order.
 */
fun CompatibilityInfoDTO.jsonify_CompatibilityInfoDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val dto = this
    with(__builder) {
        put("className", dto.javaClass.kotlin.simpleName!!)
        when {
            dto is CompatibilityInfoDTO.Compatible -> {
            }
            dto is CompatibilityInfoDTO.Incompatible -> {
                run {
                    "matchOSRequirementsInfo".putValue {
                        value {
                            val origElement = dto.matchOSRequirementsInfo
                            if (origElement != null) {
                                origElement.jsonify_MatchOSRequirementsInfoDTO(this, __registry)
                            }
                        }

                    }

                }

                run {
                    "matchResourcesInfo".putValue {
                        value {
                            val origElement = dto.matchResourcesInfo
                            if (origElement != null) {
                                origElement.jsonify_MatchResourcesInfoDTO(this, __registry)
                            }
                        }

                    }

                }

                run {
                    "notMatchedCapabilities".putValue {
                        value {
                            val origElement = dto.notMatchedCapabilities
                            if (origElement != null) {
                                origElement.jsonify_NotMatchedCapabilitiesDTO(this, __registry)
                            }
                        }

                    }

                }

                run {
                    "notMatchedStepTags".putValue {
                        value {
                            val origElement = dto.notMatchedStepTags
                            if (origElement != null) {
                                origElement.jsonify_NotMatchedStepTagsDTO(this, __registry)
                            }
                        }

                    }

                }

            }
        }
    }
}

/**
 * Writes the constant name as a bare value.
 */
fun WorkerOSType.jsonify_WorkerOSType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}

/**
 * Each of the five fields is written only when non-null, so an info with nothing set writes an
 * empty object. parse_WorkerInfoDTO treats every key as optional, so that object reads back as all
 * nulls.
 */
fun WorkerInfoDTO.jsonify_WorkerInfoDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        run {
            val el = hostname
            if (el != null) {
                run {
                    put("hostname", el)
                }
            }

        }

        run {
            val el = osArch
            if (el != null) {
                run {
                    put("osArch", el)
                }
            }

        }

        run {
            val el = osName
            if (el != null) {
                run {
                    put("osName", el)
                }
            }

        }

        run {
            val el = osType
            if (el != null) {
                run {
                    "osType".putValue {
                        el.jsonify_WorkerOSType(this, __registry)
                    }
                }
            }

        }

        run {
            val el = osVersion
            if (el != null) {
                run {
                    put("osVersion", el)
                }
            }

        }
    }

}

/**
 * compatibilityInfoDTO and info are nested objects and id and name are plain strings. All four
 * keys are required by parse_WorkerCompatibilityDTO.
 */
fun WorkerCompatibilityDTO.jsonify_WorkerCompatibilityDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        run {
            "compatibilityInfoDTO".putValue {
                value {
                    val origElement = compatibilityInfoDTO
                    if (origElement != null) {
                        origElement.jsonify_CompatibilityInfoDTO(this, __registry)
                    }
                }

            }

        }

        run {
            put("id", id)
        }

        run {
            "info".putValue {
                value {
                    val origElement = info
                    if (origElement != null) {
                        origElement.jsonify_WorkerInfoDTO(this, __registry)
                    }
                }

            }

        }

        run {
            put("name", name)
        }
    }

}

/**
 * Writes the step meta as an object and the per-worker list as an array with one object per
 * worker.
 */
fun StepMetaWorkersCompatibilityDTO.jsonify_StepMetaWorkersCompatibilityDTO(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    with(__builder) {
        "stepMetaBaseDTO".putValue {
            value {
                this@jsonify_StepMetaWorkersCompatibilityDTO.stepMetaBaseDTO?.jsonify_StepMetaBaseDTO(this, __registry)
            }
        }
        "workerCompatibilityDTO".putArray {
            this@jsonify_StepMetaWorkersCompatibilityDTO.workerCompatibilityDTO.forEach {
                pushValue {
                    value {
                        it.jsonify_WorkerCompatibilityDTO(this, __registry)
                    }
                }
            }
        }
    }
}


/**
 * Top-level array writer: array opens the list in the value context, and each element is written
 * as an object through pushValue and value.
 */
fun List<StepMetaWorkersCompatibilityDTO>.jsonify_List_StepMetaWorkersCompatibilityDTO(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    with(__builder) {
        array {
            this@jsonify_List_StepMetaWorkersCompatibilityDTO.forEach {
                pushValue {
                    value {
                        it.jsonify_StepMetaWorkersCompatibilityDTO(this, __registry)
                    }
                }
            }
        }
    }
}

fun FailureConditionDTO.jsonify_FailureConditionDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        // This className is the only data parse_FailureConditionDTO reads, and it must be one of
        // the four names that parser recognises.
        put("className", this@jsonify_FailureConditionDTO::class.simpleName!!)
        // Known subtypes; nothing beyond the class name is written for any of them
        when (this@jsonify_FailureConditionDTO) {
            is NonZeroExitCodeDTO -> {}
            is TestFailedDTO -> {}
            is OutOfMemoryDTO -> {}
            is TimeOutDTO -> {}
        }
    }
}

/**
 * Wraps the date-time as {"value": ...}, matching parse_KDateTime.
 */
fun KDateTime.jsonify_KDateTime(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        put("value", this@jsonify_KDateTime.value)
    }
}

/**
 * predictedDuration is written as a number and start as a nested KDateTime object.
 */
fun EstimationDTO.jsonify_EstimationDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        put("predictedDuration", this@jsonify_EstimationDTO.predictedDuration)
        "start".putValue {
            value {
                this@jsonify_EstimationDTO.start?.jsonify_KDateTime(this, __registry)
            }
        }
    }
}

/**
 * Writes the constant name as a bare value.
 */
fun ExecutionStatus.jsonify_ExecutionStatus(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}

/**
 * Keys are written in alphabetical order. finishedTime, startedTime and predictedEndTime are left
 * out when null, and parse_JobExecutionDTO reads their absence back as null. failureConditions is
 * always written as an array, empty if there are none, because the parser requires that key.
 */
fun JobExecutionDTO.jsonify_JobExecutionDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        put("branch", this@jsonify_JobExecutionDTO.branch)
        put("changesCount", this@jsonify_JobExecutionDTO.changesCount)
        put("executionId", this@jsonify_JobExecutionDTO.executionId)
        put("executionNumber", this@jsonify_JobExecutionDTO.executionNumber)
        "failureConditions".putArray {
            this@jsonify_JobExecutionDTO.failureConditions.forEach {
                pushValue {
                    value {
                        it.jsonify_FailureConditionDTO(this, __registry)
                    }
                }
            }
        }
        this@jsonify_JobExecutionDTO.finishedTime?.let { put("finishedTime", it) }
        put("jobId", this@jsonify_JobExecutionDTO.jobId)
        put("jobName", this@jsonify_JobExecutionDTO.jobName)
        this@jsonify_JobExecutionDTO.predictedEndTime?.let {
            "predictedEndTime".putValue {
                value {
                    it.jsonify_EstimationDTO(this, __registry)
                }
            }
        }
        put("projectId", this@jsonify_JobExecutionDTO.projectId)
        this@jsonify_JobExecutionDTO.startedTime?.let { put("startedTime", it) }
        "status".putValue {
            // status goes straight into the value slot with no wrapping object, the bare-string
            // form parse_ExecutionStatus expects.
            this@jsonify_JobExecutionDTO.status?.jsonify_ExecutionStatus(this, __registry)
        }
        put("triggeredTime", this@jsonify_JobExecutionDTO.triggeredTime)
    }
}

/**
 * Reads a bare enum name; unknown names throw here, unlike the lenient variant near the end.
 */
fun JsonElement.parse_JobExecutionDisplayStatus(context: CallContext): JobExecutionDisplayStatus {
    return JobExecutionDisplayStatus.valueOf(asValue().stringValue())
}

/**
 * Writes the constant name as a bare value.
 */
public fun JobExecutionDisplayStatus.jsonify_JobExecutionDisplayStatus(__builder: JsonValueBuilderContext,
            __registry: ExtendableSerializationRegistry): Unit {
    __builder.value(name)
}

/**
 * All three keys are required. The step meta is polymorphic through its own className.
 */
public fun JsonElement.parse_StepWorkersCompatibilityDTO(context: CallContext):
        StepWorkersCompatibilityDTO {
    val stepExecutionId = this.asObject().get("stepExecutionId")!!.asValue().stringValue()
    val stepMetaBaseDTO = this.asObject().get("stepMetaBaseDTO")!!.parse_StepMetaBaseDTO(context)
    val workerCompatibilityDTO = this.asObject().get("workerCompatibilityDTO")!!.parse_List_WorkerCompatibilityDTO(context)
    return StepWorkersCompatibilityDTO(stepExecutionId, stepMetaBaseDTO, workerCompatibilityDTO)
}

/**
 * Maps each element through parse_StepWorkersCompatibilityDTO.
 */
public fun JsonElement.parse_List_StepWorkersCompatibilityDTO(context: CallContext):
        List<StepWorkersCompatibilityDTO> = this.asArray().elements().map {
            it.parse_StepWorkersCompatibilityDTO(context) }

/**
 * A Maybe is tagged by className. "Just" reads its payload from "value"; "None" reads no other
 * key. The writer also emits "hasValue" and "asNullable", which this reader ignores.
 */
public fun JsonElement.parse_Maybe_List_StepWorkersCompatibilityDTO(context: CallContext):
        Maybe<List<StepWorkersCompatibilityDTO>> {
    val className = this.asObject().get("className")?.asValue()?.stringValue()
    return when (className) {
        "Just" -> Maybe.Just(this.asObject().get("value")!!.parse_List_StepWorkersCompatibilityDTO(context))
        "None" -> Maybe.None
        null -> throw IllegalStateException("Class name is not found")
        else -> throw IllegalStateException("Class name is not recognized")
    }
}

/**
 * stepExecutionId is a plain string, the step meta a nested object and the compatibility list an
 * array of objects.
 */
public fun StepWorkersCompatibilityDTO.jsonify_StepWorkersCompatibilityDTO(
        __builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    val dto = this
    with(__builder) {
        put("stepExecutionId", dto.stepExecutionId)
        "stepMetaBaseDTO".putValue {
            value {
                dto.stepMetaBaseDTO?.jsonify_StepMetaBaseDTO(this, __registry)
            }
        }
        "workerCompatibilityDTO".putArray {
            dto.workerCompatibilityDTO.forEach {
                pushValue {
                    value {
                        it.jsonify_WorkerCompatibilityDTO(this, __registry)
                    }
                }
            }
        }
    }
}

/**
 * className is the runtime simple name of the Maybe subtype and must be "Just" or "None" for the
 * parser to accept it. Just writes the list twice, under "asNullable" when it is present and under
 * "value", plus hasValue. None writes only hasValue.
 */
public fun Maybe<List<StepWorkersCompatibilityDTO>>.jsonify_Maybe_List_StepWorkersCompatibilityDTO(
        __builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    val maybe = this
    with(__builder) {
        put("className", maybe::class.simpleName!!)
        when (maybe) {
            is Maybe.Just<List<StepWorkersCompatibilityDTO>> -> {
                // the "asNullable" array is only written when the list is present
                maybe.asNullable?.let { list ->
                    "asNullable".putArray {
                        list.forEach {
                            pushValue {
                                value {
                                    it.jsonify_StepWorkersCompatibilityDTO(this, __registry)
                                }
                            }
                        }
                    }
                }
                put("hasValue", maybe.hasValue)
                "value".putArray {
                    maybe.value.forEach {
                        pushValue {
                            value {
                                it.jsonify_StepWorkersCompatibilityDTO(this, __registry)
                            }
                        }
                    }
                }
            }
            is Maybe.None -> {
                put("hasValue", maybe.hasValue)
            }
        }
    }
}

/**
 * Standalone reader for the same shape as the ExecutionDetailsStatusChangedEvent branch of
 * parse_PipelinesFluxEvent.
 */
public fun JsonElement.parse_ExecutionDetailsStatusChangedEvent(context: CallContext):
        ExecutionDetailsStatusChangedEvent {
    val execution = this.asObject().get("execution")!!.parse_JobExecutionDetailsDTO(context)
    return ExecutionDetailsStatusChangedEvent(execution)
}

/**
 * Parsing and serialisation helpers that convert JSON elements into parameter, list,
 * string-collection and job execution revision values, and write those values back out as JSON.
 */
@Suppress("RedundantSuspendModifier", "UNREACHABLE_CODE", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_EXPRESSION")
fun runtime.json.JsonElement.parse_ParameterDTO(context: circlet.platform.api.CallContext): circlet.pipelines.api.ParameterDTO {
    // Six simple names are recognised. Added, Deleted and Updated are nested under
    // ParameterDTO.Modified, and the other three sit directly under ParameterDTO. Added has no
    // initialValue and Deleted has no newValue; Updated carries both plus updateTime. NotModified
    // has a key and initialValue, and the two remaining kinds have a key and value.
    return when (this.asObject()["className"]?.asValue()?.stringValue()) {
        "Added" -> {
            circlet.pipelines.api.ParameterDTO.Modified.Added(/* __key = */this.asObject()["key"]!!.asValue().stringValue(/* kotlin.String */), /* __newValue = */this.asObject()["newValue"]!!.asValue().stringValue(/* kotlin.String */), /* __updateTime = */this.asObject()["updateTime"]!!.asValue().longValue(/* kotlin.Long */))
        }
        "Deleted" -> {
            circlet.pipelines.api.ParameterDTO.Modified.Deleted(/* __key = */this.asObject()["key"]!!.asValue().stringValue(/* kotlin.String */), /* __initialValue = */this.asObject()["initialValue"]!!.asValue().stringValue(/* kotlin.String */), /* __updateTime = */this.asObject()["updateTime"]!!.asValue().longValue(/* kotlin.Long */))
        }
        "Updated" -> {
            circlet.pipelines.api.ParameterDTO.Modified.Updated(/* __key = */this.asObject()["key"]!!.asValue().stringValue(/* kotlin.String */), /* __initialValue = */this.asObject()["initialValue"]!!.asValue().stringValue(/* kotlin.String */), /* __newValue = */this.asObject()["newValue"]!!.asValue().stringValue(/* kotlin.String */), /* __updateTime = */this.asObject()["updateTime"]!!.asValue().longValue(/* kotlin.Long */))
        }
        "NotModified" -> {
            circlet.pipelines.api.ParameterDTO.NotModified(/* __key = */this.asObject()["key"]!!.asValue().stringValue(/* kotlin.String */), /* __initialValue = */this.asObject()["initialValue"]!!.asValue().stringValue(/* kotlin.String */))
        }
        "ProvidedParameterDTO" -> {
            circlet.pipelines.api.ParameterDTO.ProvidedParameterDTO(/* __key = */this.asObject()["key"]!!.asValue().stringValue(/* kotlin.String */), /* __value = */this.asObject()["value"]!!.asValue().stringValue(/* kotlin.String */))
        }
        "WorkerParameterDTO" -> {
            circlet.pipelines.api.ParameterDTO.WorkerParameterDTO(/* __key = */this.asObject()["key"]!!.asValue().stringValue(/* kotlin.String */), /* __value = */this.asObject()["value"]!!.asValue().stringValue(/* kotlin.String */))
        }
        null -> {
            throw error("Class name is not found")
        }
        else -> {
            throw error("Class name is not recognized")
        }
    }
}
@Suppress("RedundantSuspendModifier", "UNREACHABLE_CODE", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_EXPRESSION")
fun runtime.json.JsonElement.parse_List_ParameterDTO(context: circlet.platform.api.CallContext): kotlin.collections.List<circlet.pipelines.api.ParameterDTO> {
    // Maps each element through parse_ParameterDTO; a single unrecognised element fails the whole
    // list.
    return this.asArray().elements().map { it.parse_ParameterDTO(context) }
}
@Suppress("RedundantSuspendModifier", "UNREACHABLE_CODE", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_EXPRESSION")
fun circlet.pipelines.api.ParameterDTO.jsonify_ParameterDTO(__builder: runtime.json.JsonBuilderContext, __registry: circlet.platform.api.serialization.ExtendableSerializationRegistry) {
    // The bare simple name is written, for example "Added" for ParameterDTO.Modified.Added, which
    // is the string parse_ParameterDTO matches. Within each branch the keys follow alphabetical
    // order.
    __builder.put("className", this::class.simpleName!!)
    when (this) {
        is circlet.pipelines.api.ParameterDTO.Modified.Added -> {
            __builder.put("key", this@jsonify_ParameterDTO.key)
            __builder.put("newValue", this@jsonify_ParameterDTO.newValue)
            __builder.put("updateTime", this@jsonify_ParameterDTO.updateTime)
        }
        is circlet.pipelines.api.ParameterDTO.Modified.Deleted -> {
            __builder.put("initialValue", this@jsonify_ParameterDTO.initialValue)
            __builder.put("key", this@jsonify_ParameterDTO.key)
            __builder.put("updateTime", this@jsonify_ParameterDTO.updateTime)
        }
        is circlet.pipelines.api.ParameterDTO.Modified.Updated -> {
            __builder.put("initialValue", this@jsonify_ParameterDTO.initialValue)
            __builder.put("key", this@jsonify_ParameterDTO.key)
            __builder.put("newValue", this@jsonify_ParameterDTO.newValue)
            __builder.put("updateTime", this@jsonify_ParameterDTO.updateTime)
        }
        is circlet.pipelines.api.ParameterDTO.NotModified -> {
            __builder.put("initialValue", this@jsonify_ParameterDTO.initialValue)
            __builder.put("key", this@jsonify_ParameterDTO.key)
        }
        is circlet.pipelines.api.ParameterDTO.ProvidedParameterDTO -> {
            __builder.put("key", this@jsonify_ParameterDTO.key)
            __builder.put("value", this@jsonify_ParameterDTO.value)
        }
        is circlet.pipelines.api.ParameterDTO.WorkerParameterDTO -> {
            __builder.put("key", this@jsonify_ParameterDTO.key)
            __builder.put("value", this@jsonify_ParameterDTO.value)
        }
    }
}
@Suppress("RedundantSuspendModifier", "UNREACHABLE_CODE", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_EXPRESSION")
fun kotlin.collections.List<circlet.pipelines.api.ParameterDTO>.jsonify_List_ParameterDTO(__builder: runtime.json.JsonValueBuilderContext, __registry: circlet.platform.api.serialization.ExtendableSerializationRegistry) {
    // Each parameter becomes a nested object in the array through pushValue and value.
    __builder.array {
        this@jsonify_List_ParameterDTO.forEach {
            pushValue {
                value {
                    it.jsonify_ParameterDTO(this, __registry)
                }
            }
        }
    }
}
@Suppress("RedundantSuspendModifier", "UNREACHABLE_CODE", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_EXPRESSION")
fun runtime.json.JsonElement.parse_Collection_String(context: circlet.platform.api.CallContext): kotlin.collections.Collection<kotlin.String> {
    // Every element must be a string value; order follows the array.
    return this.asArray().elements().map { it.asValue().stringValue() }
}
@Suppress("RedundantSuspendModifier", "UNREACHABLE_CODE", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_EXPRESSION")
fun runtime.json.JsonElement.parse_JobExecutionRevisionDTO(context: circlet.platform.api.CallContext): circlet.pipelines.api.JobExecutionRevisionDTO {
    // All four keys are required. referencedRepositories is a string array read through
    // parse_Collection_String.
    return JobExecutionRevisionDTO(/* __executionId = */this.asObject()["executionId"]!!.asValue().stringValue(), /* __scriptHash = */this.asObject()["scriptHash"]!!.asValue().stringValue(), /* __scriptCommit = */this.asObject()["scriptCommit"]!!.asValue().stringValue(), /* __referencedRepositories = */this.asObject()["referencedRepositories"]!!.parse_Collection_String(context))
}
@Suppress("RedundantSuspendModifier", "UNREACHABLE_CODE", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_EXPRESSION")
fun runtime.json.JsonElement.parse_List_JobExecutionRevisionDTO(context: circlet.platform.api.CallContext): kotlin.collections.List<circlet.pipelines.api.JobExecutionRevisionDTO> {
    return this.asArray().elements().map { it.parse_JobExecutionRevisionDTO(context) }
}
@Suppress("RedundantSuspendModifier", "UNREACHABLE_CODE", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_EXPRESSION")
fun circlet.pipelines.api.JobExecutionRevisionDTO.jsonify_JobExecutionRevisionDTO(__builder: runtime.json.JsonBuilderContext, __registry: circlet.platform.api.serialization.ExtendableSerializationRegistry) {
    // Keys go out in alphabetical order. referencedRepositories is always written as an array, so
    // the parser's required read succeeds even when the collection is empty.
    __builder.put("executionId", this@jsonify_JobExecutionRevisionDTO.executionId)
    with(__builder) {
        "referencedRepositories".putArray {
            this@jsonify_JobExecutionRevisionDTO.referencedRepositories.forEach {
                push(it)
            }
        }
    }
    __builder.put("scriptCommit", this@jsonify_JobExecutionRevisionDTO.scriptCommit)
    __builder.put("scriptHash", this@jsonify_JobExecutionRevisionDTO.scriptHash)
}

/**
 * Each revision becomes one object in the array.
 */
fun List<JobExecutionRevisionDTO>.jsonify_List_JobExecutionRevisionDTO(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.array {
        this@jsonify_List_JobExecutionRevisionDTO.forEach { item: JobExecutionRevisionDTO ->
            pushValue {
                value {
                    item.jsonify_JobExecutionRevisionDTO(this, __registry)
                }
            }
        }
    }
}

/**
 * A pair travels as {"first": ..., "second": ...}, the keys jsonify_Pair_String_String writes.
 */
fun JsonElement.parse_Pair_String_String(context: CallContext): Pair<String, String> {
    val out = Pair(
        first = asObject()["first"]!!.asValue().stringValue(),
        second = asObject()["second"]!!.asValue().stringValue()
    )
    return out
}

/**
 * default is written as a boolean and displayValue as a string; parse_ResourceValue reads both as
 * required.
 */
fun ResourceValue.jsonify_ResourceValue(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("default", default)
    __builder.put("displayValue", displayValue)
}

/**
 * Maps each element to a string pair, keeping array order.
 */
fun JsonElement.parse_List_Pair_String_String(context: CallContext): List<Pair<String, String>> {
    return asArray().elements().map { element: JsonElement ->
        element.parse_Pair_String_String(context)
    }
}

/**
 * Writes the two strings under the Pair property names.
 */
fun Pair<String, String>.jsonify_Pair_String_String(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("first", first)
    __builder.put("second", second)
}

/**
 * Named arguments make the read order independent of ResourceValue's parameter order.
 */
fun JsonElement.parse_ResourceValue(context: CallContext): ResourceValue {
    val out = ResourceValue(
        displayValue = asObject()["displayValue"]!!.asValue().stringValue(),
        default = asObject()["default"]!!.asValue().boolValue()
    )
    return out
}

/**
 * className is NotAvailable or Available, followed by state or exitCode respectively, the shape
 * parse_ExitCode reads.
 */
fun ExitCode.jsonify_ExitCode(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val classSimpleName = this::class.simpleName!!
    __builder.put("className", classSimpleName)
    when (this) {
        is ExitCode.NotAvailable -> {
            __builder.put("state", state)
        }

        is ExitCode.Available -> {
            __builder.put("exitCode", exitCode)
        }
    }
}

/**
 * exitCode is required and reason and credits are optional. Unlike ExecutionStepFinishStateDTO
 * there is no workerType.
 */
fun JsonElement.parse_ContainerFinishDTO(context: CallContext): ContainerFinishDTO {
    val out = ContainerFinishDTO(
        exitCode = asObject()["exitCode"]!!.parse_ExitCode(context),
        reason = asObject()["reason"]?.asValue()?.stringValue(),
        credits = asObject()["credits"]?.asValue()?.doubleValue()
    )
    return out
}

/**
 * credits and reason are skipped when null. exitCode is opened as an object through putValue in
 * every case.
 */
fun ContainerFinishDTO.jsonify_ContainerFinishDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    credits?.let { __builder.put("credits", it) }
    with(__builder) {
        "exitCode".putValue {
            value {
                this@jsonify_ContainerFinishDTO.exitCode?.jsonify_ExitCode(this, __registry)
            }
        }
    }
    reason?.let { __builder.put("reason", it) }
}

fun JsonElement.parse_ContainerOverviewDTO(context: CallContext): ContainerOverviewDTO {
    // The two overview subtypes share image, environment, memoryMb, cpu, args and entryPoint; only
    // ContainerOverviewFullDTO adds the required finishDTO. The names matched are the subtypes'
    // simple names as written by jsonify_ContainerOverviewDTO.
    val instance: ContainerOverviewDTO = when (asObject()["className"]?.asValue()?.stringValue()) {
        "ServiceContainerOverviewDTO" -> {
            val out = ServiceContainerOverviewDTO(
                image = asObject()["image"]!!.asValue().stringValue(),
                environment = asObject()["environment"]!!.parse_List_Pair_String_String(context),
                memoryMb = asObject()["memoryMb"]!!.parse_ResourceValue(context),
                cpu = asObject()["cpu"]!!.parse_ResourceValue(context),
                args = asObject()["args"]!!.parse_List_String(context),
                entryPoint = asObject()["entryPoint"]?.asValue()?.stringValue()
            )
            out
        }

        "ContainerOverviewFullDTO" -> {
            val out = ContainerOverviewFullDTO(
                image = asObject()["image"]!!.asValue().stringValue(),
                environment = asObject()["environment"]!!.parse_List_Pair_String_String(context),
                memoryMb = asObject()["memoryMb"]!!.parse_ResourceValue(context),
                cpu = asObject()["cpu"]!!.parse_ResourceValue(context),
                args = asObject()["args"]!!.parse_List_String(context),
                entryPoint = asObject()["entryPoint"]?.asValue()?.stringValue(),
                finishDTO = asObject()["finishDTO"]!!.parse_ContainerFinishDTO(context)
            )
            out
        }

        // A missing className takes the null branch and throws before any field is read.
        null -> error("Class name is not found")

        else -> error("Class name is not recognized")
    }
    return instance
}

// The "className" field carries the concrete subtype so the parser can pick it again.
fun ContainerOverviewDTO.jsonify_ContainerOverviewDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // The full overview branch writes finishDTO first and then the same six keys, in the same
    // order, as the service overview branch.
    val cls = this::class.simpleName!!
    __builder.put("className", cls)
    when (this) {
        is ServiceContainerOverviewDTO -> {
            run {
                // The args array is attached with set before it is filled, so the object holds an
                // array even when args is empty.
                val arrayNode = __builder.__factory.arrayNode()
                __builder.__node.set<JsonNode>("args", arrayNode)
                val __ctx = JsonArrayBuilderContext(arrayNode, __builder.__factory, __builder.__mapper)
                for (value in this.args) {
                    __ctx.push(value)
                }
            }
            // cpu becomes a nested object through putContext. The setter is called even when cpu
            // is null, which leaves an empty object.
            run {
                val ctx = __builder.putContext("cpu")
                val objNode = ctx.factory.objectNode()
                val __ctx = JsonBuilderContext(objNode, ctx.factory, ctx.mapper)
                this.cpu?.jsonify_ResourceValue(__ctx, __registry)
                ctx.nodeSetter(objNode)
            }
            // entryPoint is the only optional scalar and is omitted when null, matching the
            // parser's optional read.
            run {
                val value = this.entryPoint
                if (value != null) run {
                    __builder.put("entryPoint", value)
                }
            }
            run {
                // Each environment pair becomes an object with first and second inside the array.
                val arrayNode = __builder.__factory.arrayNode()
                __builder.__node.set<JsonNode>("environment", arrayNode)
                val __ctx = JsonArrayBuilderContext(arrayNode, __builder.__factory, __builder.__mapper)
                for (value in this.environment) {
                    run {
                        val ctx = __ctx.pushContext()
                        val objNode = ctx.factory.objectNode()
                        val __ctx = JsonBuilderContext(objNode, ctx.factory, ctx.mapper)
                        value.jsonify_Pair_String_String(__ctx, __registry)
                        ctx.nodeSetter(objNode)
                    }
                }
            }
            __builder.put("image", this.image)
            run {
                val ctx = __builder.putContext("memoryMb")
                val objNode = ctx.factory.objectNode()
                val __ctx = JsonBuilderContext(objNode, ctx.factory, ctx.mapper)
                this.memoryMb?.jsonify_ResourceValue(__ctx, __registry)
                ctx.nodeSetter(objNode)
            }
        }
        is ContainerOverviewFullDTO -> {
            run {
                // finishDTO is written as a nested object through the same putContext and setter
                // steps as cpu and memoryMb.
                val ctx = __builder.putContext("finishDTO")
                val objNode = ctx.factory.objectNode()
                val __ctx = JsonBuilderContext(objNode, ctx.factory, ctx.mapper)
                this.finishDTO?.jsonify_ContainerFinishDTO(__ctx, __registry)
                ctx.nodeSetter(objNode)
            }
            run {
                val arrayNode = __builder.__factory.arrayNode()
                __builder.__node.set<JsonNode>("args", arrayNode)
                val __ctx = JsonArrayBuilderContext(arrayNode, __builder.__factory, __builder.__mapper)
                for (value in this.args) {
                    __ctx.push(value)
                }
            }
            run {
                val ctx = __builder.putContext("cpu")
                val objNode = ctx.factory.objectNode()
                val __ctx = JsonBuilderContext(objNode, ctx.factory, ctx.mapper)
                this.cpu?.jsonify_ResourceValue(__ctx, __registry)
                ctx.nodeSetter(objNode)
            }
            run {
                val value = this.entryPoint
                if (value != null) run {
                    __builder.put("entryPoint", value)
                }
            }
            run {
                val arrayNode = __builder.__factory.arrayNode()
                __builder.__node.set<JsonNode>("environment", arrayNode)
                val __ctx = JsonArrayBuilderContext(arrayNode, __builder.__factory, __builder.__mapper)
                for (value in this.environment) {
                    run {
                        val ctx = __ctx.pushContext()
                        val objNode = ctx.factory.objectNode()
                        val __ctx = JsonBuilderContext(objNode, ctx.factory, ctx.mapper)
                        value.jsonify_Pair_String_String(__ctx, __registry)
                        ctx.nodeSetter(objNode)
                    }
                }
            }
            __builder.put("image", this.image)
            run {
                val ctx = __builder.putContext("memoryMb")
                val objNode = ctx.factory.objectNode()
                val __ctx = JsonBuilderContext(objNode, ctx.factory, ctx.mapper)
                this.memoryMb?.jsonify_ResourceValue(__ctx, __registry)
                ctx.nodeSetter(objNode)
            }
        }
    }
}

/**
 * Only the Container subtype is recognised. A missing className fails through the ?: error before
 * the when, and any other name reaches the else branch.
 */
fun JsonElement.parse_ServiceExecutionOverviewDTOBase(context: CallContext): ServiceExecutionOverviewDTOBase {
    val cls = this.asObject()["className"]?.asValue()?.stringValue() ?: error("Class name is not found")
    when (cls) {
        "Container" -> {
            return ServiceExecutionOverviewDTOBase.Container(image = this.asObject()["image"]!!.asValue().stringValue(),
                environment = this.asObject()["environment"]!!.parse_List_Pair_String_String(context), memoryMb = this.asObject()["memoryMb"]!!.parse_ResourceValue(context),
                cpu = this.asObject()["cpu"]!!.parse_ResourceValue(context), args = this.asObject()["args"]!!.parse_List_String(context),
                entryPoint = this.asObject()["entryPoint"]?.asValue()?.stringValue())
        }
        else -> error("Class name is not recognized")
    }
}

/**
 * Writes the Container overview with the keys parse_ServiceExecutionOverviewDTOBase reads. cpu and
 * memoryMb are opened as objects even when null, and entryPoint is skipped when null.
 */
@Suppress("UNUSED_PARAMETER")
internal fun ServiceExecutionOverviewDTOBase.jsonify_ServiceExecutionOverviewDTOBase(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    val typeName = this::class.simpleName!!
    __builder.put("className", typeName)
when(this) {
is ServiceExecutionOverviewDTOBase.Container -> {
__builder.putArray("args") {
for (it_2 in args) {
push(it_2)
}
}
__builder.putValue("cpu") {
value {
cpu?.let { it.jsonify_ResourceValue(this, __registry) }
}
}
entryPoint?.let {__builder.put("entryPoint", it)}
__builder.putArray("environment") {
for (it_2 in environment) {
pushValue {
value {
it_2.jsonify_Pair_String_String(this, __registry)
}
}
}
}
__builder.put("image", image)
__builder.putValue("memoryMb") {
value {
memoryMb?.let { it.jsonify_ResourceValue(this, __registry) }
}
}
}
}
}

/**
 * Reads a bare number as an Int.
 */
@Suppress("UNUSED_PARAMETER")
internal fun JsonElement.parse_Int(context: CallContext): Int {
	return asValue().intValue()
}

/**
 * Writes the Int as a bare value.
 */
@Suppress("UNUSED_PARAMETER")
internal fun Int.jsonify_Int(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    __builder.value(this)
}

/**
 * Flat host requirement shape. osType uses the lenient OS reader and becomes null for unknown
 * names, workerTags is a required string list, and minCpu and minMemory are optional ResourceValue
 * objects.
 */
@Suppress("UNUSED_PARAMETER")
internal fun JsonElement.parse_HostRequirementsDTO(context: CallContext): HostRequirementsDTO {
	val osType_1 = this.asObject()["osType"]?.parse_OsTypeNullable(context)
	val workerTags_2 = this.asObject()["workerTags"]!!.parse_List_String(context)
	val minCpu_3 = this.asObject()["minCpu"]?.parse_ResourceValue(context)
	val minMemory_4 = this.asObject()["minMemory"]?.parse_ResourceValue(context)
	return HostRequirementsDTO(osType_1, workerTags_2, minCpu_3, minMemory_4)
}

/**
 * className is stored in a var through let, so a missing key leaves it null and leads to the null
 * branch. KotlinScript and ShellScript both require finishState and requirements; ShellScript adds
 * optional content and location and a required args list.
 */
@Suppress("UNUSED_PARAMETER")
internal fun JsonElement.parse_StepExecutionHostActionOverviewDTOBase(context: CallContext): StepExecutionHostActionOverviewDTOBase {
	var className: String? = null
	this.asObject()["className"]?.let {
		className = it.asValue()?.stringValue()
	}
	return when (className) {
		"KotlinScript" -> {
			val displayName_1 = this.asObject()["displayName"]?.run { asValue()?.stringValue() }
			val finishState_2 = this.asObject()["finishState"]!!.parse_ExecutionStepFinishStateDTO(context)
			val requirements_3 = this.asObject()["requirements"]!!.parse_HostRequirementsDTO(context)
			StepExecutionHostActionOverviewDTOBase.KotlinScript(displayName_1, finishState_2, requirements_3)
		}
		"ShellScript" -> {
			val displayName_1 = this.asObject()["displayName"]?.run { asValue()?.stringValue() }
			val finishState_2 = this.asObject()["finishState"]!!.parse_ExecutionStepFinishStateDTO(context)
			val requirements_3 = this.asObject()["requirements"]!!.parse_HostRequirementsDTO(context)
			val content_4 = this.asObject()["content"]?.run { asValue()?.stringValue() }
			val location_5 = this.asObject()["location"]?.run { asValue()?.stringValue() }
			val args_6 = this.asObject()["args"]!!.parse_List_String(context)
			StepExecutionHostActionOverviewDTOBase.ShellScript(displayName_1, finishState_2, requirements_3, content_4, location_5, args_6)
		}
		null -> {
			// No class name found
			throw IllegalStateException("Class name is not found")
		}
		else -> {
			// Class name present but not recognized
			throw IllegalStateException("Class name is not recognized")
		}
	}
}

/**
 * Same two subtypes as the host action reader, but neither reads a requirements block. ShellScript
 * again requires args.
 */
@Suppress("UNUSED_PARAMETER")
internal fun JsonElement.parse_StepExecutionContainerActionOverviewDTOBase(context: CallContext): StepExecutionContainerActionOverviewDTOBase {
	var className: String? = null
	this.asObject()["className"]?.let {
		className = it.asValue()?.stringValue()
	}
	return when (className) {
		"KotlinScript" -> {
			val displayName_1 = this.asObject()["displayName"]?.run { asValue()?.stringValue() }
			val finishState_2 = this.asObject()["finishState"]!!.parse_ExecutionStepFinishStateDTO(context)
			StepExecutionContainerActionOverviewDTOBase.KotlinScript(displayName_1, finishState_2)
		}
		"ShellScript" -> {
			val displayName_1 = this.asObject()["displayName"]?.run { asValue()?.stringValue() }
			val finishState_2 = this.asObject()["finishState"]!!.parse_ExecutionStepFinishStateDTO(context)
			val content_3 = this.asObject()["content"]?.run { asValue()?.stringValue() }
			val location_4 = this.asObject()["location"]?.run { asValue()?.stringValue() }
			val args_5 = this.asObject()["args"]!!.parse_List_String(context)
			StepExecutionContainerActionOverviewDTOBase.ShellScript(displayName_1, finishState_2, content_3, location_4, args_5)
		}
		null -> {
			// No class name found
			throw IllegalStateException("Class name is not found")
		}
		else -> {
			// Class name present but not recognized
			throw IllegalStateException("Class name is not recognized")
		}
	}
}

/**
 * Reads the full overview without looking at className. Its fields match the
 * ContainerOverviewFullDTO branch of parse_ContainerOverviewDTO.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_ContainerOverviewFullDTO(context: CallContext): ContainerOverviewFullDTO {
    val image = this.asObject()["image"]!!.let {
        it.asValue().stringValue()
    }
    val environment = this.asObject()["environment"]!!.parse_List_Pair_String_String(context)
    val memoryMb = this.asObject()["memoryMb"]!!.parse_ResourceValue(context)
    val cpu = this.asObject()["cpu"]!!.parse_ResourceValue(context)
    val args = this.asObject()["args"]!!.parse_List_String(context)
    val entryPoint = (this.asObject()["entryPoint"])?.let {
        it.asValue()?.stringValue()
    }
    val finishDTO = this.asObject()["finishDTO"]!!.parse_ContainerFinishDTO(context)
    return ContainerOverviewFullDTO(image, environment, memoryMb, cpu, args, entryPoint, finishDTO)
}
/**
 * id and name are both required strings.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_WorkerDetails(context: CallContext): WorkerDetails {
    val id = this.asObject()["id"]!!.let {
        it.asValue().stringValue()
    }
    val name = this.asObject()["name"]!!.let {
        it.asValue().stringValue()
    }
    return WorkerDetails(id, name)
}
/**
 * source, target and condition are all required strings, condition included.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_FileArtifactUploadRuleDTO(context: CallContext): FileArtifactUploadRuleDTO {
    val source = this.asObject()["source"]!!.let {
        it.asValue().stringValue()
    }
    val target = this.asObject()["target"]!!.let {
        it.asValue().stringValue()
    }
    val condition = this.asObject()["condition"]!!.let {
        it.asValue().stringValue()
    }
    return FileArtifactUploadRuleDTO(source, target, condition)
}
/**
 * Maps each element through parse_FileArtifactUploadRuleDTO.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_List_FileArtifactUploadRuleDTO(context: CallContext): List<FileArtifactUploadRuleDTO> {
    return this.asArray().elements().map {
        it.parse_FileArtifactUploadRuleDTO(context)
    }
}
/**
 * downloads are string pairs and uploads are upload-rule objects; all four keys are required.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_FileArtifactOverview(context: CallContext): FileArtifactOverview {
    val repositoryName = this.asObject()["repositoryName"]!!.let {
        it.asValue().stringValue()
    }
    val repositoryLayout = this.asObject()["repositoryLayout"]!!.let {
        it.asValue().stringValue()
    }
    val downloads = this.asObject()["downloads"]!!.parse_List_Pair_String_String(context)
    val uploads = this.asObject()["uploads"]!!.parse_List_FileArtifactUploadRuleDTO(context)
    return FileArtifactOverview(repositoryName, repositoryLayout, downloads, uploads)
}
/**
 * Maps each element through parse_FileArtifactOverview.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_List_FileArtifactOverview(context: CallContext): List<FileArtifactOverview> {
    return this.asArray().elements().map {
        it.parse_FileArtifactOverview(context)
    }
}
/**
 * The single key repositoryEntries is required and holds the list of per-repository overviews.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_FileArtifactCombinedOverview(context: CallContext): FileArtifactCombinedOverview {
    val repositoryEntries = this.asObject()["repositoryEntries"]!!.parse_List_FileArtifactOverview(context)
    return FileArtifactCombinedOverview(repositoryEntries)
}
/**
 * Three step kinds. Host reads requirements, Container reads image, resources, args and
 * entryPoint, and DockerCompose reads neither. All three read environment, finishState and the
 * artifact overview from the key "fileArtifactDetails", and workerDetails is optional in each.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_StepExecutionOverviewDTOBase(context: CallContext): StepExecutionOverviewDTOBase {
    // The "className" field selects which subclass is parsed
    val className = when (val item = this.asObject()["className"]) {
        // The when on the looked-up element turns a missing key into null, and the second when
        // maps that null to the not-found error.
        null -> null as String?
        else -> {
            item.let {
                it.asValue()?.stringValue()
            }
        }
    }
    return when (className) {
        null -> error("Class name is not found")
        "Host" -> {
            val displayName = when (val item = this.asObject()["displayName"]) {
                null -> null as String?
                else -> {
                    item.let {
                        it.asValue()?.stringValue()
                    }
                }
            }
            val environment = this.asObject()["environment"]!!.parse_List_Pair_String_String(context)
            val finishState = this.asObject()["finishState"]!!.parse_ExecutionStepFinishStateDTO(context)
            // An absent workerDetails key gives null; a present one must hold both id and name.
            val workerDetails = when (val item = this.asObject()["workerDetails"]) {
                null -> null as WorkerDetails?
                else -> {
                    item.parse_WorkerDetails(context)
                }
            }
            val requirementsDTO = this.asObject()["requirements"]!!.parse_HostRequirementsDTO(context)
            val fileArtifactCombinedOverview = this.asObject()["fileArtifactDetails"]!!.parse_FileArtifactCombinedOverview(context)
            StepExecutionOverviewDTOBase.Host(displayName, environment, finishState, workerDetails, requirementsDTO, fileArtifactCombinedOverview)
        }
        "Container" -> {
            val displayName = when (val item = this.asObject()["displayName"]) {
                null -> null as String?
                else -> {
                    item.let {
                        it.asValue()?.stringValue()
                    }
                }
            }
            val image = this.asObject()["image"]!!.let {
                it.asValue().stringValue()
            }
            val environment = this.asObject()["environment"]!!.parse_List_Pair_String_String(context)
            val memoryMb = this.asObject()["memoryMb"]!!.parse_ResourceValue(context)
            val cpu = this.asObject()["cpu"]!!.parse_ResourceValue(context)
            val args = this.asObject()["args"]!!.parse_List_String(context)
            val entryPoint = when (val item = this.asObject()["entryPoint"]) {
                null -> null as String?
                else -> {
                    item.let {
                        it.asValue()?.stringValue()
                    }
                }
            }
            val finishState = this.asObject()["finishState"]!!.parse_ExecutionStepFinishStateDTO(context)
            val workerDetails = when (val item = this.asObject()["workerDetails"]) {
                null -> null as WorkerDetails?
                else -> {
                    item.parse_WorkerDetails(context)
                }
            }
            val fileArtifactCombinedOverview = this.asObject()["fileArtifactDetails"]!!.parse_FileArtifactCombinedOverview(context)
            StepExecutionOverviewDTOBase.Container(displayName, image, environment, memoryMb, cpu, args, entryPoint, finishState, workerDetails, fileArtifactCombinedOverview)
        }
        "DockerCompose" -> {
            val displayName = when (val item = this.asObject()["displayName"]) {
                null -> null as String?
                else -> {
                    item.let {
                        it.asValue()?.stringValue()
                    }
                }
            }
            val environment = this.asObject()["environment"]!!.parse_List_Pair_String_String(context)
            val finishState = this.asObject()["finishState"]!!.parse_ExecutionStepFinishStateDTO(context)
            val workerDetails = when (val item = this.asObject()["workerDetails"]) {
                null -> null as WorkerDetails?
                else -> {
                    item.parse_WorkerDetails(context)
                }
            }
            val fileArtifactCombinedOverview = this.asObject()["fileArtifactDetails"]!!.parse_FileArtifactCombinedOverview(context)
            StepExecutionOverviewDTOBase.DockerCompose(displayName, environment, finishState, workerDetails, fileArtifactCombinedOverview)
        }
        else -> error("Class name is not recognized")
    }
}
/**
 * Reads a bare enum name through valueOf.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_InternalServiceContainer(context: CallContext): InternalServiceContainer {
    return InternalServiceContainer.valueOf(this.asValue().stringValue())
}
/**
 * Despite the nullable types, each element is read as a non-null string and the list itself is
 * never null.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_ListNullable_String(context: CallContext): List<String?>? {
    return this.asArray().elements().map {
        it.let {
            it.asValue().stringValue()
        }
    }
}

// The "className" field selects which concrete subtype is parsed.
fun JsonElement.parse_ServiceContainerDTO(context: CallContext): ServiceContainerDTO {
    // The lookup yields null when the key is missing, or when asValue gives null. Either way the
    // when reaches the not-found branch.
    val className: String? = this.asObject().get("className")?.let { _it ->
        _it.asValue()?.let { _it2 -> _it2.stringValue() }
    }

    return when (className) {
        "ComposeServiceDTO" -> {
            kotlin.run {
                // Arguments are positional: id, serviceExecutionId, name, image, environment,
                // entryPoint, essential, volumes. image, entryPoint and volumes are optional; the
                // rest are required.
                ComposeServiceDTO(this.asObject().get("id")!!.asValue().stringValue(), this.asObject().get("serviceExecutionId")!!.asValue().stringValue(), this.asObject().get("name")!!.asValue().stringValue(), this.asObject().get("image")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.stringValue() } }, this.asObject().get("environment")!!.parse_List_Pair_String_String(context), this.asObject().get("entryPoint")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.stringValue() } }, this.asObject().get("essential")!!.asValue().boolValue(), this.asObject().get("volumes")?.let { _it -> _it.parse_ListNullable_String(context) })
            }
        }
        "InternalServiceContainerDTO" -> {
            kotlin.run {
                // An internal service container is identified only by its enum constant.
                InternalServiceContainerDTO(this.asObject().get("internalServiceContainer")!!.parse_InternalServiceContainer(context))
            }
        }
        "UserServiceContainerDTO" -> {
            kotlin.run {
                // id and image are required; alias and entryPoint are optional.
                UserServiceContainerDTO(this.asObject().get("id")!!.asValue().stringValue(), this.asObject().get("image")!!.asValue().stringValue(), this.asObject().get("alias")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.stringValue() } }, this.asObject().get("entryPoint")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.stringValue() } })
            }
        }
        null -> error("Class name is not found")
        else -> error("Class name is not recognized")
    }
}

/**
 * Maps each element through parse_ServiceContainerDTO.
 */
fun JsonElement.parse_List_ServiceContainerDTO(context: CallContext): List<ServiceContainerDTO> = this.asArray().elements().map { it -> run { it.parse_ServiceContainerDTO(context) } }

/**
 * One positional call with id, displayName, status, image, entryPoint, startTime, finishTime,
 * services and finishDTO. displayName, entryPoint and both times are optional; services and
 * finishDTO are required.
 */
fun JsonElement.parse_ContainerStepDTO(context: CallContext): ContainerStepDTO = ContainerStepDTO(this.asObject().get("id")!!.asValue().stringValue(), this.asObject().get("displayName")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.stringValue() } }, this.asObject().get("status")!!.parse_ExecutionStatus(context), this.asObject().get("image")!!.asValue().stringValue(), this.asObject().get("entryPoint")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.stringValue() } }, this.asObject().get("startTime")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.longValue() } }, this.asObject().get("finishTime")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.longValue() } }, this.asObject().get("services")!!.parse_List_ServiceContainerDTO(context), this.asObject().get("finishDTO")!!.parse_ContainerFinishDTO(context))

/**
 * Maps each element through parse_ContainerStepDTO.
 */
fun JsonElement.parse_List_ContainerStepDTO(context: CallContext): List<ContainerStepDTO> = this.asArray().elements().map { it -> run { it.parse_ContainerStepDTO(context) } }

/**
 * Reads a bare enum name through valueOf.
 */
fun JsonElement.parse_ActionExecutionStatus(context: CallContext): ActionExecutionStatus = ActionExecutionStatus.valueOf(this.asValue().stringValue())

// The "className" field selects which concrete subtype is parsed.
fun JsonElement.parse_ContainerAction(context: CallContext): ContainerAction {
    val className: String? = this.asObject().get("className")?.let { _it ->
        _it.asValue()?.let { _it2 -> _it2.stringValue() }
    }

    // ShellScript and KotlinScript take the same seven positional arguments; only the class
    // constructed differs. displayName and both times are optional.
    return when (className) {
        "ShellScript" -> {
            kotlin.run {
                ContainerAction.ShellScript(this.asObject().get("stepExecutionId")!!.asValue().stringValue(), this.asObject().get("metaId")!!.asValue().stringValue(), this.asObject().get("displayName")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.stringValue() } }, this.asObject().get("startTime")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.longValue() } }, this.asObject().get("finishTime")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.longValue() } }, this.asObject().get("status")!!.parse_ActionExecutionStatus(context), this.asObject().get("finishState")!!.parse_ExecutionStepFinishStateDTO(context))
            }
        }
        "KotlinScript" -> {
            kotlin.run {
                ContainerAction.KotlinScript(this.asObject().get("stepExecutionId")!!.asValue().stringValue(), this.asObject().get("metaId")!!.asValue().stringValue(), this.asObject().get("displayName")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.stringValue() } }, this.asObject().get("startTime")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.longValue() } }, this.asObject().get("finishTime")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.longValue() } }, this.asObject().get("status")!!.parse_ActionExecutionStatus(context), this.asObject().get("finishState")!!.parse_ExecutionStepFinishStateDTO(context))
            }
        }
        null -> error("Class name is not found")
        else -> error("Class name is not recognized")
    }
}

/**
 * Maps each element through parse_ContainerAction.
 */
fun JsonElement.parse_List_ContainerAction(context: CallContext): List<ContainerAction> = this.asArray().elements().map { it -> run { it.parse_ContainerAction(context) } }

// Turns JSON into batch, list and DTO values and writes batches, repositories, principals
// and trigger details back out as JSON.

fun JsonElement.parse_List_JobExecutionDTO(context: CallContext): List<JobExecutionDTO> {
    // Same element reading as parse_Collection_JobExecutionDTO, but declared as a List.
    val jsonArray = asArray()
    return jsonArray.elements().map { it.parse_JobExecutionDTO(context) }
}

/**
 * next and data are required and totalCount is optional; named arguments fix which value goes
 * where.
 */
fun JsonElement.parse_Batch_JobExecutionDTO(context: CallContext): Batch<JobExecutionDTO> {
    val jsonObj = asObject()
    val next = jsonObj["next"]!!.asValue().stringValue()
    val totalCount = jsonObj["totalCount"]?.asValue()?.intValue()
    val data = jsonObj["data"]!!
    return Batch(
            next = next,
            totalCount = totalCount,
            data = data.parse_List_JobExecutionDTO(context)
    )
}

/**
 * Writes data first as an array of execution objects, then next, then totalCount only when it is
 * known. This is the layout parse_Batch_JobExecutionDTO reads.
 */
fun Batch<JobExecutionDTO>.jsonify_Batch_JobExecutionDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.putArray("data") {
        this@jsonify_Batch_JobExecutionDTO.data.forEach { item ->
            pushValue {
                value {
                    item.jsonify_JobExecutionDTO(this, __registry)
                }
            }
        }
    }
    __builder.put("next", next)
    // totalCount is only written when it is known
    totalCount?.let { __builder.put("totalCount", it) }
}


/**
 * All four rights fields are written every time, in alphabetical key order.
 */
fun JobExecRightDTO.jsonify_JobExecRightDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("description", description)
    __builder.put("group", group)
    __builder.put("name", name)
    __builder.put("rightCode", rightCode)
}


/**
 * repository is opened as an object through putValue in every case and filled only when it is
 * non-null; the other six fields are plain values.
 */
fun RepositoryDTO.jsonify_RepositoryDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("branch", branch)
    __builder.put("changesCount", changesCount)
    __builder.put("changesFromExclude", changesFromExclude)
    __builder.put("commit", commit)
    __builder.put("isDefaultRepository", isDefaultRepository)
    __builder.put("name", name)
    __builder.putValue("repository") {
        value {
            this@jsonify_RepositoryDTO.repository?.let { it.jsonify_RepositoryInProject(this, __registry) }
        }
    }
}


/**
 * Writes className and then lets the registry serialise the rest from the runtime class. This is
 * the counterpart of the registry-based read in parse_CPrincipalDetailsNullable.
 */
fun CPrincipalDetails.jsonify_CPrincipalDetails(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("className", this::class.simpleName!!)
    __registry.serialize(this, this::class, __builder)
}


/**
 * details is skipped entirely when null, so the parser's optional read returns null for it.
 */
fun CPrincipal.jsonify_CPrincipal(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    details?.let {
        __builder.putValue("details") {
            value {
                it.jsonify_CPrincipalDetails(this, __registry)
            }
        }
    }
    __builder.put("name", name)
}


/**
 * Writes all four keys that parse_TriggerCommitDetailsDTO requires, with repository as a nested
 * object.
 */
fun TriggerCommitDetailsDTO.jsonify_TriggerCommitDetailsDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
        __builder.put("branch", branch)
        __builder.put("commit", commit)
        __builder.put("repoName", repoName)
        __builder.putValue("repository") {
            value {
                this@jsonify_TriggerCommitDetailsDTO.repository?.let { it.jsonify_RepositoryInProject(this, __registry) }
            }
        }
    }

/**
 * Each branch writes its subtype's fields after className, and every recognised subtype writes
 * commitDetails and triggerTime. A subtype without its own branch writes only className.
 */
fun circlet.pipelines.api.TriggerDTO.jsonify_TriggerDTO(__builder: runtime.json.JsonBuilderContext, __registry: circlet.platform.api.serialization.ExtendableSerializationRegistry): Unit {
    val value = this
    __builder.put("className", value::class.simpleName!!)
    @Suppress("REDUNDANT_ELSE_IN_WHEN") when (value) {
        is circlet.pipelines.api.GitPushTriggerDTO -> {
            val value2 = value
            __builder.put("branch", value2.branch)
            __builder.put("commit", value2.commit)
            __builder.put("repoName", value2.repoName)
            // Nested objects are always written; a missing value leaves them empty
            with(__builder) {
                "repository".putValue {
                    this.value {
                        value2.repository?.jsonify_RepositoryInProject(this, __registry)
                    }
                }
                "commitDetails".putValue {
                    this.value {
                        value2.commitDetails?.jsonify_TriggerCommitDetailsDTO(this, __registry)
                    }
                }
            }
            __builder.put("triggerTime", value2.triggerTime)
        }
        is circlet.pipelines.api.GitBranchDeletedTriggerDTO -> {
            val value2 = value
            with(__builder) {
                "branches".putArray {
                    value2.branches.forEach { push(it) }
                }
                "commitDetails".putValue {
                    this.value {
                        value2.commitDetails?.jsonify_TriggerCommitDetailsDTO(this, __registry)
                    }
                }
            }
            __builder.put("triggerTime", value2.triggerTime)
        }
        is circlet.pipelines.api.ManualTriggerDTO -> {
            val value2 = value
            // serviceName and userId are optional and left out when null, matching the optional
            // reads in the ManualTriggerDTO branch.
            value2.serviceName?.let {
                __builder.put("serviceName", it)
            }
            value2.userId?.let {
                __builder.put("userId", it)
            }
            with(__builder) {
                "commitDetails".putValue {
                    this.value {
                        value2.commitDetails?.jsonify_TriggerCommitDetailsDTO(this, __registry)
                    }
                }
            }
            __builder.put("triggerTime", value2.triggerTime)
        }
        is circlet.pipelines.api.ScheduleTriggerDTO -> {
            val value2 = value
            with(__builder) {
                "commitDetails".putValue {
                    this.value {
                        value2.commitDetails?.jsonify_TriggerCommitDetailsDTO(this, __registry)
                    }
                }
            }
            __builder.put("triggerTime", value2.triggerTime)
        }
        is circlet.pipelines.api.CodeReviewOpenedTriggerDTO -> {
            val value2 = value
            // reviewId is written as a number, matching the long read in parse_TriggerDTO.
            __builder.put("reviewId", value2.reviewId)
            with(__builder) {
                "commitDetails".putValue {
                    this.value {
                        value2.commitDetails?.jsonify_TriggerCommitDetailsDTO(this, __registry)
                    }
                }
            }
            __builder.put("triggerTime", value2.triggerTime)
        }
        is circlet.pipelines.api.CodeReviewClosedTriggerDTO -> {
            val value2 = value
            __builder.put("reviewId", value2.reviewId)
            with(__builder) {
                "commitDetails".putValue {
                    this.value {
                        value2.commitDetails?.jsonify_TriggerCommitDetailsDTO(this, __registry)
                    }
                }
            }
            __builder.put("triggerTime", value2.triggerTime)
        }
        else -> {}
    }
}


/**
 * Wraps the key as {"value": ...}, matching parse_ComputePoolKey.
 */
fun circlet.pipelines.common.api.ComputePoolKey.jsonify_ComputePoolKey(__builder: runtime.json.JsonBuilderContext, __registry: circlet.platform.api.serialization.ExtendableSerializationRegistry): Unit {
    val value = this
    val value2 = value
    __builder.put("value", value2.value)
}


/**
 * key is opened as an object in every case, and name is a plain string.
 */
fun circlet.pipelines.api.WorkerComputePoolDTO.jsonify_WorkerComputePoolDTO(__builder: runtime.json.JsonBuilderContext, __registry: circlet.platform.api.serialization.ExtendableSerializationRegistry): Unit {
    val value = this
    val value2 = value
    with(__builder) {
        "key".putValue {
            this.value {
                value2.key?.jsonify_ComputePoolKey(this, __registry)
            }
        }
    }
    __builder.put("name", value2.name)
}


/**
 * A null created throws NullPointerException at the !!; otherwise the date-time is written as its
 * millis.
 */
fun circlet.pipelines.api.WorkerPermanentTokenInfoDTO.jsonify_WorkerPermanentTokenInfoDTO(__builder: runtime.json.JsonBuilderContext, __registry: circlet.platform.api.serialization.ExtendableSerializationRegistry): Unit {
    val value = this
    val value2 = value
    __builder.put("created", value2.created?.millis!!)
}


/**
 * Writes the scope's constant name as a bare value.
 */
fun circlet.pipelines.common.api.WorkerScope.jsonify_WorkerScope(__builder: runtime.json.JsonValueBuilderContext, __registry: circlet.platform.api.serialization.ExtendableSerializationRegistry): Unit {
    val value = this
    __builder.value(value.name)
}


/**
 * Writes the status's constant name as a bare value.
 */
fun circlet.pipelines.api.WorkerStatus.jsonify_WorkerStatus(__builder: runtime.json.JsonValueBuilderContext, __registry: circlet.platform.api.serialization.ExtendableSerializationRegistry): Unit {
    val value = this
    __builder.value(value.name)
}

// Top-level functions that write worker DTOs, and pairs of date and int, into JSON builders.
fun kotlin.Pair<KotlinXDate?, kotlin.Int>.jsonify_Pair_ADate_Int(__builder_: JsonBuilderContext, __registry_: ExtendableSerializationRegistry) {
    val __value_ = this
    __builder_.put("first", __value_.first?.internalCompat)
    __builder_.put("second", (__value_.second))
}

/**
 * Each activity pair becomes one object in the "activity" array, which is attached to the object
 * before it is filled.
 */
fun WorkerStepsStatsDTO.jsonify_WorkerStepsStatsDTO(__builder_: JsonBuilderContext, __registry_: ExtendableSerializationRegistry) {
    val __value_ = this
    run {
        val __arb_ = __builder_.__factory.arrayNode()
        __builder_.__node.set<JsonNode>("activity", __arb_)
        // new context
        val __ctx_ = JsonArrayBuilderContext(__arb_, __builder_.__factory, __builder_.__mapper)

        __value_.activity.forEach {
            val sub = __ctx_.pushContext()
            val __ob_ = sub.factory.objectNode()
            val ____builder__ = JsonBuilderContext(__ob_, sub.factory, sub.mapper)
            it.jsonify_Pair_ADate_Int(____builder__, __registry_)

            sub.nodeSetter(__ob_)
        }
    }
}

/**
 * exclusive and name are written as plain values, the two keys parse_WorkerTagDTO requires.
 */
fun WorkerTagDTO.jsonify_WorkerTagDTO(__builder_: JsonBuilderContext, __registry_: ExtendableSerializationRegistry) {
    val __value_ = this
    __builder_.put("exclusive", (__value_.exclusive))
    __builder_.put("name", (__value_.name))
}

/**
 * Writes the error's constant name as a bare value.
 */
fun WorkerError.jsonify_WorkerError(
    __builder_: JsonValueBuilderContext,
    __registry_: ExtendableSerializationRegistry
) {
    val __value_ = this
    __builder_.value(__value_.name)
}

/**
 * errorType is opened with putContext whether or not it is null, while message is omitted when
 * null.
 */
fun UpdateErrorDTO.jsonify_UpdateErrorDTO(__builder_: JsonBuilderContext, __registry_: ExtendableSerializationRegistry) {
    val __value_ = this
    run {
        val valctx = __builder_.putContext("errorType")
        __value_.errorType?.let {
            it.jsonify_WorkerError(valctx, __registry_)
        }
    }
    __value_.message?.let {
        __builder_.put("message", it)
    }
}

/**
 * updateError is written as a nested object only when present, and workerVersion only when
 * non-null, so a WorkerVersionDTO with nothing set writes an empty object.
 */
fun WorkerVersionDTO.jsonify_WorkerVersionDTO(__builder_: JsonBuilderContext, __registry_: ExtendableSerializationRegistry) {
    val __value_ = this
    run {
        __value_.updateError?.let { nv ->
            run {
                val ov = nv

                val subctx = __builder_.putContext("updateError")
                val __ob_ = subctx.factory.objectNode()
                val ____builder__ = JsonBuilderContext(__ob_, subctx.factory, subctx.mapper)
                ov.jsonify_UpdateErrorDTO(____builder__, __registry_)
                subctx.nodeSetter(__ob_)
            }
        }
    }
    run {
        val __fv = __value_.workerVersion
        if (__fv != null) {
            __builder_.put("workerVersion", (__fv))
        }
    }
}

/**
 * diskPressure is written every time; the three string limits only when they are non-null.
 */
fun WorkerStatsDTO.jsonify_WorkerStatsDTO(__builder_: JsonBuilderContext, __registry_: ExtendableSerializationRegistry) {
    val __value_ = this
    run {
        val __fv = __value_.cpuLimit
        if (__fv != null) {
            __builder_.put("cpuLimit", (__fv))
        }
    }
    __builder_.put("diskPressure", (__value_.diskPressure))
    run {
        val __fv = __value_.memoryLimit
        if (__fv != null) {
            __builder_.put("memoryLimit", (__fv))
        }
    }
    run {
        val __fv = __value_.volumeFreeSpace
        if (__fv != null) {
            __builder_.put("volumeFreeSpace", (__fv))
        }
    }
}

// Nested object properties are always written; a null value leaves an empty object in place.
fun WorkerDTO.jsonify_WorkerDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // Keys are written in alphabetical order. owner and each project are written as the
    // references' selector() values rather than as nested objects. The suspended flag appears
    // under "suspended", the key parse_WorkerDTO reads.
    __builder.apply {
        putValue("computePool") {
            value {
                computePool?.let {
                    it.jsonify_WorkerComputePoolDTO(this, __registry)
                }
            }
        }
        put("id", id)
        putValue("info") {
            value {
                info?.let {
                    it.jsonify_WorkerInfoDTO(this, __registry)
                }
            }
        }
        // lastAccessTime is written as millis, and only when it is present.
        lastAccessTime?.let {
            put("lastAccessTime", it.millis)
        }
        put("name", name)
        owner?.let {
            put("owner", it.selector())
        }
        permanentTokenInfo?.let {
            putValue("permanentTokenInfo") {
                value {
                    it.jsonify_WorkerPermanentTokenInfoDTO(this, __registry)
                }
            }
        }
        projects?.let { projects ->
            putArray("projects") {
                projects.forEach {
                    push(it.selector())
                }
            }
        }
        // scope and status are bare enum names in value slots, with no object around them.
        putValue("scope") {
            scope?.let {
                it.jsonify_WorkerScope(this, __registry)
            }
        }
        putValue("status") {
            status?.let {
                it.jsonify_WorkerStatus(this, __registry)
            }
        }
        putValue("stepsStats") {
            value {
                stepsStats?.let {
                    it.jsonify_WorkerStepsStatsDTO(this, __registry)
                }
            }
        }
        put("suspended", suspended)
        putArray("tags") {
            tags.forEach {
                pushValue {
                    value {
                        it.jsonify_WorkerTagDTO(this, __registry)
                    }
                }
            }
        }
        putValue("version") {
            value {
                version?.let {
                    it.jsonify_WorkerVersionDTO(this, __registry)
                }
            }
        }
        // Each capability is pushed as a bare constant name.
        putArray("workerCapabilities") {
            workerCapabilities.forEach {
                pushValue {
                    it.jsonify_WorkerCapability(this, __registry)
                }
            }
        }
        putValue("workerStats") {
            value {
                workerStats?.let {
                    it.jsonify_WorkerStatsDTO(this, __registry)
                }
            }
        }
    }
}

/**
 * Keys are written in alphabetical order. Every list is always written as an array and every
 * required scalar unconditionally. Only finishedTime, startedTime and stoppedBy are skipped when
 * null, the same three keys parse_JobExecutionDetailsDTO treats as optional.
 */
fun JobExecutionDetailsDTO.jsonify_JobExecutionDetailsDTO(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    with(__builder) {
        put("branch", branch)
        put("changesCount", changesCount)
        put("changesFromExclude", changesFromExclude)
        put("commit", commit)
        put("executionId", executionId)
        put("executionNumber", executionNumber)
        "failureConditions".putArray {
            failureConditions.forEach {
                pushValue {
                    value {
                        it.jsonify_FailureConditionDTO(this, __registry)
                    }
                }
            }
        }
        finishedTime?.let { put("finishedTime", it) }
        put("isRepositoryDeleted", isRepositoryDeleted)
        put("jobId", jobId)
        put("jobName", jobName)
        "permissionsGranted".putArray {
            permissionsGranted.forEach {
                pushValue {
                    value {
                        it.jsonify_JobExecRightDTO(this, __registry)
                    }
                }
            }
        }
        put("projectId", projectId)
        "repositories".putArray {
            repositories.forEach {
                pushValue {
                    value {
                        it.jsonify_RepositoryDTO(this, __registry)
                    }
                }
            }
        }
        put("repository", repository)
        startedTime?.let { put("startedTime", it) }
        // the "status" entry is opened even when there is no status to write
        "status".putValue {
            status?.jsonify_ExecutionStatus(this, __registry)
        }
        stoppedBy?.let { stoppedBy ->
            "stoppedBy".putValue {
                value {
                    stoppedBy.jsonify_CPrincipal(this, __registry)
                }
            }
        }
        // an object is always written for "triggerInfo", empty when it is absent
        "triggerInfo".putValue {
            value {
                triggerInfo?.jsonify_TriggerDTO(this, __registry)
            }
        }
        put("triggeredTime", triggeredTime)
        "usedWorkers".putArray {
            usedWorkers.forEach {
                pushValue {
                    value {
                        it.jsonify_WorkerDTO(this, __registry)
                    }
                }
            }
        }
    }
}

/**
 * Same Just/None tagging as the step-compatibility Maybe; Just requires a "value" object.
 */
fun JsonElement.parse_Maybe_JobExecutionDetailsDTO(context: CallContext): Maybe<JobExecutionDetailsDTO> =
    when (asObject().get("className")?.asValue()?.stringValue()) {
        "None" -> Maybe.None
        "Just" -> Maybe.Just(asObject().get("value")!!.parse_JobExecutionDetailsDTO(context))
        null -> error("Class name is not found")
        else -> error("Class name is not recognized")
    }

/**
 * next and data are required and totalCount is optional.
 */
fun JsonElement.parse_Batch_WorkerDTO(context: CallContext): Batch<WorkerDTO> =
    Batch<WorkerDTO>(
        next = asObject().get("next")!!.asValue().stringValue(),
        totalCount = asObject().get("totalCount")?.asValue()?.intValue(),
        data = asObject().get("data")!!.parse_List_WorkerDTO(context)
    )

/**
 * All three keys are required: the count plus two nested batches, one of job executions and one of
 * workers.
 */
fun JsonElement.parse_ScheduledAheadJobExecutionDTO(context: CallContext): ScheduledAheadJobExecutionDTO {
    val s = this
    val itemObj = s.asObject();

    val fieldJson_totalAheadJobExecutionCount = itemObj.get("totalAheadJobExecutionCount");
    val parsedField_totalAheadJobExecutionCount = fieldJson_totalAheadJobExecutionCount!!
            .asValue().intValue();

    val fieldJson_visibleAheadJobExecutions = itemObj.get("visibleAheadJobExecutions");
    val parsedField_visibleAheadJobExecutions = fieldJson_visibleAheadJobExecutions!!
            .parse_Batch_JobExecutionDTO(context);

    val fieldJson_suitableWorkers = itemObj.get("suitableWorkers");
    val parsedField_suitableWorkers = fieldJson_suitableWorkers!!
            .parse_Batch_WorkerDTO(context);
    val result = ScheduledAheadJobExecutionDTO(
            parsedField_totalAheadJobExecutionCount,
            parsedField_visibleAheadJobExecutions,
            parsedField_suitableWorkers
    )
    return result
}

/**
 * Writes the data array of worker objects, then next, then totalCount when it is known.
 */
fun Batch<WorkerDTO>.jsonify_Batch_WorkerDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        "data".putArray {
            this@jsonify_Batch_WorkerDTO.data.forEach {
                pushValue {
                    value {
                        it.jsonify_WorkerDTO(this, __registry)
                    }
                }
            }
        }
        put("next", this@jsonify_Batch_WorkerDTO.next)
        this@jsonify_Batch_WorkerDTO.totalCount?.let { put("totalCount", it) }
    }
}

/**
 * Both batches are opened as objects even when null; the count is a plain int.
 */
fun ScheduledAheadJobExecutionDTO.jsonify_ScheduledAheadJobExecutionDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        "suitableWorkers".putValue {
            value {
                this@jsonify_ScheduledAheadJobExecutionDTO.suitableWorkers?.jsonify_Batch_WorkerDTO(this, __registry)
            }
        }
        put("totalAheadJobExecutionCount", this@jsonify_ScheduledAheadJobExecutionDTO.totalAheadJobExecutionCount)
        "visibleAheadJobExecutions".putValue {
            value {
                this@jsonify_ScheduledAheadJobExecutionDTO.visibleAheadJobExecutions?.jsonify_Batch_JobExecutionDTO(this, __registry)
            }
        }
    }
}

/**
 * Maps each element through parse_WorkerExecutionStepDTO.
 */
fun JsonElement.parse_List_WorkerExecutionStepDTO(context: CallContext): List<WorkerExecutionStepDTO> {
    return asArray().elements().map { e -> run { e.parse_WorkerExecutionStepDTO(context) } }
}

/**
 * steps and hasHiddenSteps are required; lastSeenCreatedTime is optional and null when absent.
 */
fun JsonElement.parse_WorkerExecutionHistoryDTO(context: CallContext): WorkerExecutionHistoryDTO {
    val s = this
    val itemObj = s.asObject();

    val fieldJson_steps = itemObj.get("steps");
    val parsedField_steps = fieldJson_steps!!
            .parse_List_WorkerExecutionStepDTO(context);

    val fieldJson_hasHiddenSteps = itemObj.get("hasHiddenSteps");
    val parsedField_hasHiddenSteps = fieldJson_hasHiddenSteps!!
            .asValue().boolValue();

    val fieldJson_lastSeenCreatedTime = itemObj.get("lastSeenCreatedTime");
    val parsedField_lastSeenCreatedTime =
            fieldJson_lastSeenCreatedTime?.asValue()?.longValue();
    val result = WorkerExecutionHistoryDTO(
            parsedField_steps,
            parsedField_hasHiddenSteps,
            parsedField_lastSeenCreatedTime
    )
    return result
}

/**
 * exitCode is opened as an object in every case. credits, reason and workerType are left out when
 * null, matching the optional reads in parse_ExecutionStepFinishStateDTO.
 */
fun ExecutionStepFinishStateDTO.jsonify_ExecutionStepFinishStateDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        this@jsonify_ExecutionStepFinishStateDTO.credits?.let { fieldValue ->
            put("credits", fieldValue)
        }
        "exitCode".putValue {
            value {
                this@jsonify_ExecutionStepFinishStateDTO.exitCode?.jsonify_ExitCode(this, __registry)
            }
        }
        this@jsonify_ExecutionStepFinishStateDTO.reason?.let { fieldValue ->
            put("reason", fieldValue)
        }
        this@jsonify_ExecutionStepFinishStateDTO.workerType?.let { fieldValue ->
            put("workerType", fieldValue)
        }
    }
}

/**
 * Keys are alphabetical. project is written as the reference's selector() value, and repository
 * and finishState as nested objects. finishTime and startTime appear only when they are set.
 */
fun WorkerExecutionStepDTO.jsonify_WorkerExecutionStepDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        put("createdTime", this@jsonify_WorkerExecutionStepDTO.createdTime)
        put("displayName", this@jsonify_WorkerExecutionStepDTO.displayName)
        "finishState".putValue {
            value {
                this@jsonify_WorkerExecutionStepDTO.finishState?.jsonify_ExecutionStepFinishStateDTO(this, __registry)
            }
        }
        this@jsonify_WorkerExecutionStepDTO.finishTime?.let { fieldValue ->
            put("finishTime", fieldValue)
        }
        put("jobExecutionId", this@jsonify_WorkerExecutionStepDTO.jobExecutionId)
        put("jobId", this@jsonify_WorkerExecutionStepDTO.jobId)
        put("jobName", this@jsonify_WorkerExecutionStepDTO.jobName)
        put("project", this@jsonify_WorkerExecutionStepDTO.project?.selector())
        "repository".putValue {
            value {
                this@jsonify_WorkerExecutionStepDTO.repository?.jsonify_RepositoryInProject(this, __registry)
            }
        }
        this@jsonify_WorkerExecutionStepDTO.startTime?.let { fieldValue ->
            put("startTime", fieldValue)
        }
        // The status serializer writes straight into the value slot, without an object node.
        "status".putValue {
            this@jsonify_WorkerExecutionStepDTO.status?.jsonify_ExecutionStatus(this, __registry)
        }
        put("stepExecutionId", this@jsonify_WorkerExecutionStepDTO.stepExecutionId)
    }
}

/**
 * hasHiddenSteps and the optional lastSeenCreatedTime are written before the steps array.
 */
@Suppress("UNUSED_PARAMETER")
fun WorkerExecutionHistoryDTO.jsonify_WorkerExecutionHistoryDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("hasHiddenSteps", this@jsonify_WorkerExecutionHistoryDTO.hasHiddenSteps)
    this@jsonify_WorkerExecutionHistoryDTO.lastSeenCreatedTime?.let { __builder.put("lastSeenCreatedTime", it) }
    with(__builder) {
        // Each step is written as a nested object element of the "steps" array
        "steps".putArray {
            this@jsonify_WorkerExecutionHistoryDTO.steps.forEach {
                pushValue {
                    value {
                        it.jsonify_WorkerExecutionStepDTO(this, __registry)
                    }
                }
            }
        }
    }
}

/**
 * Same shape as the WorkerExecutionStepStatusChangedEvent branch of parse_PipelinesFluxEvent.
 */
fun JsonElement.parse_WorkerExecutionStepStatusChangedEvent(context: CallContext) : WorkerExecutionStepStatusChangedEvent {
    val execution: WorkerExecutionStepDTO = asObject().get("execution")!!.run {
        parse_WorkerExecutionStepDTO(context)
    }
    return WorkerExecutionStepStatusChangedEvent(
        execution = execution
    )
}

/**
 * Reads a bare enum name through valueOf.
 */
fun JsonElement.parse_TestStatus(context: CallContext) : TestStatus {
    return TestStatus.valueOf(asValue().stringValue())
}

/**
 * Writes the constant name as a bare value.
 */
@Suppress("UNUSED_PARAMETER")
fun TestStatus.jsonify_TestStatus(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(this@jsonify_TestStatus.name)
}

/**
 * packageName is the only optional field. executionId and duration are longs and totalTests is an
 * int.
 */
fun JsonElement.parse_TestClassDTO(context: CallContext) : TestClassDTO {
    val executionId: Long = asObject().get("executionId")!!.run {
        asValue().longValue()
    }
    val packageName: String? = asObject().get("packageName")?.run {
        asValue()?.let { it.stringValue() }
    }
    val name: String = asObject().get("name")!!.run {
        asValue().stringValue()
    }
    val totalTests: Int = asObject().get("totalTests")!!.run {
        asValue().intValue()
    }
    val duration: Long = asObject().get("duration")!!.run {
        asValue().longValue()
    }
    return TestClassDTO(
        duration = duration,
        executionId = executionId,
        name = name,
        packageName = packageName,
        totalTests = totalTests
    )
}

/**
 * Maps each element through parse_TestClassDTO.
 */
fun JsonElement.parse_List_TestClassDTO(context: CallContext) : List<TestClassDTO> =
    asArray().elements().map { item -> item.parse_TestClassDTO(context) }

/**
 * next and data are required and totalCount is optional. Named arguments make the read order
 * independent of Batch's parameter order.
 */
fun JsonElement.parse_Batch_TestClassDTO(context: CallContext) : Batch<TestClassDTO> {
    val next: String = asObject().get("next")!!.run {
        asValue().stringValue()
    }
    val totalCount: Int? = asObject().get("totalCount")?.run {
        asValue()?.let { it.intValue() }
    }
    val data: List<TestClassDTO> = asObject().get("data")!!.run {
        parse_List_TestClassDTO(context)
    }
    return Batch(
        next = next,
        data = data,
        totalCount = totalCount
    )
}

/**
 * packageName is omitted when null; the other four fields are written every time.
 */
@Suppress("UNUSED_PARAMETER")
fun TestClassDTO.jsonify_TestClassDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("duration", this@jsonify_TestClassDTO.duration)
    __builder.put("executionId", this@jsonify_TestClassDTO.executionId)
    __builder.put("name", this@jsonify_TestClassDTO.name)
    this@jsonify_TestClassDTO.packageName?.let { __builder.put("packageName", it) }
    __builder.put("totalTests", this@jsonify_TestClassDTO.totalTests)
}

@Suppress("UNUSED_PARAMETER")
fun Batch<TestClassDTO>.jsonify_Batch_TestClassDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        // Each entry is written as a nested object element of the "data" array
        "data".putArray {
            this@jsonify_Batch_TestClassDTO.data.forEach {
                pushValue {
                    value {
                        it.jsonify_TestClassDTO(this, __registry)
                    }
                }
            }
        }
    }
    __builder.put("next", this@jsonify_Batch_TestClassDTO.next)
    this@jsonify_Batch_TestClassDTO.totalCount?.let { __builder.put("totalCount", it) }
}

/**
 * All four fields are required; unlike the class DTO there is no packageName.
 */
fun JsonElement.parse_TestPackageDTO(context: CallContext) : TestPackageDTO {
    val executionId: Long = asObject().get("executionId")!!.run {
        asValue().longValue()
    }
    val name: String = asObject().get("name")!!.run {
        asValue().stringValue()
    }
    val totalTests: Int = asObject().get("totalTests")!!.run {
        asValue().intValue()
    }
    val duration: Long = asObject().get("duration")!!.run {
        asValue().longValue()
    }
    return TestPackageDTO(
        duration = duration,
        executionId = executionId,
        name = name,
        totalTests = totalTests
    )
}

/**
 * Maps each element through parse_TestPackageDTO.
 */
fun JsonElement.parse_List_TestPackageDTO(context: CallContext) : List<TestPackageDTO> =
    asArray().elements().map { item -> item.parse_TestPackageDTO(context) }

/**
 * next and data are required and totalCount is optional.
 */
fun JsonElement.parse_Batch_TestPackageDTO(context: CallContext) : Batch<TestPackageDTO> {
    val next: String = asObject().get("next")!!.run {
        asValue().stringValue()
    }
    val totalCount: Int? = asObject().get("totalCount")?.run {
        asValue()?.let { it.intValue() }
    }
    val data: List<TestPackageDTO> = asObject().get("data")!!.run {
        parse_List_TestPackageDTO(context)
    }
    return Batch(
        next = next,
        data = data,
        totalCount = totalCount
    )
}

/**
 * Writes all four fields in alphabetical key order.
 */
@Suppress("UNUSED_PARAMETER")
fun TestPackageDTO.jsonify_TestPackageDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("duration", this@jsonify_TestPackageDTO.duration)
    __builder.put("executionId", this@jsonify_TestPackageDTO.executionId)
    __builder.put("name", this@jsonify_TestPackageDTO.name)
    __builder.put("totalTests", this@jsonify_TestPackageDTO.totalTests)
}

/**
 * The run blocks with __child aliases only scope each write. The output is data, then next, then
 * totalCount when it is known.
 */
fun Batch<TestPackageDTO>.jsonify_Batch_TestPackageDTO(`__builder`: JsonBuilderContext, `__registry`: ExtendableSerializationRegistry) {
    run {
        val `__child` = `__builder`
        with(`__child`) {
            // Each element is written as a nested JSON object inside the "data" array
            "data".putArray {
                this@jsonify_Batch_TestPackageDTO.data.forEach {
                    pushValue {
                        value {
                            it.jsonify_TestPackageDTO(this, `__registry`)
                        }
                    }
                }
            }
        }
    }
    run {
        val `__child` = `__builder`
        `__child`.put("next", this.next)
    }
    run {
        val `__child` = `__builder`
        this.totalCount?.let { `__child`.put("totalCount", it) }
    }
}

/**
 * executionId, status, testName and duration are required; packageName, className, errorMessage
 * and stackTrace are optional. Here "className" is a plain field of the test result, not a subtype
 * tag.
 */
fun JsonElement.parse_TestResultDTO(`context`: CallContext): TestResultDTO {
    return run {
        val `executionId` = this.asObject().get("executionId")!!.asValue().longValue()
        val `status` = this.asObject().get("status")!!.parse_TestStatus(`context`)
        val `packageName` = this.asObject().get("packageName")?.asValue()?.stringValue()
        val `className` = this.asObject().get("className")?.asValue()?.stringValue()
        val `testName` = this.asObject().get("testName")!!.asValue().stringValue()
        val `duration` = this.asObject().get("duration")!!.asValue().longValue()
        val `errorMessage` = this.asObject().get("errorMessage")?.asValue()?.stringValue()
        val `stackTrace` = this.asObject().get("stackTrace")?.asValue()?.stringValue()
        TestResultDTO(
            executionId = `executionId`,
            status = `status`,
            packageName = `packageName`,
            className = `className`,
            testName = `testName`,
            duration = `duration`,
            errorMessage = `errorMessage`,
            stackTrace = `stackTrace`
        )
    }
}

/**
 * Maps each element through parse_TestResultDTO.
 */
fun JsonElement.parse_List_TestResultDTO(`context`: CallContext): List<TestResultDTO> {
    return this.asArray().elements().map { it.parse_TestResultDTO(`context`) }
}

/**
 * next and data are required and totalCount is optional.
 */
fun JsonElement.parse_Batch_TestResultDTO(`context`: CallContext): Batch<TestResultDTO> {
    return run {
        val `next` = this.asObject().get("next")!!.asValue().stringValue()
        val `totalCount` = this.asObject().get("totalCount")?.asValue()?.intValue()
        val `data` = this.asObject().get("data")!!.parse_List_TestResultDTO(`context`)
        Batch(next = `next`, totalCount = `totalCount`, data = `data`)
    }
}

/**
 * The optional strings are skipped when null. status goes through putContext as a bare enum name.
 */
fun TestResultDTO.jsonify_TestResultDTO(`__builder`: JsonBuilderContext, `__registry`: ExtendableSerializationRegistry) {
    run {
        val `__child` = `__builder`
        this.className?.let { `__child`.put("className", it) }
    }
    run {
        val `__child` = `__builder`
        `__child`.put("duration", this.duration)
    }
    run {
        val `__child` = `__builder`
        this.errorMessage?.let { `__child`.put("errorMessage", it) }
    }
    run {
        val `__child` = `__builder`
        `__child`.put("executionId", this.executionId)
    }
    run {
        val `__child` = `__builder`
        this.packageName?.let { `__child`.put("packageName", it) }
    }
    run {
        val `__child` = `__builder`
        this.stackTrace?.let { `__child`.put("stackTrace", it) }
    }
    run {
        val `__child` = `__builder`
        `__child`.putContext("status").also {
            this.status?.jsonify_TestStatus(it, `__registry`)
        }
    }
    run {
        val `__child` = `__builder`
        `__child`.put("testName", this.testName)
    }
}

/**
 * Same data, next, totalCount layout as the other batch writers.
 */
fun Batch<TestResultDTO>.jsonify_Batch_TestResultDTO(`__builder`: JsonBuilderContext, `__registry`: ExtendableSerializationRegistry) {
    run {
        val `__child` = `__builder`
        with(`__child`) {
            // Each element is written as a nested JSON object inside the "data" array
            "data".putArray {
                this@jsonify_Batch_TestResultDTO.data.forEach {
                    pushValue {
                        value {
                            it.jsonify_TestResultDTO(this, `__registry`)
                        }
                    }
                }
            }
        }
    }
    run {
        val `__child` = `__builder`
        `__child`.put("next", this.next)
    }
    run {
        val `__child` = `__builder`
        this.totalCount?.let { `__child`.put("totalCount", it) }
    }
}

/**
 * Reads six required longs. jsonify_TestsSummaryDTO writes these same keys plus two more that this
 * reader does not look at.
 */
fun JsonElement.parse_TestsSummaryDTO(`context`: CallContext): TestsSummaryDTO {
    return run {
        val `passedTests` = this.asObject().get("passedTests")!!.asValue().longValue()
        val `failedTests` = this.asObject().get("failedTests")!!.asValue().longValue()
        val `ignoredTests` = this.asObject().get("ignoredTests")!!.asValue().longValue()
        val `passedTestsDuration` = this.asObject().get("passedTestsDuration")!!.asValue().longValue()
        val `failedTestsDuration` = this.asObject().get("failedTestsDuration")!!.asValue().longValue()
        val `ignoredTestDuration` = this.asObject().get("ignoredTestDuration")!!.asValue().longValue()
        TestsSummaryDTO(
            passedTests = `passedTests`,
            failedTests = `failedTests`,
            ignoredTests = `ignoredTests`,
            passedTestsDuration = `passedTestsDuration`,
            failedTestsDuration = `failedTestsDuration`,
            ignoredTestDuration = `ignoredTestDuration`
        )
    }
}

/**
 * Besides the six stored counts and durations, totalDuration and totalTests are written from the
 * DTO's properties. parse_TestsSummaryDTO does not read those two keys back.
 */
fun TestsSummaryDTO.jsonify_TestsSummaryDTO(`__builder`: JsonBuilderContext, `__registry`: ExtendableSerializationRegistry) {
    run {
        val `__child` = `__builder`
        `__child`.put("failedTests", this.failedTests)
    }
    run {
        val `__child` = `__builder`
        `__child`.put("failedTestsDuration", this.failedTestsDuration)
    }
    run {
        val `__child` = `__builder`
        `__child`.put("ignoredTestDuration", this.ignoredTestDuration)
    }
    run {
        val `__child` = `__builder`
        `__child`.put("ignoredTests", this.ignoredTests)
    }
    run {
        val `__child` = `__builder`
        `__child`.put("passedTests", this.passedTests)
    }
    run {
        val `__child` = `__builder`
        `__child`.put("passedTestsDuration", this.passedTestsDuration)
    }
    run {
        val `__child` = `__builder`
        `__child`.put("totalDuration", this.totalDuration)
    }
    run {
        val `__child` = `__builder`
        `__child`.put("totalTests", this.totalTests)
    }
}

/**
 * Reads a bare enum name; unknown severities throw.
 */
fun JsonElement.parse_TextMessageSeverity(`context`: CallContext): TextMessageSeverity {
    return run {
        TextMessageSeverity.valueOf(this.asValue().stringValue())
    }
}

/**
 * millis is a long and microFraction an int; both are required.
 */
fun JsonElement.parse_Timestamp(`context`: CallContext): Timestamp {
    return run {
        val `millis` = this.asObject().get("millis")!!.asValue().longValue()
        val `microFraction` = this.asObject().get("microFraction")!!.asValue().intValue()
        Timestamp(
            millis = `millis`,
            microFraction = microFraction
        )
    }
}

/**
 * Parses DTO from JSON structure
 */
public fun JsonElement.parse_LogDTO(context: CallContext): LogDTO {
	// text, severity and timestamp are all required; severity goes through valueOf and throws on
	// unknown names.
	var text: String
	text = asObject()["text"]!!.asValue().stringValue()
	var severity: TextMessageSeverity
	severity = asObject()["severity"]!!.parse_TextMessageSeverity(context)
	val timestamp = asObject()["timestamp"]!!.parse_Timestamp(context)
	val result = LogDTO(text, severity, timestamp)
	return result
}
/**
 * Parses DTO from JSON structure
 */
public fun JsonElement.parse_List_LogDTO(context: CallContext): List<LogDTO> {
	var result: List<LogDTO>
	// Maps each element through parse_LogDTO, keeping array order.
	result = this.asArray().elements().map { it ->    val result = it.parse_LogDTO(context);   result}
	return result
}
/**
 * Parses DTO from JSON structure
 */
public fun JsonElement.parse_NewLogsEvent(context: CallContext): NewLogsEvent {
	var logMessages: List<LogDTO>
	// logMessages is required, though an empty array is accepted.
	logMessages = asObject()["logMessages"]!!.parse_List_LogDTO(context)
	val result = NewLogsEvent(logMessages)
	return result
}
/**
 * Parses DTO from JSON structure
 */
public fun JsonElement.parse_LogsDTO(context: CallContext): LogsDTO {
	var logs: List<LogDTO>
	// logs and allLogsReported are both required.
	logs = asObject()["logs"]!!.parse_List_LogDTO(context)
	var allLogsReported: Boolean
	allLogsReported = asObject()["allLogsReported"]!!.asValue().boolValue()
	val result = LogsDTO(logs, allLogsReported)
	return result
}
/**
 * Parses DTO from JSON structure
 */
public fun JsonElement.parse_ServiceContainerQuery(context: CallContext): ServiceContainerQuery {
	// The recognised names are InternalServiceContainer, ComposeService and UserServiceContainer,
	// the simple names of ServiceContainerQuery's nested classes. A missing className fails
	// through the ?: before the when.
	return when (asObject()["className"]?.asValue()?.let { it.stringValue() } ?: error("Class name is not found")) {

		"InternalServiceContainer" -> {
			var internalServiceContainer: InternalServiceContainer
			internalServiceContainer = asObject()["internalServiceContainer"]!!.parse_InternalServiceContainer(context)
			val result = ServiceContainerQuery.InternalServiceContainer(internalServiceContainer)
			result
		}
		"ComposeService" -> {
			var serviceExecutionId: String
			serviceExecutionId = asObject()["serviceExecutionId"]!!.asValue().stringValue()
			var serviceName: String
			serviceName = asObject()["serviceName"]!!.asValue().stringValue()
			val result = ServiceContainerQuery.ComposeService(serviceExecutionId, serviceName)
			result
		}
		"UserServiceContainer" -> {
			var serviceExecutionId: String
			serviceExecutionId = asObject()["serviceExecutionId"]!!.asValue().stringValue()
			val result = ServiceContainerQuery.UserServiceContainer(serviceExecutionId)
			result
		}
		else -> error("Class name is not recognized")

	}
}
/**
 * Writes DTO to JSON structure
 */
public fun InternalServiceContainer.jsonify_InternalServiceContainer(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
	// Writes the constant name as a bare value.
	__builder.value(name)
}
/**
 * Writes DTO to JSON structure
 */
public fun ServiceContainerQuery.jsonify_ServiceContainerQuery(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
	// internalServiceContainer is written as a bare enum name through putContext. The other two
	// subtypes write their identifiers as strings.
	__builder.put("className", this::class.simpleName!!)
	when (this)  {
		is ServiceContainerQuery.UserServiceContainer -> {
			__builder.put("serviceExecutionId", serviceExecutionId)
		}
		is ServiceContainerQuery.InternalServiceContainer -> {
			val ctx = __builder.putContext("internalServiceContainer")
			internalServiceContainer?.run {
				jsonify_InternalServiceContainer(ctx, __registry)
			}
		}
		is ServiceContainerQuery.ComposeService -> {
			__builder.put("serviceExecutionId", serviceExecutionId)
			__builder.put("serviceName", serviceName)
		}
	}
}
/**
 * Parses DTO from JSON structure
 */
public fun JsonElement.parse_ExecParameterDTO(context: CallContext): ExecParameterDTO {
	// System, project and trigger parameters carry key and value. GraphExecParameterDTO has a key
	// with optional initialValue and newValue. Both secret kinds carry only the key.
	return when (asObject()["className"]?.asValue()?.let { it.stringValue() } ?: error("Class name is not found")) {

		"GraphExecSystemParameterDTO" -> {
			var key: String
			key = asObject()["key"]!!.asValue().stringValue()
			var value: String
			value = asObject()["value"]!!.asValue().stringValue()
			val result = ExecParameterDTO.GraphExecSystemParameterDTO(key, value)
			result
		}
		"GraphExecProjectParameterDTO" -> {
			var key: String
			key = asObject()["key"]!!.asValue().stringValue()
			var value: String
			value = asObject()["value"]!!.asValue().stringValue()
			val result = ExecParameterDTO.GraphExecProjectParameterDTO(key, value)
			result
		}
		"GraphExecTriggerParameterDTO" -> {
			var key: String
			key = asObject()["key"]!!.asValue().stringValue()
			var value: String
			value = asObject()["value"]!!.asValue().stringValue()
			val result = ExecParameterDTO.GraphExecTriggerParameterDTO(key, value)
			result
		}
		"GraphExecParameterDTO" -> {
			var key: String
			key = asObject()["key"]!!.asValue().stringValue()
			var initialValue: String?
			initialValue = asObject()["initialValue"]?.asValue()?.let { it.stringValue() }
			var newValue: String?
			newValue = asObject()["newValue"]?.asValue()?.let { it.stringValue() }
			val result = ExecParameterDTO.GraphExecParameterDTO(key, initialValue, newValue)
			result
		}
		"GraphExecProjectSecretDTO" -> {
			var key: String
			key = asObject()["key"]!!.asValue().stringValue()
			val result = ExecParameterDTO.GraphExecProjectSecretDTO(key)
			result
		}
		"GraphExecSecretDTO" -> {
			var key: String
			key = asObject()["key"]!!.asValue().stringValue()
			val result = ExecParameterDTO.GraphExecSecretDTO(key)
			result
		}
		else -> error("Class name is not recognized")

	}
}
/**
 * Parses DTO from JSON structure
 */
public fun JsonElement.parse_List_ExecParameterDTO(context: CallContext): List<ExecParameterDTO> {
	var result: List<ExecParameterDTO>
	// Maps each element through parse_ExecParameterDTO.
	result = this.asArray().elements().map { it ->    val result = it.parse_ExecParameterDTO(context);   result}
	return result
}
/**
 * Writes DTO to JSON structure
 */
public fun ExecParameterDTO.jsonify_ExecParameterDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
	// The secret subtypes write only their key. GraphExecParameterDTO skips initialValue and
	// newValue when they are null.
	__builder.put("className", this::class.simpleName!!)
	when (this)  {
		is ExecParameterDTO.GraphExecParameterDTO -> {
			initialValue?.run {
				__builder.put("initialValue", this)
			}
			__builder.put("key", key)
			newValue?.run {
				__builder.put("newValue", this)
			}
		}
		is ExecParameterDTO.GraphExecSecretDTO -> {
			__builder.put("key", key)
		}
		is ExecParameterDTO.GraphExecProjectParameterDTO -> {
			__builder.put("key", key)
			__builder.put("value", value)
		}
		is ExecParameterDTO.GraphExecProjectSecretDTO -> {
			__builder.put("key", key)
		}
		is ExecParameterDTO.GraphExecSystemParameterDTO -> {
			__builder.put("key", key)
			__builder.put("value", value)
		}
		is ExecParameterDTO.GraphExecTriggerParameterDTO -> {
			__builder.put("key", key)
			__builder.put("value", value)
		}
	}
}

// JSON parser and serializer functions for pipeline API types.
public fun List<circlet.pipelines.api.ExecParameterDTO>.jsonify_List_ExecParameterDTO(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) : Unit {
    // Builds the array detached; each parameter is written into its own object node and pushed
    // context before the array is passed to the outer builder.
    val result = __builder.factory.arrayNode()
    val listBuilderArrayContext = JsonArrayBuilderContext(result, __builder.factory, __builder.mapper)
    for (it in this) {
        val listBuilder_itTmpContext = listBuilderArrayContext.pushContext()
        val obj = listBuilder_itTmpContext.factory.objectNode()
        val builder = JsonBuilderContext(obj, listBuilder_itTmpContext.factory, listBuilder_itTmpContext.mapper)
        it.jsonify_ExecParameterDTO(builder, __registry)
        listBuilder_itTmpContext.nodeSetter(obj)
    }
    __builder.nodeSetter(result)
}

/**
 * jobExecution is a single required string.
 */
public fun JsonElement.parse_NewUpdate(context: CallContext) : NewUpdate = this.let { arg ->
    arg.asObject().let { it -> NewUpdate(
        jobExecution = it["jobExecution"]!!.asValue().stringValue()
    ) }}

/**
 * graphExecutionId, status, startTime and backend are required; computeResourceId, projectKey and
 * computeContextTypeId are optional. projectKey is read here as a plain string, not through
 * parse_ProjectKey.
 */
public fun JsonElement.parse_GraphExecutionStatsDto(context: CallContext) : GraphExecutionStatsDto = this.let { arg ->
    arg.asObject().let { it -> GraphExecutionStatsDto(
        graphExecutionId = it["graphExecutionId"]!!.asValue().stringValue(),
        status = it["status"]!!.parse_ExecutionStatus(context),
        startTime = it["startTime"]!!.parse_KDateTime(context),
        backend = it["backend"]!!.asValue().stringValue(),
        computeResourceId = it["computeResourceId"]?.asValue()?.stringValue(),
        projectKey = it["projectKey"]?.asValue()?.stringValue(),
        computeContextTypeId = it["computeContextTypeId"]?.asValue()?.stringValue()
    ) }}

/**
 * Maps each element through parse_GraphExecutionStatsDto.
 */
public fun JsonElement.parse_List_GraphExecutionStatsDto(context: CallContext) : List<circlet.pipelines.api.GraphExecutionStatsDto> = this.asArray().elements().map {
    it.parse_GraphExecutionStatsDto(context)
}

/**
 * The averageNumOf values are doubles and the four time averages are longs. The two totalNumberOf
 * counts and computeResourceId are optional; every other key is required.
 */
public fun JsonElement.parse_ExecutionOverallStatsDto(context: CallContext) : ExecutionOverallStatsDto = this.let { arg ->
    arg.asObject().let { it -> ExecutionOverallStatsDto(
        averageNumOfScheduled = it["averageNumOfScheduled"]!!.asValue().doubleValue(),
        maxNumberOfScheduled = it["maxNumberOfScheduled"]!!.asValue().intValue(),
        totalNumberOfScheduled = it["totalNumberOfScheduled"]?.asValue()?.intValue(),
        averageNumOfRunning = it["averageNumOfRunning"]!!.asValue().doubleValue(),
        maxNumberOfRunning = it["maxNumberOfRunning"]!!.asValue().intValue(),
        totalNumberOfRunning = it["totalNumberOfRunning"]?.asValue()?.intValue(),
        averageWaitingTime = it["averageWaitingTime"]!!.asValue().longValue(),
        averageRunningTime = it["averageRunningTime"]!!.asValue().longValue(),
        averagePendingTime = it["averagePendingTime"]!!.asValue().longValue(),
        averageTriggeredTime = it["averageTriggeredTime"]!!.asValue().longValue(),
        backend = it["backend"]!!.asValue().stringValue(),
        computeResourceId = it["computeResourceId"]?.asValue()?.stringValue()
    ) }}

/**
 * Maps each element through parse_ExecutionOverallStatsDto.
 */
public fun JsonElement.parse_List_ExecutionOverallStatsDto(context: CallContext) : List<circlet.pipelines.api.ExecutionOverallStatsDto> = this.asArray().elements().map {
    it.parse_ExecutionOverallStatsDto(context)
}

/**
 * The optional strings are written only when present. startTime is always passed an object node,
 * empty when null, and status goes into a putContext value slot. The trailing Unit makes the
 * result of the run block Unit.
 */
public fun GraphExecutionStatsDto.jsonify_GraphExecutionStatsDto(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) : Unit = run {
    __builder.put("backend", this.backend)
    val tmp0__safe_receiver = this.computeContextTypeId
    tmp0__safe_receiver?.let { value ->
        __builder.put("computeContextTypeId", value)
    }
    val tmp1__safe_receiver = this.computeResourceId
    tmp1__safe_receiver?.let { value ->
        __builder.put("computeResourceId", value)
    }
    __builder.put("graphExecutionId", this.graphExecutionId)
    val tmp2__safe_receiver = this.projectKey
    tmp2__safe_receiver?.let { value ->
        __builder.put("projectKey", value)
    }
    val startTime = __builder.putContext("startTime")
    val startTime_tmpContextObj = startTime.factory.objectNode()
    val startTime_tmpContextbuilder = JsonBuilderContext(startTime_tmpContextObj, startTime.factory, startTime.mapper)
    val tmp3__safe_receiver = this.startTime
    tmp3__safe_receiver?.let { value ->
        value.jsonify_KDateTime(startTime_tmpContextbuilder, __registry)
    }
    startTime.nodeSetter(startTime_tmpContextObj)
    val status = __builder.putContext("status")
    val tmp4__safe_receiver = this.status
    tmp4__safe_receiver?.let { value ->
        value.jsonify_ExecutionStatus(status, __registry)
    }
    Unit
}

/**
 * Same detached-array pattern, with one object node per stats entry.
 */
public fun List<GraphExecutionStatsDto>.jsonify_List_GraphExecutionStatsDto(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) : Unit {
    val result = __builder.factory.arrayNode()
    val listBuilderArrayContext = JsonArrayBuilderContext(result, __builder.factory, __builder.mapper)
    for (it in this) {
        val listBuilder_itTmpContext = listBuilderArrayContext.pushContext()
        val obj = listBuilder_itTmpContext.factory.objectNode()
        val builder = JsonBuilderContext(obj, listBuilder_itTmpContext.factory, listBuilder_itTmpContext.mapper)
        it.jsonify_GraphExecutionStatsDto(builder, __registry)
        listBuilder_itTmpContext.nodeSetter(obj)
    }
    __builder.nodeSetter(result)
}

/**
 * Keys are written in alphabetical order; the two optional totals and computeResourceId are
 * skipped when null.
 */
fun ExecutionOverallStatsDto.jsonify_ExecutionOverallStatsDto(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("averageNumOfRunning", this.averageNumOfRunning)
    __builder.put("averageNumOfScheduled", this.averageNumOfScheduled)
    __builder.put("averagePendingTime", this.averagePendingTime)
    __builder.put("averageRunningTime", this.averageRunningTime)
    __builder.put("averageTriggeredTime", this.averageTriggeredTime)
    __builder.put("averageWaitingTime", this.averageWaitingTime)
    run {
        val tag = "backend"
        __builder.put(tag, this.backend)
    }
    run {
        val tag = "computeResourceId"
        this.computeResourceId.let { value ->
            if (value != null) {
                __builder.put(tag, value)
            }
        }
    }
    run {
        val tag = "maxNumberOfRunning"
        __builder.put(tag, this.maxNumberOfRunning)
    }
    run {
        val tag = "maxNumberOfScheduled"
        __builder.put(tag, this.maxNumberOfScheduled)
    }
    run {
        val tag = "totalNumberOfRunning"
        this.totalNumberOfRunning.let { value ->
            if (value != null) {
                __builder.put(tag, value)
            }
        }
    }
    run {
        val tag = "totalNumberOfScheduled"
        this.totalNumberOfScheduled.let { value ->
            if (value != null) {
                __builder.put(tag, value)
            }
        }
    }
}

/**
 * Each stats entry becomes a nested object in the array.
 */
fun List<ExecutionOverallStatsDto>.jsonify_List_ExecutionOverallStatsDto(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.array {
        this@jsonify_List_ExecutionOverallStatsDto.forEach { item ->
            pushValue {
                value {
                    item.jsonify_ExecutionOverallStatsDto(this, __registry)
                }
            }
        }
    }
}

/**
 * Reads a bare enum name through valueOf.
 */
fun JsonElement.parse_SortOrderType(context: CallContext): SortOrderType {
    return SortOrderType.valueOf(asValue().stringValue())
}

/**
 * Writes the constant name as a bare value.
 */
fun SortOrderType.jsonify_SortOrderType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}

/**
 * Reads a bare enum name through valueOf.
 */
fun JsonElement.parse_SortFieldType(context: CallContext): SortFieldType {
    return SortFieldType.valueOf(asValue().stringValue())
}

/**
 * Writes the constant name as a bare value.
 */
fun SortFieldType.jsonify_SortFieldType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}

/**
 * Six positional fields, all required; projectKey goes through parse_ProjectKey.
 */
fun JsonElement.parse_ExecutionProjectStatsDto(context: CallContext): ExecutionProjectStatsDto {
    return ExecutionProjectStatsDto(
        asObject()["projectId"]!!.asValue().stringValue(),
        asObject()["projectKey"]!!.parse_ProjectKey(context),
        asObject()["projectName"]!!.asValue().stringValue(),
        asObject()["scheduledExecutions"]!!.asValue().intValue(),
        asObject()["runningExecutions"]!!.asValue().intValue(),
        asObject()["averageScheduleTime"]!!.asValue().longValue(),
    )
}

fun JsonElement.parse_List_ExecutionProjectStatsDto(context: CallContext): List<ExecutionProjectStatsDto> {
    return asArray().elements().map {
        it.parse_ExecutionProjectStatsDto(context)
    }
}

/**
 * Batch arguments are positional: next, then the optional totalCount, then data.
 */
fun JsonElement.parse_Batch_ExecutionProjectStatsDto(context: CallContext): Batch<ExecutionProjectStatsDto> {
    return Batch(
        asObject()["next"]!!.asValue().stringValue(),
        asObject()["totalCount"]?.asValue()?.let { it.intValue() },
        asObject()["data"]!!.parse_List_ExecutionProjectStatsDto(context)
    )
}

/**
 * projectKey is opened as an object in every case; the remaining five values are plain.
 */
fun ExecutionProjectStatsDto.jsonify_ExecutionProjectStatsDto(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("averageScheduleTime", this.averageScheduleTime)
    __builder.put("projectId", this.projectId)
    run {
        val tag = "projectKey"
        // The object node is always written; it stays empty when there is no project key.
        with(__builder) {
            tag.putValue {
                value {
                    this@jsonify_ExecutionProjectStatsDto.projectKey?.jsonify_ProjectKey(this, __registry)
                }
            }
        }
    }
    run {
        val tag = "projectName"
        __builder.put(tag, this.projectName)
    }
    run {
        val tag = "runningExecutions"
        __builder.put(tag, this.runningExecutions)
    }
    run {
        val tag = "scheduledExecutions"
        __builder.put(tag, this.scheduledExecutions)
    }
}

/**
 * Writes the data array, then next, then totalCount when it is known.
 */
fun Batch<ExecutionProjectStatsDto>.jsonify_Batch_ExecutionProjectStatsDto(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        "data".putArray {
            this@jsonify_Batch_ExecutionProjectStatsDto.data.forEach { item ->
                pushValue {
                    value {
                        item.jsonify_ExecutionProjectStatsDto(this, __registry)
                    }
                }
            }
        }
    }
    run {
        val tag = "next"
        __builder.put(tag, this.next)
    }
    run {
        val tag = "totalCount"
        this.totalCount?.let {
            __builder.put(tag, it)
        }
    }
}

/**
 * Reads a bare enum name through valueOf.
 */
fun JsonElement.parse_ExecutionState(context: CallContext): ExecutionState {
    return ExecutionState.valueOf(asValue().stringValue())
}

/**
 * startTime is the only optional field. triggerTime and startTime are both KDateTime objects.
 */
public fun JsonElement.parse_JobExecutionStatsDto(context: CallContext): JobExecutionStatsDto =
    JobExecutionStatsDto(
        jobExecutionId = asObject().get("jobExecutionId")!!.asValue().stringValue(),
        jobId = asObject().get("jobId")!!.asValue().stringValue(),
        status = asObject().get("status")!!.parse_ExecutionStatus(context),
        projectId = asObject().get("projectId")!!.asValue().stringValue(),
        projectKey = asObject().get("projectKey")!!.parse_ProjectKey(context),
        projectName = asObject().get("projectName")!!.asValue().stringValue(),
        repositoryName = asObject().get("repositoryName")!!.asValue().stringValue(),
        jobName = asObject().get("jobName")!!.asValue().stringValue(),
        commit = asObject().get("commit")!!.asValue().stringValue(),
        triggerTime = asObject().get("triggerTime")!!.parse_KDateTime(context),
        startTime = asObject().get("startTime")?.parse_KDateTime(context)
    )

public fun JsonElement.parse_List_JobExecutionStatsDto(context: CallContext): List<JobExecutionStatsDto> =
    with(asArray()) {
        elements().map {
            it.parse_JobExecutionStatsDto(context)
        }
    }

/**
 * next and data are required and totalCount is optional.
 */
public fun JsonElement.parse_Batch_JobExecutionStatsDto(context: CallContext): Batch<JobExecutionStatsDto> =
    Batch<JobExecutionStatsDto>(
        next = asObject().get("next")!!.asValue().stringValue(),
        totalCount = asObject().get("totalCount")?.asValue()?.intValue(),
        data = asObject().get("data")!!.parse_List_JobExecutionStatsDto(context)
    )

/**
 * startTime is omitted when null, while projectKey and triggerTime are opened as objects in every
 * case. status is a bare enum name.
 */
public fun JobExecutionStatsDto.jsonify_JobExecutionStatsDto(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    __builder.put("commit", commit)
    __builder.put("jobExecutionId", jobExecutionId)
    __builder.put("jobId", jobId)
    __builder.put("jobName", jobName)
    __builder.put("projectId", projectId)
    __builder.putValue("projectKey") { value { projectKey?.jsonify_ProjectKey(this, __registry) } }
    __builder.put("projectName", projectName)
    __builder.put("repositoryName", repositoryName)
    startTime?.let {
        __builder.putValue("startTime") { value { it.jsonify_KDateTime(this, __registry) } }
    }
    __builder.putValue("status") { status?.jsonify_ExecutionStatus(this, __registry) }
    __builder.putValue("triggerTime") { value { triggerTime?.jsonify_KDateTime(this, __registry) } }
}

/**
 * Writes the constant name as a bare value.
 */
public fun ExecutionState.jsonify_ExecutionState(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    __builder.value(name)
}

/**
 * Writes the data array, then next, then totalCount when it is known.
 */
public fun Batch<JobExecutionStatsDto>.jsonify_Batch_JobExecutionStatsDto(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    __builder.putArray("data") {
        data.forEach {
            pushValue {
                value { it.jsonify_JobExecutionStatsDto(this, __registry) }
            }
        }
    }
    __builder.put("next", next)
    totalCount?.let {
        __builder.put("totalCount", it)
    }
}

/**
 * second is a project key object read with parse_ProjectKey; first is a plain string.
 */
public fun JsonElement.parse_Pair_String_ProjectKey(context: CallContext): Pair<String, ProjectKey> =
    Pair<String, ProjectKey>(
        first = asObject().get("first")!!.asValue().stringValue(),
        second = asObject().get("second")!!.parse_ProjectKey(context)
    )

public fun JsonElement.parse_List_Pair_String_ProjectKey(context: CallContext): List<Pair<String, ProjectKey>> =
    with(asArray()) {
        elements().map {
            it.parse_Pair_String_ProjectKey(context)
        }
    }

/**
 * projectIdToKey is a list of id and key pairs; all six fields are required.
 */
public fun JsonElement.parse_ExecutionRepoStatsDto(context: CallContext): ExecutionRepoStatsDto =
    ExecutionRepoStatsDto(
        repositoryId = asObject().get("repositoryId")!!.asValue().stringValue(),
        repoName = asObject().get("repoName")!!.asValue().stringValue(),
        projectIdToKey = asObject().get("projectIdToKey")!!.parse_List_Pair_String_ProjectKey(context),
        scheduledExecutions = asObject().get("scheduledExecutions")!!.asValue().intValue(),
        runningExecutions = asObject().get("runningExecutions")!!.asValue().intValue(),
        averageScheduleTime = asObject().get("averageScheduleTime")!!.asValue().longValue()
    )

fun JsonElement.parse_List_ExecutionRepoStatsDto(context: CallContext): List<ExecutionRepoStatsDto> =
            (asArray().elements().map { it.parse_ExecutionRepoStatsDto(context) })

/**
 * Batch arguments are positional: next, the optional totalCount, then data.
 */
fun JsonElement.parse_Batch_ExecutionRepoStatsDto(context: CallContext): Batch<ExecutionRepoStatsDto> =
            (Batch<ExecutionRepoStatsDto>(asObject().get("next")!!.asValue().stringValue(), asObject().get("totalCount")?.asValue()?.intValue(), asObject().get("data")!!.parse_List_ExecutionRepoStatsDto(context)))

/**
 * second is opened as an object even when null.
 */
fun Pair<String, ProjectKey>.jsonify_Pair_String_ProjectKey(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("first", first)
    __builder.putValue("second") {
        value {
            this@jsonify_Pair_String_ProjectKey.second?.let { it.jsonify_ProjectKey(this, __registry) }
        }
    }

}

/**
 * Keys are alphabetical; projectIdToKey is written as an array of pair objects.
 */
fun ExecutionRepoStatsDto.jsonify_ExecutionRepoStatsDto(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("averageScheduleTime", averageScheduleTime)
    __builder.putArray("projectIdToKey") {
        this@jsonify_ExecutionRepoStatsDto.projectIdToKey.forEach {
            pushValue {
                value {
                    it.jsonify_Pair_String_ProjectKey(this, __registry)
                }
            }
        }
    }

    __builder.put("repoName", repoName)
    __builder.put("repositoryId", repositoryId)
    __builder.put("runningExecutions", runningExecutions)
    __builder.put("scheduledExecutions", scheduledExecutions)
}

fun Batch<ExecutionRepoStatsDto>.jsonify_Batch_ExecutionRepoStatsDto(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.putArray("data") {
        this@jsonify_Batch_ExecutionRepoStatsDto.data.forEach {
            pushValue {
                value {
                    it.jsonify_ExecutionRepoStatsDto(this, __registry)
                }
            }
        }
    }

    __builder.put("next", next)
    totalCount?.let {
        __builder.put("totalCount", it)
    }
}

/**
 * Positional arguments: scriptEvaluationId, status, projectIdToKey, repositoryId, repositoryName,
 * commit, triggerTime, startTime. Only startTime is optional.
 */
fun JsonElement.parse_ScriptEvaluationStatsDto(context: CallContext): ScriptEvaluationStatsDto =
            (ScriptEvaluationStatsDto(asObject().get("scriptEvaluationId")!!.asValue().stringValue(), asObject().get("status")!!.parse_ExecutionStatus(context), asObject().get("projectIdToKey")!!.parse_List_Pair_String_ProjectKey(context), asObject().get("repositoryId")!!.asValue().stringValue(), asObject().get("repositoryName")!!.asValue().stringValue(), asObject().get("commit")!!.asValue().stringValue(), asObject().get("triggerTime")!!.parse_KDateTime(context), asObject().get("startTime")?.let { it.parse_KDateTime(context) }))

fun JsonElement.parse_List_ScriptEvaluationStatsDto(context: CallContext): List<ScriptEvaluationStatsDto> =
            (asArray().elements().map { it.parse_ScriptEvaluationStatsDto(context) })

fun JsonElement.parse_Batch_ScriptEvaluationStatsDto(context: CallContext): Batch<ScriptEvaluationStatsDto> =
            (Batch<ScriptEvaluationStatsDto>(asObject().get("next")!!.asValue().stringValue(), asObject().get("totalCount")?.asValue()?.intValue(), asObject().get("data")!!.parse_List_ScriptEvaluationStatsDto(context)))

/**
 * startTime is written only when present, while triggerTime always receives an object node and
 * status a value slot. projectIdToKey is attached as an array before its pair objects are filled.
 */
fun ScriptEvaluationStatsDto.jsonify_ScriptEvaluationStatsDto(
    builder: JsonBuilderContext,
    registry: ExtendableSerializationRegistry
) {
    val value = this
    builder.put("commit", value.commit)
    val projectIdToKeyArrayNode = builder.__factory.arrayNode()
    builder.__node.set<JsonNode>("projectIdToKey", projectIdToKeyArrayNode)
    val projectIdToKeyArrayBuilderContext = JsonArrayBuilderContext(
        projectIdToKeyArrayNode,
        builder.__factory,
        builder.__mapper
    )
    value.projectIdToKey.forEach { it ->
        val projectIdToKeyArrayBuilderElementContext = projectIdToKeyArrayBuilderContext.pushContext()
        val projectIdToKeyArrayBuilderElementNode = projectIdToKeyArrayBuilderElementContext.factory.objectNode()
        val projectIdToKeyArrayBuilderElementBuilder = JsonBuilderContext(
            projectIdToKeyArrayBuilderElementNode,
            projectIdToKeyArrayBuilderElementContext.factory,
            projectIdToKeyArrayBuilderElementContext.mapper
        )
        it.jsonify_Pair_String_ProjectKey(projectIdToKeyArrayBuilderElementBuilder, registry)
        projectIdToKeyArrayBuilderElementContext.nodeSetter.invoke(projectIdToKeyArrayBuilderElementNode)
    }
    builder.put("repositoryId", value.repositoryId)
    builder.put("repositoryName", value.repositoryName)
    builder.put("scriptEvaluationId", value.scriptEvaluationId)
    value.startTime?.let {
        val startTimeJsonKey = builder.putContext("startTime")
        val startTimeNode = startTimeJsonKey.factory.objectNode()
        val startTimeBuilder = JsonBuilderContext(startTimeNode, startTimeJsonKey.factory, startTimeJsonKey.mapper)
        it.jsonify_KDateTime(startTimeBuilder, registry)
        startTimeJsonKey.nodeSetter.invoke(startTimeNode)
    }
    val statusJsonKey = builder.putContext("status")
    value.status?.let { it.jsonify_ExecutionStatus(statusJsonKey, registry) }
    val triggerTimeJsonKey = builder.putContext("triggerTime")
    val triggerTimeNode = triggerTimeJsonKey.factory.objectNode()
    val triggerTimeBuilder = JsonBuilderContext(triggerTimeNode, triggerTimeJsonKey.factory, triggerTimeJsonKey.mapper)
    value.triggerTime?.let { it.jsonify_KDateTime(triggerTimeBuilder, registry) }
    triggerTimeJsonKey.nodeSetter.invoke(triggerTimeNode)
}

/**
 * The data array is attached before it is filled, then next is written, then totalCount when it is
 * known.
 */
fun Batch<ScriptEvaluationStatsDto>.jsonify_Batch_ScriptEvaluationStatsDto(
    builder: JsonBuilderContext,
    registry: ExtendableSerializationRegistry
) {
    val value = this
    val dataArrayNode = builder.__factory.arrayNode()
    builder.__node.set<JsonNode>("data", dataArrayNode)
    val dataArrayBuilderContext = JsonArrayBuilderContext(
        dataArrayNode,
        builder.__factory,
        builder.__mapper
    )
    value.data.forEach { it ->
        val dataArrayBuilderElementContext = dataArrayBuilderContext.pushContext()
        val dataArrayBuilderElementNode = dataArrayBuilderElementContext.factory.objectNode()
        val dataArrayBuilderElementBuilder = JsonBuilderContext(
            dataArrayBuilderElementNode,
            dataArrayBuilderElementContext.factory,
            dataArrayBuilderElementContext.mapper
        )
        it.jsonify_ScriptEvaluationStatsDto(dataArrayBuilderElementBuilder, registry)
        dataArrayBuilderElementContext.nodeSetter.invoke(dataArrayBuilderElementNode)
    }
    builder.put("next", value.next)
    value.totalCount?.let { builder.put("totalCount", it.toInt()) }
}

/**
 * Standalone reader for the RemainTimeChangedEvent shape; executionId is read as a string.
 */
fun JsonElement.parse_RemainTimeChangedEvent(context: CallContext): RemainTimeChangedEvent =
    RemainTimeChangedEvent(
        executionId = this.asObject().get("executionId")!!.asValue().stringValue(),
        newTime = this.asObject().get("newTime")!!.parse_EstimationDTO(context)
    )

/**
 * Unlike RemainTimeChangedEvent, executionId is read here as a long.
 */
fun JsonElement.parse_RemainTimeDTO(context: CallContext): RemainTimeDTO =
    RemainTimeDTO(
        executionId = this.asObject().get("executionId")!!.asValue().longValue(),
        newTime = this.asObject().get("newTime")!!.parse_EstimationDTO(context)
    )

fun JsonElement.parse_List_RemainTimeDTO(context: CallContext): List<RemainTimeDTO> =
    this.asArray().elements().map { it.parse_RemainTimeDTO(context) }

/**
 * Commit and GraphExecution are field-less singletons; StepExecution requires id and desc.
 */
fun JsonElement.parse_TracingSource(context: CallContext): TracingSource {
    val value = this
    val className = value.asObject().get("className")?.asValue()?.stringValue() ?: error("Class name is not found")
    return when (className){
        "Commit" -> TracingSource.Commit
        "GraphExecution" -> TracingSource.GraphExecution
        "StepExecution" -> TracingSource.StepExecution(
            id = value.asObject().get("id")!!.asValue().stringValue(),
            desc = value.asObject().get("desc")!!.asValue().stringValue()
        )
        else -> error("Class name is not recognized")
    }
}

/**
 * Reads a bare enum name through valueOf.
 */
fun JsonElement.parse_TraceLevel(context: CallContext): TraceLevel =
    TraceLevel.valueOf(this.asValue().stringValue())

/**
 * timestampMs is a long, source a tagged object and level an enum name; all four fields are
 * required.
 */
fun JsonElement.parse_TracingLine(context: CallContext): TracingLine =
    TracingLine(
        timestampMs = this.asObject().get("timestampMs")!!.asValue().longValue(),
        source = this.asObject().get("source")!!.parse_TracingSource(context),
        level = this.asObject().get("level")!!.parse_TraceLevel(context),
        message = this.asObject().get("message")!!.asValue().stringValue()
    )

/**
 * Maps each element through parse_TracingLine.
 */
fun JsonElement.parse_List_TracingLine(context: CallContext): List<TracingLine> =
    this.asArray().elements().map { it.parse_TracingLine(context) }

/**
 * Writes the constant name as a bare value.
 */
fun TraceLevel.jsonify_TraceLevel(
    builder: JsonValueBuilderContext,
    registry: ExtendableSerializationRegistry
) {
    val value = this
    builder.value(value.name)
}

fun TracingSource.jsonify_TracingSource(
    builder: JsonBuilderContext,
    registry: ExtendableSerializationRegistry
) {
    val value = this
    // The class name tells parse_TracingSource which subtype to build
    builder.put("className", value::class.simpleName!!)
    when (value) {
        is TracingSource.Commit -> { }
        is TracingSource.GraphExecution -> { }
        is TracingSource.StepExecution -> {
            builder.put("desc", value.desc)
            builder.put("id", value.id)
        }
    }
}

public fun JsonElement.parse_MavenCoordinates(context: CallContext): MavenCoordinates {
    return  MavenCoordinates(
            groupId = asObject().get("groupId")!!.asValue().stringValue(),
            artifactId = asObject().get("artifactId")!!.asValue().stringValue(),
            version = asObject().get("version")!!.asValue().stringValue())
}

public fun JsonElement.parse_DslRuntimeInfo(context: CallContext): DslRuntimeInfo {
    return  DslRuntimeInfo(
            mavenRepoUrl = asObject().get("mavenRepoUrl")!!.asValue().stringValue(),
            mavenCoordinates = asObject().get("mavenCoordinates")!!.let{ it.parse_MavenCoordinates(context) }
    )
}

public fun JsonElement.parse_DslEvaluationConfig(context: CallContext): DslEvaluationConfig {
    return  DslEvaluationConfig(
            experimentalOptIns = asObject().get("experimentalOptIns")!!.let{ it.parse_List_String(context) },
            runtimeInfo = asObject().get("runtimeInfo")!!.let{ it.parse_DslRuntimeInfo(context) }
    )
}

public fun JsonElement.parse_DslEvaluationStatus(context: CallContext): DslEvaluationStatus {
    return DslEvaluationStatus.valueOf(asValue().stringValue())
}

public fun JsonElement.parse_AbstractDslEvaluationDTO(context: CallContext): AbstractDslEvaluationDTO {
    return when (asObject().get("className")?.asValue()?.stringValue() ?: error("Class name is not found")) {
        "NoEvaluationDTO" -> AbstractDslEvaluationDTO.NoEvaluationDTO
        "DslEvaluationDTO" -> AbstractDslEvaluationDTO.DslEvaluationDTO(
                repoName = asObject().get("repoName")!!.asValue().stringValue(),
                branch = asObject().get("branch")!!.asValue().stringValue(),
                commit = asObject().get("commit")!!.asValue().stringValue(),
                blob = asObject().get("blob")!!.asValue().stringValue(),
                status = asObject().get("status")!!.let{ it.parse_DslEvaluationStatus(context) },
                evaluationId = asObject().get("evaluationId")!!.asValue().stringValue())
        else -> error("Class name is not recognized")
    }
}

public fun JsonElement.parse_AutomationProjectConfig(context: CallContext): AutomationProjectConfig {
    return  AutomationProjectConfig(
            disabledRepos = asObject().get("disabledRepos")!!.let{ it.parse_List_String(context) },
            triggeringEnabled = asObject().get("triggeringEnabled")!!.asValue().boolValue(),
            message = asObject().get("message")?.asValue()?.stringValue()
    )
}

public fun JsonElement.parse_TriggeringStateAction(context: CallContext): TriggeringStateAction {
    return  TriggeringStateAction(
            text = asObject().get("text")!!.asValue().stringValue(),
            url = asObject().get("url")!!.asValue().stringValue())
}

/**
 * level is a bare enum name and source a tagged object. The source object node is passed to its
 * setter even when source is null.
 */
public fun TracingLine.jsonify_TracingLine(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    this.let { value ->
        __builder.putContext("level").also {
            value.level?.run { jsonify_TraceLevel(it, __registry) }
        }
    }
    __builder.put("message", message)
    this.let { value ->
        __builder.putContext("source").also { context ->
            val node = context.factory.objectNode()
            JsonBuilderContext(node, context.factory, context.mapper).also {
                value.source?.run { jsonify_TracingSource(it, __registry) }
            }
            context.nodeSetter(node)
        }
    }
    __builder.put("timestampMs", timestampMs)
}

/**
 * Each line is written into its own object node and pushed context, and the array is passed to the
 * outer builder's setter last.
 */
public fun List<TracingLine>.jsonify_List_TracingLine(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    val node = __builder.factory.arrayNode()
    JsonArrayBuilderContext(node, __builder.factory, __builder.mapper)
            .also { builder ->
                forEach { line ->
                    builder.pushContext().also { context ->
                        val objNode = context.factory.objectNode()
                        line.jsonify_TracingLine(JsonBuilderContext(objNode, context.factory, context.mapper), __registry)
                        context.nodeSetter(objNode)
                    }
                }
            }
    __builder.nodeSetter(node)
}

/**
 * Writes the three coordinates in alphabetical key order.
 */
public fun MavenCoordinates.jsonify_MavenCoordinates(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    __builder.put("artifactId", artifactId)
    __builder.put("groupId", groupId)
    __builder.put("version", version)
}

/**
 * mavenCoordinates is always passed an object node; mavenRepoUrl is a plain string.
 */
public fun DslRuntimeInfo.jsonify_DslRuntimeInfo(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    this.let { value ->
        __builder.putContext("mavenCoordinates").also { context ->
            val node = context.factory.objectNode()
            JsonBuilderContext(node, context.factory, context.mapper).also {
                value.mavenCoordinates?.run { jsonify_MavenCoordinates(it, __registry) }
            }
            context.nodeSetter(node)
        }
    }
    __builder.put("mavenRepoUrl", mavenRepoUrl)
}

/**
 * The experimentalOptIns array is attached before it is filled, and runtimeInfo is always passed
 * an object node.
 */
public fun DslEvaluationConfig.jsonify_DslEvaluationConfig(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    val arrayNode = __builder.__factory.arrayNode()
    __builder.__node.set<JsonNode>("experimentalOptIns", arrayNode)
    JsonArrayBuilderContext(arrayNode, __builder.__factory, __builder.__mapper)
            .also { builder ->
                experimentalOptIns.forEach {
                    builder.push(it)
                }
            }
    this.let { value ->
        __builder.putContext("runtimeInfo").also { context ->
            val node = context.factory.objectNode()
            JsonBuilderContext(node, context.factory, context.mapper).also {
                value.runtimeInfo?.run { jsonify_DslRuntimeInfo(it, __registry) }
            }
            context.nodeSetter(node)
        }
    }
}

/**
 * Allowed is a singleton; NotAllowed requires title, description and an actions list.
 */
fun JsonElement.parse_GeneralTriggeringState(context: CallContext): GeneralTriggeringState =
        this.asObject()["className"]?.asValue()?.stringValue()
                .let { className ->
                    when (className) {
                        "Allowed" -> GeneralTriggeringState.Allowed
                        "NotAllowed" -> {
                            val title = this.asObject()["title"]!!.asValue().stringValue()
                            val description = this.asObject()["description"]!!.asValue().stringValue()
                            val actions = this.asObject()["actions"]!!.parse_List_TriggeringStateAction(context)

                            GeneralTriggeringState.NotAllowed(title, description, actions)
                        }

                        null -> throw IllegalStateException("Class name is not found")
                        else -> throw IllegalStateException("Class name is not recognized")
                    }
                }

/**
 * Both keys are required; triggering is a tagged GeneralTriggeringState.
 */
fun JsonElement.parse_AutomationProjectState(context: CallContext): AutomationProjectState =
        AutomationProjectState(this.asObject()["disabledRepos"]!!.parse_List_String(context), this.asObject()["triggering"]!!.parse_GeneralTriggeringState(context))

/**
 * warningLimitReached is an optional int, and the other three limits are required booleans. The
 * arguments are positional.
 */
fun JsonElement.parse_AutomationCreditsInfoDTO(context: CallContext): AutomationCreditsInfoDTO =
        AutomationCreditsInfoDTO(this.asObject()["trafficLimitReached"]!!.asValue().boolValue(), this.asObject()["warningLimitReached"]?.asValue()?.intValue(), this.asObject()["hardLimitReached"]!!.asValue().boolValue(), this.asObject()["reserveLimitReached"]!!.asValue().boolValue())

/**
 * Reads a bare enum name through valueOf.
 */
fun JsonElement.parse_JobSubscriptionType(context: CallContext): JobSubscriptionType = JobSubscriptionType.valueOf(this.asValue().stringValue())

/**
 * type is an enum name, and the two flags are required booleans.
 */
fun JsonElement.parse_JobSubscriptionState(context: CallContext): JobSubscriptionState =
        JobSubscriptionState(this.asObject()["type"]!!.parse_JobSubscriptionType(context), this.asObject()["containsMyCommit"]!!.asValue().boolValue(), this.asObject()["runByMe"]!!.asValue().boolValue())

/**
 * Positional arguments: id, jobId, the project reference, state, archived, temporaryId.
 * temporaryId is the only optional field.
 */
fun JsonElement.parse_JobSubscription(context: CallContext): JobSubscription =
        JobSubscription(this.asObject()["id"]!!.asValue().stringValue(), this.asObject()["jobId"]!!.asValue().stringValue(), this.asObject()["project"]!!.parse_Ref_PR_Project(context), this.asObject()["state"]!!.parse_JobSubscriptionState(context), this.asObject()["archived"]!!.asValue().boolValue(), this.asObject()["temporaryId"]?.asValue()?.stringValue())

/**
 * A required reference resolved through the registry; the lambda parses the full object form.
 */
fun JsonElement.parse_Ref_JobSubscription(context: CallContext): Ref<JobSubscription> = context.registry.deserializeRef(this, context) { value: JsonElement, context: CallContext ->
    value.parse_JobSubscription(context)
}

/**
 * A reference is written as its selector() value, not as the full subscription.
 */
fun Ref<JobSubscription>.jsonify_Ref_JobSubscription(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.value(this.selector())

/**
 * Nullable variant that goes through tryDeserializeRef.
 */
fun JsonElement.parse_RefNullable_JobSubscription(context: CallContext): Ref<JobSubscription>? = context.registry.tryDeserializeRef(this, context) { value: JsonElement, context: CallContext ->
    value.parse_JobSubscription(context)
}

/**
 * Writes the constant name as a bare value.
 */
fun JobSubscriptionType.jsonify_JobSubscriptionType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.value(this.name)

/**
 * type goes into a putContext value slot as a bare enum name.
 */
fun JobSubscriptionState.jsonify_JobSubscriptionState(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
  __builder.put("containsMyCommit", this.containsMyCommit)
  __builder.put("runByMe", this.runByMe)
  (__builder.putContext("type")).also({ value -> this.type?.jsonify_JobSubscriptionType(value, __registry) })
}

/**
 * Reads a bare enum name through valueOf.
 */
fun JsonElement.parse_JobSubscriptionEventType(context: CallContext): JobSubscriptionEventType = JobSubscriptionEventType.valueOf(this.asValue().stringValue())

/**
 * allRuns, containsMyCommit and runByMe are each an event type enum, and all three are required.
 */
fun JsonElement.parse_JobSubscriptionConfiguration(context: CallContext): JobSubscriptionConfiguration =
        JobSubscriptionConfiguration(this.asObject()["allRuns"]!!.parse_JobSubscriptionEventType(context), this.asObject()["containsMyCommit"]!!.parse_JobSubscriptionEventType(context), this.asObject()["runByMe"]!!.parse_JobSubscriptionEventType(context))

/**
 * Same layout as JobSubscription, but with a config object and an enabled flag instead of state
 * and archived.
 */
fun JsonElement.parse_JobPersonalSubscription(context: CallContext): JobPersonalSubscription =
        JobPersonalSubscription(this.asObject()["id"]!!.asValue().stringValue(), this.asObject()["jobId"]!!.asValue().stringValue(), this.asObject()["project"]!!.parse_Ref_PR_Project(context), this.asObject()["config"]!!.parse_JobSubscriptionConfiguration(context), this.asObject()["enabled"]!!.asValue().boolValue(), this.asObject()["temporaryId"]?.asValue()?.stringValue())

/**
 * A required reference resolved through the registry.
 */
fun JsonElement.parse_Ref_JobPersonalSubscription(context: CallContext): Ref<JobPersonalSubscription> = context.registry.deserializeRef(this, context) { value: JsonElement, context: CallContext ->
    value.parse_JobPersonalSubscription(context)
}

/**
 * Writes the reference as its selector() value.
 */
fun Ref<JobPersonalSubscription>.jsonify_Ref_JobPersonalSubscription(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.value(this.selector())

/**
 * Nullable variant that goes through tryDeserializeRef.
 */
fun JsonElement.parse_RefNullable_JobPersonalSubscription(context: CallContext): Ref<JobPersonalSubscription>? = context.registry.tryDeserializeRef(this, context) { value: JsonElement, context: CallContext ->
    value.parse_JobPersonalSubscription(context)
}

/**
 * Writes the constant name as a bare value.
 */
fun JobSubscriptionEventType.jsonify_JobSubscriptionEventType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.value(this.name)


/**
 * Maps each element through parse_TriggeringStateAction.
 */
fun JsonElement.parse_List_TriggeringStateAction(context: CallContext): List<TriggeringStateAction> =
        this.asArray().elements().map({ value -> value.parse_TriggeringStateAction(context) })

// JSON parse and write helpers for job subscription,
// compute pool identifier, scope and form, and project reference types.
public fun JobSubscriptionConfiguration.jsonify_JobSubscriptionConfiguration(__builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry) {
    // putContext is called for each key before the null check, so each key's context is opened
    // whether or not its value is then written.
    val __r1 = __builder.putContext("allRuns")
    val __r2 = allRuns
    if (__r2 != null) {
        __r2.jsonify_JobSubscriptionEventType(__r1, __registry)
    }
    val __r3 = __builder.putContext("containsMyCommit")
    val __r4 = containsMyCommit
    if (__r4 != null) {
        __r4.jsonify_JobSubscriptionEventType(__r3, __registry)
    }
    val __r5 = __builder.putContext("runByMe")
    val __r6 = runByMe
    if (__r6 != null) {
        __r6.jsonify_JobSubscriptionEventType(__r5, __registry)
    }
}

/**
 * Id reads "id", and Key reads its string from "value". The "fieldName" and nested "key" that the
 * writer adds are not read.
 */
public fun JsonElement.parse_ComputePoolIdentifier(context: CallContext): ComputePoolIdentifier {
    val cls = this.asObject().get("className")?.asValue()?.stringValue()
    return when (cls) {
         "Id" -> {
            ComputePoolIdentifier.Id(this.asObject().get("id")!!.asValue().stringValue())
        }
         "Key" -> {
            ComputePoolIdentifier.Key(this.asObject().get("value")!!.asValue().stringValue())
        }
        null -> {
            throw IllegalStateException("Class name is not found")
        }
        else -> {
            throw IllegalStateException("Class name is not recognized")
        }
    }
}

/**
 * Both branches write fieldName. Key also writes a nested ComputePoolKey object under "key" and
 * the plain string under "value", which is the key parse_ComputePoolIdentifier reads.
 */
public fun ComputePoolIdentifier.jsonify_ComputePoolIdentifier(__builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry) {
    val cls = this::class.simpleName!!
    __builder.put("className", cls)
    when (this) {
         is ComputePoolIdentifier.Id -> {
            __builder.put("fieldName", fieldName)
            __builder.put("id", id)
        }
        is ComputePoolIdentifier.Key -> {
            __builder.put("fieldName", fieldName)
            val __r1 = __builder.putContext("key")
            run {
                val __r2 = __r1.factory.objectNode()
                val __r3 = JsonBuilderContext(__r2, __r1.factory, __r1.mapper)
                val __r4 = key
                if (__r4 != null) {
                    __r4.jsonify_ComputePoolKey(__r3, __registry)
                }
                __r1.nodeSetter(__r2)
            }
            __builder.put("value", value)
        }
    }
}

/**
 * Pushes the strings into a detached array and passes it to the builder afterwards.
 */
public fun Collection<String>.jsonify_Collection_String(__builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry) {
    run {
        val __r1 = __builder.factory.arrayNode()
        val __r2 = JsonArrayBuilderContext(__r1, __builder.factory, __builder.mapper)
        for (it: String in this@jsonify_Collection_String) {
            __r2.push(it)
        }
        __builder.nodeSetter(__r1)
    }
}

/**
 * Reads a bare enum name through valueOf.
 */
public fun JsonElement.parse_ComputePoolScope(context: CallContext): ComputePoolScope {
    return ComputePoolScope.valueOf(this.asValue().stringValue())
}

/**
 * Never returns null despite the nullable type; each element goes through parse_ProjectIdentifier.
 */
public fun JsonElement.parse_ListNullable_ProjectIdentifier(context: CallContext): List<ProjectIdentifier>? {
    return this.asArray().elements().map { it.parse_ProjectIdentifier(context) }
}

/**
 * name and scope are required and projects and description optional; the arguments are positional.
 */
public fun JsonElement.parse_ComputePoolFormDTO(context: CallContext): ComputePoolFormDTO {
    return ComputePoolFormDTO(this.asObject().get("name")!!.asValue().stringValue(), this.asObject()
            .get("scope")!!.let { it.parse_ComputePoolScope(context) },
            this.asObject().get("projects")?.let { it.parse_ListNullable_ProjectIdentifier(context) },
            this.asObject().get("description")?.asValue()?.stringValue())
}

/**
 * Writes the constant name as a bare value.
 */
public fun ComputePoolScope.jsonify_ComputePoolScope(__builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry) {
    __builder.value(this.name)
}

/**
 * description and projects are omitted when null. Each project identifier becomes an object in the
 * projects array, and scope goes into a value slot.
 */
public fun ComputePoolFormDTO.jsonify_ComputePoolFormDTO(__builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry) {
    val __r1 = description
    if (__r1 != null) {
        __builder.put("description", __r1)
    }
    __builder.put("name", name)
    run {
        val __r2 = projects
        if (__r2 != null) {
            val __r3 = __builder.__factory.arrayNode()
            __builder.__node.set<JsonNode>("projects", __r3)
            val __r4 = JsonArrayBuilderContext(__r3, __builder.__factory, __builder.__mapper)
            for (it: ProjectIdentifier in __r2) {
                val __r5 = __r4.pushContext()
                run {
                    val __r6 = __r5.factory.objectNode()
                    val __r7 = JsonBuilderContext(__r6, __r5.factory, __r5.mapper)
                    it.jsonify_ProjectIdentifier(__r7, __registry)
                    __r5.nodeSetter(__r6)
                }
            }
        }
    }
    val __r8 = __builder.putContext("scope")
    val __r9 = scope
    if (__r9 != null) {
        __r9.jsonify_ComputePoolScope(__r8, __registry)
    }
}

/**
 * mapNotNull drops the references the registry returned as null, so the list may be shorter than
 * the array.
 */
public fun JsonElement.parse_List_Ref_PR_Project(context: CallContext): List<Ref<PR_Project>> {
    return this.asArray().elements().mapNotNull { it.parse_RefNullable_PR_Project(context) }
}

// JSON parsing and serialization helpers for compute pool DTOs, their change events,
// project configurations and states.
fun JsonElement.parse_ComputePoolDTO(context: CallContext) : circlet.pipelines.api.ComputePoolDTO {
    // id, description and created are optional; key, name, scope, projects, connectedByDefault and
    // defaultPriority are required. created is a long converted with aDateTime.
    val id: kotlin.String? = asObject().get("id")?.asValue()?.stringValue()
    val `key`: circlet.pipelines.common.api.ComputePoolKey = asObject()[
            "key"]!!
        .parse_ComputePoolKey(context)
    val `name`: kotlin.String = asObject()["name"]!!.asValue().stringValue()
    val description: kotlin.String? = asObject().get("description")?.asValue()?.stringValue()
    val scope: circlet.pipelines.common.api.ComputePoolScope = asObject()["scope"]!!
        .parse_ComputePoolScope(context)
    // Goes through parse_List_Ref_PR_Project, so null references are dropped.
    val projects = asObject()[
            "projects"]!!
        .parse_List_Ref_PR_Project(context)
    val created: circlet.platform.api.KotlinXDateTime? = asObject().get("created")
        ?.let { it.asValue()?.longValue()!!.aDateTime() }
    val connectedByDefault: kotlin.Boolean = asObject()["connectedByDefault"]!!.asValue().boolValue()
    val defaultPriority: kotlin.Int = asObject()["defaultPriority"]!!.asValue().intValue()
    return ComputePoolDTO(
        id = id,
        key = key,
        name = name,
        description = description,
        scope = scope,
        projects = projects,
        created = created,
        connectedByDefault = connectedByDefault,
        defaultPriority = defaultPriority,
    )
}

/**
 * Updated carries the new pool under "newValue"; NotAccessible is a field-less singleton.
 */
fun JsonElement.parse_ComputePoolChangedEvent(context: CallContext) : circlet.pipelines.api.ComputePoolChangedEvent =
        when (asObject().get("className")?.asValue()?.stringValue()) {
            "Updated" -> circlet.pipelines.api.ComputePoolChangedEvent.Updated(
                    asObject()["newValue"]!!.parse_ComputePoolDTO(context)
                )
            "NotAccessible" -> circlet.pipelines.api.ComputePoolChangedEvent.NotAccessible
            null -> error("Class name is not found")
            else -> error("Class name is not recognized")
        }

/**
 * Maps each element through parse_ComputePoolDTO.
 */
fun JsonElement.parse_List_ComputePoolDTO(context: CallContext) : kotlin.collections.List<circlet.pipelines.api.ComputePoolDTO>
        = asArray().elements().map { it.parse_ComputePoolDTO(context) }

/**
 * Three required fields: the pool key object, the connected flag and the priority int.
 */
fun JsonElement.parse_ComputePoolProjectConfigurationItemDTO(context: CallContext) : circlet.pipelines.api.ComputePoolProjectConfigurationItemDTO {
    val computePoolKey: circlet.pipelines.common.api.ComputePoolKey = asObject()[
            "computePoolKey"]!!
        .parse_ComputePoolKey(context)
    val connected: kotlin.Boolean = asObject()["connected"]!!.asValue().boolValue()
    val priority: kotlin.Int = asObject()["priority"]!!.asValue().intValue()
    return ComputePoolProjectConfigurationItemDTO(
        computePoolKey = computePoolKey,
        connected = connected,
        priority = priority,
    )
}

/**
 * Maps each element through parse_ComputePoolProjectConfigurationItemDTO.
 */
fun JsonElement.parse_List_ComputePoolProjectConfigurationItemDTO(context: CallContext) : kotlin.collections.List<circlet.pipelines.api.ComputePoolProjectConfigurationItemDTO>
        = asArray().elements().map { it.parse_ComputePoolProjectConfigurationItemDTO(context) }

/**
 * pools is a required array, which may be empty.
 */
fun JsonElement.parse_ComputePoolProjectConfigurationDTO(context: CallContext) : circlet.pipelines.api.ComputePoolProjectConfigurationDTO {
    val pools: kotlin.collections.List<circlet.pipelines.api.ComputePoolProjectConfigurationItemDTO> = asObject()[
            "pools"]!!
        .parse_List_ComputePoolProjectConfigurationItemDTO(context)
    return ComputePoolProjectConfigurationDTO(
        pools = pools,
    )
}

/**
 * computePoolKey is opened as an object in every case; connected and priority are plain values.
 */
fun ComputePoolProjectConfigurationItemDTO.jsonify_ComputePoolProjectConfigurationItemDTO(__builder: runtime.json.JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        "computePoolKey".putValue {
            value {
                this@jsonify_ComputePoolProjectConfigurationItemDTO.computePoolKey
                    ?.jsonify_ComputePoolKey(this, __registry)
            }
        }
        put("connected", this@jsonify_ComputePoolProjectConfigurationItemDTO.connected)
        put("priority", this@jsonify_ComputePoolProjectConfigurationItemDTO.priority)
    }
}

/**
 * Each pool item becomes a nested object in the "pools" array.
 */
fun ComputePoolProjectConfigurationDTO.jsonify_ComputePoolProjectConfigurationDTO(__builder: runtime.json.JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        "pools".putArray {
            for (it in this@jsonify_ComputePoolProjectConfigurationDTO.pools) {
                pushValue {
                    value {
                        it.jsonify_ComputePoolProjectConfigurationItemDTO(this, __registry)
                    }
                }
            }
        }
    }
}

/**
 * Top-level array of pool items, each written as an object.
 */
fun kotlin.collections.List<circlet.pipelines.api.ComputePoolProjectConfigurationItemDTO>.jsonify_List_ComputePoolProjectConfigurationItemDTO(__builder: runtime.json.JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.array {
        for (it in this@jsonify_List_ComputePoolProjectConfigurationItemDTO) {
            pushValue {
                value {
                    it.jsonify_ComputePoolProjectConfigurationItemDTO(this, __registry)
                }
            }
        }
    }
}

/**
 * Two required fields, the same pair ComputePoolDTO also carries.
 */
fun JsonElement.parse_ComputePoolStateDTO(context: CallContext) : circlet.pipelines.api.ComputePoolStateDTO {
    val connectedByDefault: kotlin.Boolean = asObject()["connectedByDefault"]!!.asValue().boolValue()
    val defaultPriority: kotlin.Int = asObject()["defaultPriority"]!!.asValue().intValue()
    return ComputePoolStateDTO(
        connectedByDefault = connectedByDefault,
        defaultPriority = defaultPriority,
    )
}

/**
 * run makes the builder the innermost receiver, so the qualified this refers to the DTO's fields.
 */
fun ComputePoolStateDTO.jsonify_ComputePoolStateDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.run {
    put("connectedByDefault", this@jsonify_ComputePoolStateDTO.connectedByDefault)
    put("defaultPriority", this@jsonify_ComputePoolStateDTO.defaultPriority)
}

/**
 * host and mapping are required strings.
 */
fun JsonElement.parse_DockerExtraHost(context: CallContext): DockerExtraHost = DockerExtraHost(asObject()["host"]!!.asValue().stringValue(), asObject()["mapping"]!!.asValue().stringValue())

fun JsonElement.parse_List_DockerExtraHost(context: CallContext): List<DockerExtraHost> = asArray().elements().map { it.parse_DockerExtraHost(context) }

/**
 * dockerImage and extraHosts are required and passed positionally.
 */
fun JsonElement.parse_WorkersConfigDTO(context: CallContext): WorkersConfigDTO = WorkersConfigDTO(asObject()["dockerImage"]!!.asValue().stringValue(), asObject()["extraHosts"]!!.parse_List_DockerExtraHost(context))

fun DockerExtraHost.jsonify_DockerExtraHost(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.run {
    put("host", this@jsonify_DockerExtraHost.host)
    put("mapping", this@jsonify_DockerExtraHost.mapping)
}

/**
 * dockerImage is a plain value, and each extra host becomes an object in the array.
 */
fun WorkersConfigDTO.jsonify_WorkersConfigDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.run {
    put("dockerImage", this@jsonify_WorkersConfigDTO.dockerImage)
    "extraHosts".putArray {
        this@jsonify_WorkersConfigDTO.extraHosts.forEach {
            pushValue { value { it.jsonify_DockerExtraHost(this, __registry) } }
        }
    }
}

/**
 * Maps each element through parse_ProjectIdentifier.
 */
fun JsonElement.parse_List_ProjectIdentifier(context: CallContext): List<ProjectIdentifier> = asArray().elements().map { it.parse_ProjectIdentifier(context) }

/**
 * Each identifier becomes a nested object in the array.
 */
fun List<ProjectIdentifier>.jsonify_List_ProjectIdentifier(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.run {
    array {
        this@jsonify_List_ProjectIdentifier.forEach {
            pushValue { value { it.jsonify_ProjectIdentifier(this, __registry) } }
        }
    }
}

/**
 * Each tag becomes a nested object in the array.
 */
fun List<WorkerTagDTO>.jsonify_List_WorkerTagDTO(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.run {
    array {
        this@jsonify_List_WorkerTagDTO.forEach {
            pushValue { value { it.jsonify_WorkerTagDTO(this, __registry) } }
        }
    }
}

// Enums are transferred by their constant name.
fun JsonElement.parse_WorkerOSType(context: CallContext): WorkerOSType = WorkerOSType.valueOf(asValue().stringValue())

/**
 * Strict variant: valueOf throws for any unknown OS name, unlike parse_WorkerOSTypeNullable.
 */
fun JsonElement.parse_List_WorkerOSType(context: CallContext): List<WorkerOSType> = asArray().elements().map { it.parse_WorkerOSType(context) }

/**
 * Each OS type is pushed as a bare enum name with no object wrapper.
 */
fun List<WorkerOSType>.jsonify_List_WorkerOSType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.run {
    array {
        this@jsonify_List_WorkerOSType.forEach {
            pushValue { it.jsonify_WorkerOSType(this, __registry) }
        }
    }
}

/**
 * Reads a bare enum name through valueOf.
 */
fun JsonElement.parse_VersionStatus(context: CallContext): VersionStatus = VersionStatus.valueOf(asValue().stringValue())

/**
 * Writes the constant name as a bare value.
 */
fun VersionStatus.jsonify_VersionStatus(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}

/**
 * The outer when groups "Project" and null into one branch, and the inner when splits them again:
 * null gives the not-found error and Project reads the project identifier. OrganizationOnly is a
 * singleton, and any other name is unrecognised.
 */
fun JsonElement.parse_WorkerScopeFilter(context: CallContext): WorkerScopeFilter =
    when (val name = this.asObject()["className"]?.asValue()?.stringValue()) {
        "Project", null -> when (name) {
            null -> error("Class name is not found")
            "Project" -> WorkerScopeFilter.Project(this.asObject()["project"]!!.parse_ProjectIdentifier(context))
            else -> error("Class name is not recognized")
        }
        "OrganizationOnly" -> WorkerScopeFilter.OrganizationOnly
        else -> error("Class name is not recognized")
    }

fun JsonElement.parse_List_WorkerScopeFilter(context: CallContext): List<WorkerScopeFilter> =
    this.asArray().elements().map { it.parse_WorkerScopeFilter(context) }

/**
 * Project writes its identifier as a nested object; OrganizationOnly writes only className.
 */
fun WorkerScopeFilter.jsonify_WorkerScopeFilter(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("className", this::class.simpleName!!)
    when (this) {
        is WorkerScopeFilter.OrganizationOnly -> {}
        is WorkerScopeFilter.Project -> {
            __builder.putValue("project") {
                value {
                    this@jsonify_WorkerScopeFilter.project?.let {                    it.jsonify_ProjectIdentifier(this, __registry)                }
                }
            }
        }
    }    
}

/**
 * Each filter becomes a nested object in the array.
 */
fun List<WorkerScopeFilter>.jsonify_List_WorkerScopeFilter(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.array {
        for (item in this@jsonify_List_WorkerScopeFilter) {
            pushValue {
                value {
                    item.jsonify_WorkerScopeFilter(this, __registry)
                }
            }
        }
    }
}

/**
 * Same grouping as parse_WorkerScopeFilter. Name and AccessTime both carry a sort order under
 * "sort".
 */
fun JsonElement.parse_WorkerSortOrder(context: CallContext): WorkerSortOrder =
    when (val name = this.asObject()["className"]?.asValue()?.stringValue()) {
        "Name", null -> when (name) {
            null -> error("Class name is not found")
            "Name" -> WorkerSortOrder.Name(this.asObject()["sort"]!!.parse_SortOrderType(context))
            else -> error("Class name is not recognized")
        }
        "AccessTime" -> WorkerSortOrder.AccessTime(this.asObject()["sort"]!!.parse_SortOrderType(context))
        else -> error("Class name is not recognized")
    }

/**
 * Both subtypes write sort as a bare enum name in a value slot.
 */
fun WorkerSortOrder.jsonify_WorkerSortOrder(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("className", this::class.simpleName!!)
    when (this) {
        is WorkerSortOrder.Name -> {
            __builder.putValue("sort") {
                this@jsonify_WorkerSortOrder.sort?.let {                    it.jsonify_SortOrderType(this, __registry)                }
            }
        }
        is WorkerSortOrder.AccessTime -> {
            __builder.putValue("sort") {
                this@jsonify_WorkerSortOrder.sort?.let {                    it.jsonify_SortOrderType(this, __registry)                }
            }
        }
    }    
}

/**
 * next and data are required and totalCount is optional.
 */
fun JsonElement.parse_Batch_String(context: CallContext): Batch<String> =
    Batch<String>(
        next = this.asObject()["next"]!!.asValue().stringValue(),
        totalCount = this.asObject()["totalCount"]?.asValue()?.intValue(),
        data = this.asObject()["data"]!!.parse_List_String(context))

/**
 * The strings are pushed straight into the data array, which is attached to the object before it
 * is filled.
 */
fun Batch<String>.jsonify_Batch_String(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val dataArrNode = __builder.__factory.arrayNode()
    __builder.__node.set<JsonNode>("data", dataArrNode)
    val dataArrBuilder = JsonArrayBuilderContext(dataArrNode, __builder.__factory, __builder.__mapper)
    for (item in data) {
            dataArrBuilder.push(item)
    }
    __builder.put("next", next)
    totalCount?.let { totalCount ->__builder.put("totalCount", totalCount) }
}

/**
 * The event wraps one worker under the key "worker".
 */
fun JsonElement.parse_WorkerChangedEvent(context: CallContext): WorkerChangedEvent =
    WorkerChangedEvent(worker = this.asObject()["worker"]!!.parse_WorkerDTO(context))

/**
 * Reads a bare enum name through valueOf.
 */
fun JsonElement.parse_ArtifactUsageType(context: CallContext): ArtifactUsageType =
    ArtifactUsageType.valueOf(this.asValue().stringValue())

/**
 * Writes the constant name as a bare value.
 */
fun ArtifactUsageType.jsonify_ArtifactUsageType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(this.name)
}

/**
 * The registry deserialises PackageType from the object, instead of this function reading fields.
 */
fun JsonElement.parse_PackageType(context: CallContext): PackageType =
    context.registry.deserialize<PackageType>(this.asObject(), context)

/**
 * Nullable variant that goes through tryDeserialize.
 */
fun JsonElement.parse_ES_PackageRepositorySettingsNullable(context: CallContext): ES_PackageRepositorySettings? =
    context.registry.tryDeserialize<ES_PackageRepositorySettings>(this.asObject(), context)

/**
 * Reads a bare enum name through valueOf.
 */
fun JsonElement.parse_PackageRepositoryMode(context: CallContext): PackageRepositoryMode =
    PackageRepositoryMode.valueOf(this.asValue().stringValue())

// JSON readers and writers for job subscriptions, remaining-time estimates, notification defaults
// and the automation job feed channel info.

fun JobSubscription.jsonify_JobSubscription(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // arenaId is written although parse_JobSubscription does not read it. project is written as
    // its selector() value, state always receives an object node, and temporaryId is written only
    // when non-null.
    builder.put("archived", archived)
    builder.put("arenaId", arenaId)
    builder.put("id", id)
    builder.put("jobId", jobId)
    builder.put("project", project?.selector())
    val `state$objectNodeSetter` = builder.putContext("state")
    val `state$objectNode` = `state$objectNodeSetter`.factory.objectNode()
    val `state$objectBuilder` = JsonBuilderContext(`state$objectNode`, `state$objectNodeSetter`.factory, `state$objectNodeSetter`.mapper)
    state?.let { value -> value!!.jsonify_JobSubscriptionState(`state$objectBuilder`, registry) }
    `state$objectNodeSetter`.nodeSetter.invoke(`state$objectNode`)
    if (temporaryId != null) builder.put("temporaryId", temporaryId)
}

/**
 * executionId is a plain value, and newTime always receives an object node.
 */
fun RemainTimeDTO.jsonify_RemainTimeDTO(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("executionId", executionId)
    val `newTime$objectNodeSetter` = builder.putContext("newTime")
    val `newTime$objectNode` = `newTime$objectNodeSetter`.factory.objectNode()
    val `newTime$objectBuilder` = JsonBuilderContext(`newTime$objectNode`, `newTime$objectNodeSetter`.factory, `newTime$objectNodeSetter`.mapper)
    newTime?.let { value -> value!!.jsonify_EstimationDTO(`newTime$objectBuilder`, registry) }
    `newTime$objectNodeSetter`.nodeSetter.invoke(`newTime$objectNode`)
}

/**
 * No field is read, so any JSON element parses to a fresh channel type instance.
 */
fun JsonElement.parse_AutomationJobFeedChannelType(context: CallContext): AutomationJobFeedChannelType {
    return AutomationJobFeedChannelType()
}

/**
 * Writes no keys, matching the parser, which reads none.
 */
fun AutomationJobFeedChannelType.jsonify_AutomationJobFeedChannelType(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Reads a bare enum name through valueOf.
 */
fun JsonElement.parse_NotificationFilter(context: CallContext): NotificationFilter {
    return NotificationFilter.valueOf(this.asValue().stringValue())
}

/**
 * Reads a bare enum name through valueOf.
 */
fun JsonElement.parse_M2EmailNotificationType(context: CallContext): M2EmailNotificationType {
    return M2EmailNotificationType.valueOf(this.asValue().stringValue())
}

/**
 * subscribed and threadsSubscribed are optional booleans. filter, push and email are required: the
 * !! after each optional lookup turns a missing key into NullPointerException.
 */
fun JsonElement.parse_ChannelSpecificDefaults(context: CallContext): ChannelSpecificDefaults {
    val subscribed = this!!.let { fieldObj -> fieldObj.asObject().get("subscribed")?.let { fieldObj -> fieldObj.asValue()?.let { fieldObj -> fieldObj.boolValue() } } }
    val filter = this!!.let { fieldObj -> fieldObj.asObject().get("filter")?.let { it.parse_NotificationFilter(context) } }!!
    val push = this!!.let { fieldObj -> fieldObj.asObject().get("push")?.let { it } }!!.asValue().boolValue()
    val email = this!!.let { fieldObj -> fieldObj.asObject().get("email")?.let { it.parse_M2EmailNotificationType(context) } }!!
    val threadsSubscribed = this!!.let { fieldObj -> fieldObj.asObject().get("threadsSubscribed")?.let { fieldObj -> fieldObj.asValue()?.let { fieldObj -> fieldObj.boolValue() } } }
    return ChannelSpecificDefaults(
        subscribed = subscribed,
        filter = filter,
        push = push,
        email = email,
        threadsSubscribed = threadsSubscribed
    )
}

fun M2EmailNotificationType.jsonify_M2EmailNotificationType(builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(this.name)
}

fun NotificationFilter.jsonify_NotificationFilter(builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(this.name)
}

/**
 * email and filter go into value slots, push is written every time, and the two optional flags
 * only when non-null.
 */
fun ChannelSpecificDefaults.jsonify_ChannelSpecificDefaults(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    val `email$valueBuilder` = builder.putContext("email")
    email?.let { value -> value!!.jsonify_M2EmailNotificationType(`email$valueBuilder`, registry) }
    val `filter$valueBuilder` = builder.putContext("filter")
    filter?.let { value -> value!!.jsonify_NotificationFilter(`filter$valueBuilder`, registry) }
    builder.put("push", push)
    if (subscribed != null) builder.put("subscribed", subscribed)
    if (threadsSubscribed != null) builder.put("threadsSubscribed", threadsSubscribed)
}

/**
 * jobSubscription, jobName and notificationDefaults are required; repoName is optional.
 */
fun JsonElement.parse_M2ChannelAutomationJobFeedInfo(context: CallContext): M2ChannelAutomationJobFeedInfo {
    val jobSubscription = this!!.let { fieldObj -> fieldObj.asObject().get("jobSubscription")?.let { it.parse_Ref_JobSubscription(context) } }!!
    val jobName = this!!.let { fieldObj -> fieldObj.asObject().get("jobName")?.let { it } }!!.asValue().stringValue()
    val repoName = this!!.let { fieldObj -> fieldObj.asObject().get("repoName")?.let { fieldObj -> fieldObj.asValue()?.let { fieldObj -> fieldObj.stringValue() } } }
    val notificationDefaults = this!!.let { fieldObj -> fieldObj.asObject().get("notificationDefaults")?.let { it.parse_ChannelSpecificDefaults(context) } }!!
    return M2ChannelAutomationJobFeedInfo(
        jobSubscription = jobSubscription,
        jobName = jobName,
        repoName = repoName,
        notificationDefaults = notificationDefaults
    )
}

/**
 * showInContactListByDefault, canHavePinnedMessages and canHaveThreads are written from the
 * object's properties, though parse_M2ChannelAutomationJobFeedInfo does not read them back.
 */
fun M2ChannelAutomationJobFeedInfo.jsonify_M2ChannelAutomationJobFeedInfo(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("jobName", jobName)
    builder.put("jobSubscription", jobSubscription?.selector())
    val `notificationDefaults$objectNodeSetter` = builder.putContext("notificationDefaults")
    val `notificationDefaults$objectNode` = `notificationDefaults$objectNodeSetter`.factory.objectNode()
    val `notificationDefaults$objectBuilder` = JsonBuilderContext(`notificationDefaults$objectNode`, `notificationDefaults$objectNodeSetter`.factory, `notificationDefaults$objectNodeSetter`.mapper)
    notificationDefaults?.let { value -> value!!.jsonify_ChannelSpecificDefaults(`notificationDefaults$objectBuilder`, registry) }
    `notificationDefaults$objectNodeSetter`.nodeSetter.invoke(`notificationDefaults$objectNode`)
    if (repoName != null) builder.put("repoName", repoName)
    builder.put("showInContactListByDefault", showInContactListByDefault)
    builder.put("canHavePinnedMessages", canHavePinnedMessages)
    builder.put("canHaveThreads", canHaveThreads)
}

/**
 * principal, timestamp and method are required; timestamp is a long converted with aDateTime.
 */
fun JsonElement.parse_KMetaMod(context: CallContext): KMetaMod {
    val principal = this!!.let { fieldObj -> fieldObj.asObject().get("principal")?.let { it.parse_CPrincipal(context) } }!!
    val timestamp = this!!.let { fieldObj -> fieldObj.asObject().get("timestamp")?.let { it } }!!.asValue().longValue().aDateTime()
    val method = this!!.let { fieldObj -> fieldObj.asObject().get("method")?.let { it } }!!.asValue().stringValue()
    return KMetaMod(
        principal = principal,
        timestamp = timestamp,
        method = method
    )
}

fun JsonElement.parse_JobExecutionTrigger(context: CallContext): JobExecutionTrigger { 
    // Six trigger kinds are matched by simple name. Schedule is a singleton, Manual carries a
    // principal, the code-review triggers a reviewId, GitBranchDeleted a branch list and GitPush a
    // commit. reviewId is read as a string here but as a long in parse_TriggerDTO.
    val className = asObject().get("className")?.asValue()?.stringValue() ?: throw IllegalStateException("Class name is not found")
    when (className) { 
        "Manual" -> return JobExecutionTrigger.Manual(
            asObject().get("principal")!!.parse_CPrincipal(context)
        )
        "Schedule" -> return JobExecutionTrigger.Schedule
        "CodeReviewClosed" -> return JobExecutionTrigger.CodeReviewClosed(
            asObject().get("reviewId")!!.asValue().stringValue()
        )
        "CodeReviewOpened" -> return JobExecutionTrigger.CodeReviewOpened(
            asObject().get("reviewId")!!.asValue().stringValue()
        )
        "GitBranchDeleted" -> return JobExecutionTrigger.GitBranchDeleted(
            asObject().get("branches")!!.parse_List_String(context)
        )
        "GitPush" -> return JobExecutionTrigger.GitPush(
            asObject().get("commit")!!.asValue().stringValue()
        )
        else -> throw IllegalStateException("Class name is not recognized")
    }
}
/**
 * Lenient enum read: unknown names give null rather than an exception.
 */
fun JsonElement.parse_JobExecutionStatusNullable(context: CallContext): JobExecutionStatus? { 
    val name = asValue().stringValue()
    return if (JobExecutionStatus.values().map{it.name}.contains(name)) JobExecutionStatus.valueOf(name) else null
}
/**
 * A KMod holds an old and a new value. Each side is optional and goes through the lenient status
 * reader, so a missing or unknown status yields null on that side.
 */
fun JsonElement.parse_KMod_JobExecutionStatus(context: CallContext): KMod<JobExecutionStatus?> { 
    return KMod(
        asObject()["old"]?.let { element0 ->
            element0.parse_JobExecutionStatusNullable(context)
        },
        asObject()["new"]?.let { element0 ->
            element0.parse_JobExecutionStatusNullable(context)
        }
    )
}
/**
 * Reads a bare enum name through valueOf.
 */
fun JsonElement.parse_FailureConditionType(context: CallContext): FailureConditionType { 
    return FailureConditionType.valueOf(
        asValue().stringValue()
    )
}
/**
 * Never returns null despite the signature; an unknown element name throws.
 */
fun JsonElement.parse_ListNullable_FailureConditionType(context: CallContext): List<FailureConditionType>? { 
    return asArray().elements().map{element0 ->
        element0.parse_FailureConditionType(context)
    } 
}
/**
 * Each side is an optional array of failure condition names.
 */
fun JsonElement.parse_KMod_List_FailureConditionType(context: CallContext): KMod<List<FailureConditionType>?> { 
    return KMod(
        asObject()["old"]?.let { element0 ->
            element0.parse_ListNullable_FailureConditionType(context)
        },
        asObject()["new"]?.let { element0 ->
            element0.parse_ListNullable_FailureConditionType(context)
        }
    )
}
/**
 * Each side is an optional principal object.
 */
fun JsonElement.parse_KMod_CPrincipal(context: CallContext): KMod<CPrincipal?> { 
    return KMod(
        asObject()["old"]?.let { element0 ->
            element0.parse_CPrincipal(context)
        },
        asObject()["new"]?.let { element0 ->
            element0.parse_CPrincipal(context)
        }
    )
}
/**
 * Each side is an optional long converted with aDateTime.
 */
fun JsonElement.parse_KMod_ADateTime(context: CallContext): KMod<KotlinXDateTime?> { 
    return KMod(
        asObject()["old"]?.let { element0 ->
            element0.asValue()?.longValue()!!.aDateTime()
        },
        asObject()["new"]?.let { element0 ->
            element0.asValue()?.longValue()!!.aDateTime()
        }
    )
}
/**
 * meta, executionId, project, repositoryName, jobName, executionNumber, trigger and triggerTime
 * are required; the five KMod change fields are optional.
 */
fun JsonElement.parse_AutomationJobEvent(context: CallContext): AutomationJobEvent { 
    return AutomationJobEvent(
        asObject().get("meta")!!.parse_KMetaMod(context),
        asObject().get("executionId")!!.asValue().stringValue(),
        asObject().get("project")!!.parse_Ref_PR_Project(context),
        asObject().get("repositoryName")!!.asValue().stringValue(),
        asObject().get("jobName")!!.asValue().stringValue(),
        asObject().get("executionNumber")!!.asValue().longValue(),
        asObject().get("trigger")!!.parse_JobExecutionTrigger(context),
        asObject().get("triggerTime")!!.asValue().longValue().aDateTime(),
        asObject()["status"]?.let { element0 ->
            element0.parse_KMod_JobExecutionStatus(context)
        },
        asObject()["failureReasons"]?.let { element0 ->
            element0.parse_KMod_List_FailureConditionType(context)
        },
        asObject()["stoppedBy"]?.let { element0 ->
            element0.parse_KMod_CPrincipal(context)
        },
        asObject()["startTime"]?.let { element0 ->
            element0.parse_KMod_ADateTime(context)
        },
        asObject()["endTime"]?.let { element0 ->
            element0.parse_KMod_ADateTime(context)
        }
    )
}
/**
 * Writes new before old, each as millis and only when present.
 */
fun KMod<KotlinXDateTime?>.jsonify_KMod_ADateTime(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    new?.let { value0 ->
        __builder.put("new", value0.millis)
    }
    old?.let { value0 ->
        __builder.put("old", value0.millis)
    }
}
/**
 * Writes the constant name as a bare value.
 */
fun FailureConditionType.jsonify_FailureConditionType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) { 
    __builder.value(name)
}
/**
 * Each side is written as an array of bare enum names and is skipped entirely when null.
 */
fun KMod<List<FailureConditionType>?>.jsonify_KMod_List_FailureConditionType(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    new?.let { value0 ->
        __builder.putArray("new") {
            value0.forEach { item0 ->
                item0.jsonify_FailureConditionType(pushContext(), __registry)
            }
        }
    }
    old?.let { value0 ->
        __builder.putArray("old") {
            value0.forEach { item0 ->
                item0.jsonify_FailureConditionType(pushContext(), __registry)
            }
        }
    }
}

/**
 * Writes the constant name as a bare value.
 */
public fun JobExecutionStatus.jsonify_JobExecutionStatus(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    val obj = this
    __builder.value(obj.name)
}

/**
 * timestamp is written as millis behind a !!, so a null timestamp throws NullPointerException.
 */
public fun KMetaMod.jsonify_KMetaMod(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val obj = this
    __builder.put("method", obj.method)
    // The "principal" object is always written, empty when there is no principal
    __builder.putValue("principal") {
        value {
            val principal = obj.principal
            if (principal != null) {
                principal.jsonify_CPrincipal(this, __registry)
            }
        }
    }
    __builder.put("timestamp", obj.timestamp!!.millis)
}

/**
 * new and old go into value slots as bare enum names, and each is skipped when null.
 */
public fun KMod<JobExecutionStatus?>.jsonify_KMod_JobExecutionStatus(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val obj = this
    obj.new?.let {
        __builder.putValue("new") {
            it.jsonify_JobExecutionStatus(this, __registry)
        }
    }
    obj.old?.let {
        __builder.putValue("old") {
            it.jsonify_JobExecutionStatus(this, __registry)
        }
    }
}

/**
 * Each side is written as a nested principal object, only when present.
 */
public fun KMod<CPrincipal?>.jsonify_KMod_CPrincipal(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val obj = this
    obj.new?.let {
        __builder.putValue("new") {
            value {
                it.jsonify_CPrincipal(this, __registry)
            }
        }
    }
    obj.old?.let {
        __builder.putValue("old") {
            value {
                it.jsonify_CPrincipal(this, __registry)
            }
        }
    }
}

/**
 * The branches write the fields that parse_JobExecutionTrigger reads for the same names; Schedule
 * writes nothing beyond className.
 */
public fun JobExecutionTrigger.jsonify_JobExecutionTrigger(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val obj = this
    // The subclass name tells readers which trigger fields follow
    __builder.put("className", obj::class.simpleName!!)
    when (obj) {
        is JobExecutionTrigger.Schedule -> {
        }
        is JobExecutionTrigger.Manual -> {
            __builder.putValue("principal") {
                value {
                    val principal = obj.principal
                    if (principal != null) {
                        principal.jsonify_CPrincipal(this, __registry)
                    }
                }
            }
        }
        is JobExecutionTrigger.GitPush -> {
            __builder.put("commit", obj.commit)
        }
        is JobExecutionTrigger.GitBranchDeleted -> {
            __builder.putArray("branches") {
                obj.branches.forEach {
                    push(it)
                }
            }
        }
        is JobExecutionTrigger.CodeReviewOpened -> {
            __builder.put("reviewId", obj.reviewId)
        }
        is JobExecutionTrigger.CodeReviewClosed -> {
            __builder.put("reviewId", obj.reviewId)
        }
    }
}

/**
 * Keys are written in alphabetical order. The KMod fields are skipped when null.
 */
fun AutomationJobEvent.jsonify_AutomationJobEvent(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.apply {
        endTime?.let { endTime ->
            "endTime".putValue { value { endTime.jsonify_KMod_ADateTime(this, __registry) } }
        }

        put("executionId", executionId)

        put("executionNumber", executionNumber)

        failureReasons?.let { failureReasons ->
            "failureReasons".putValue { value { failureReasons.jsonify_KMod_List_FailureConditionType(this, __registry) } }
        }

        put("jobName", jobName)

        // "meta" is always written; it stays an empty object when there is no meta
        "meta".putValue { value { meta?.let { it.jsonify_KMetaMod(this, __registry) } } }

        put("project", project?.selector())

        put("repositoryName", repositoryName)

        startTime?.let { startTime ->
            "startTime".putValue { value { startTime.jsonify_KMod_ADateTime(this, __registry) } }
        }

        status?.let { status ->
            "status".putValue { value { status.jsonify_KMod_JobExecutionStatus(this, __registry) } }
        }

        stoppedBy?.let { stoppedBy ->
            "stoppedBy".putValue { value { stoppedBy.jsonify_KMod_CPrincipal(this, __registry) } }
        }

        // "trigger" is always written; it stays an empty object when there is no trigger
        "trigger".putValue { value { trigger?.let { it.jsonify_JobExecutionTrigger(this, __registry) } } }

        // triggerTime is written as millis behind a !!, so a null triggerTime throws
        // NullPointerException.
        put("triggerTime", triggerTime!!.millis)
    }
}

/**
 * projects is required and drops null references; repositoryName, branchSpec and jobs are
 * optional.
 */
fun JsonElement.parse_AutomationJobSubscriptionFilter(context: CallContext): AutomationJobSubscriptionFilter = AutomationJobSubscriptionFilter(
        asObject()["projects"]!!.parse_List_Ref_PR_Project(context),
        asObject()["repositoryName"]?.asValue()?.stringValue(),
    asObject()["branchSpec"]?.let { it.parse_ListNullable_String(context) },
    asObject()["jobs"]?.let { it.parse_ListNullable_String(context) })

/**
 * projects is written as the references' selector() values; the optional lists are left out when
 * null.
 */
fun AutomationJobSubscriptionFilter.jsonify_AutomationJobSubscriptionFilter(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.apply {
        branchSpec?.let { branchSpec ->
            "branchSpec".putArray { branchSpec.forEach { push(it) } }
        }
        jobs?.let { jobs ->
            "jobs".putArray { jobs.forEach { push(it) } }
        }
        "projects".putArray { projects.forEach { push(it.selector()) } }
        repositoryName?.let { put("repositoryName", it) }
    }
}

/**
 * All four fields are optional, and projects is read as plain strings rather than references.
 */
fun JsonElement.parse_AutomationJobSubscriptionFilterIn(context: CallContext): AutomationJobSubscriptionFilterIn = AutomationJobSubscriptionFilterIn(
    asObject()["projects"]?.let { it.parse_ListNullable_String(context) },
    asObject()["repositoryName"]?.asValue()?.stringValue(),
    asObject()["branchSpec"]?.let { it.parse_ListNullable_String(context) },
    asObject()["jobs"]?.let { it.parse_ListNullable_String(context) })

/**
 * Each optional list becomes an array only when it is non-null, and repositoryName likewise.
 */
fun AutomationJobSubscriptionFilterIn.jsonify_AutomationJobSubscriptionFilterIn(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {

    branchSpec?.let { elements ->
        val objectListNode = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("branchSpec", objectListNode)
        val arrayNodeBuilder = JsonArrayBuilderContext(objectListNode, __builder.__factory, __builder.__mapper)
        elements.forEach {
            arrayNodeBuilder.push(it)
        }
    }

    jobs?.let { elements ->
        val objectListNode = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("jobs", objectListNode)
        val arrayNodeBuilder = JsonArrayBuilderContext(objectListNode, __builder.__factory, __builder.__mapper)
        elements.forEach {
            arrayNodeBuilder.push(it)
        }
    }

    projects?.let { elements ->
        val objectListNode = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("projects", objectListNode)
        val arrayNodeBuilder = JsonArrayBuilderContext(objectListNode, __builder.__factory, __builder.__mapper)
        elements.forEach {
            arrayNodeBuilder.push(it)
        }
    }

    repositoryName?.let { elements ->
        __builder.put("repositoryName", elements)
    }
}

/**
 * All three fields are required; projectRef is a project reference.
 */
fun JsonElement.parse_AutomationJobExecutionUnfurlDetails(context: CallContext): AutomationJobExecutionUnfurlDetails = AutomationJobExecutionUnfurlDetails(
    jobExecutionId = asObject()["jobExecutionId"]!!.asValue().stringValue(),
    projectRef = asObject()["projectRef"]!!.parse_Ref_PR_Project(context),
    repoName = asObject()["repoName"]!!.asValue().stringValue(),
)

/**
 * projectRef is written as its selector() value; the other two fields are plain strings.
 */
fun AutomationJobExecutionUnfurlDetails.jsonify_AutomationJobExecutionUnfurlDetails(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("jobExecutionId", jobExecutionId)
    __builder.put("projectRef", projectRef?.selector())
    __builder.put("repoName", repoName)
}

// Unknown names yield null instead of failing.
fun JsonElement.parse_JobExecutionDisplayStatusNullable(context: CallContext): JobExecutionDisplayStatus? {
    // The name is checked against the constants before valueOf, so no exception is raised for
    // unknown names.
    val value = asValue().stringValue()
    return if (JobExecutionDisplayStatus.values().map { it.name }.contains(value)) JobExecutionDisplayStatus.valueOf(value) else null
}

/**
 * Same lenient pattern, for JobTriggerType.
 */
fun JsonElement.parse_JobTriggerTypeNullable(context: CallContext): JobTriggerType? {
    val value = asValue().stringValue()
    return if (JobTriggerType.values().map { it.name }.contains(value)) JobTriggerType.valueOf(value) else null
}

/**
 * The two filters use the lenient readers, so an unknown name becomes null. branch is optional and
 * parsed as a Branch object.
 */
fun JsonElement.parse_AutomationJobUnfurlDetails(context: CallContext): AutomationJobUnfurlDetails = AutomationJobUnfurlDetails(
    jobId = asObject()["jobId"]!!.asValue().stringValue(),
    jobName = asObject()["jobName"]!!.asValue().stringValue(),
    projectRef = asObject()["projectRef"]!!.parse_Ref_PR_Project(context),
    repoName = asObject()["repoName"]!!.asValue().stringValue(),
    jobExecutionDisplayStatusFilter = asObject()["jobExecutionDisplayStatusFilter"]?.let { it.parse_JobExecutionDisplayStatusNullable(context) },
    jobTriggerFilter = asObject()["jobTriggerFilter"]?.let { it.parse_JobTriggerTypeNullable(context) },
    branch = asObject()["branch"]?.let { it.parse_Branch(context) },
)

/**
 * branch is written as a nested object and the two filters as bare enum names in value slots, each
 * only when present.
 */
fun AutomationJobUnfurlDetails.jsonify_AutomationJobUnfurlDetails(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    branch?.let {
        // The branch is written as a nested object
        val valueBuilder = __builder.putContext("branch")
        val objNode = valueBuilder.factory.objectNode()
        it.jsonify_Branch(JsonBuilderContext(objNode, valueBuilder.factory, valueBuilder.mapper), __registry)
        valueBuilder.nodeSetter.invoke(objNode)
    }
    jobExecutionDisplayStatusFilter?.let { it.jsonify_JobExecutionDisplayStatus(__builder.putContext("jobExecutionDisplayStatusFilter"), __registry) }

    __builder.put("jobId", jobId)
    __builder.put("jobName", jobName)

    jobTriggerFilter?.let { it.jsonify_JobTriggerType(__builder.putContext("jobTriggerFilter"), __registry) }

    __builder.put("projectRef", projectRef?.selector())
    __builder.put("repoName", repoName)
}
