package circlet.pipelines.api.impl

import circlet.pipelines.api.DeclaredParameterDTO
import circlet.pipelines.api.EstimationDTO
import circlet.pipelines.api.ExecutionStatusChangedEvent
import circlet.pipelines.api.FailureConditionDTO
import circlet.pipelines.api.JobExecutionDTO
import circlet.pipelines.api.JobName
import circlet.pipelines.api.JobWithLastExecutionDTO
import circlet.pipelines.api.NonZeroExitCodeDTO
import circlet.pipelines.api.OutOfMemoryDTO
import circlet.pipelines.api.TestFailedDTO
import circlet.pipelines.api.TimeOutDTO
import circlet.pipelines.common.api.ExecutionStatus
import circlet.platform.api.CallContext
import circlet.platform.api.KDateTime
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.longValue
import runtime.json.stringValue

fun List<DeclaredParameterDTO>.jsonify_List_DeclaredParameterDTO(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    val objNode = __builder.factory.arrayNode()
    val arrayBuilder = JsonArrayBuilderContext(objNode, __builder.factory, __builder.mapper)
    forEach {
        // Each element gets its own pushed context and object node, which is attached only after
        // the element's fields are written.
        val valueBuilder = arrayBuilder.pushContext()
        val objNode1 = valueBuilder.factory.objectNode()
        val builder = JsonBuilderContext(objNode1, valueBuilder.factory, valueBuilder.mapper)
        it.jsonify_DeclaredParameterDTO(builder, __registry)
        valueBuilder.nodeSetter(objNode1)
    }
    // The array node is handed to the outer builder after all elements are added; an empty list
    // still yields an empty array rather than nothing.
    __builder.nodeSetter(objNode)
}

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
 * Both id and name are required; a missing key throws through the !! operator.
 */
fun JsonElement.parse_JobName(context: CallContext): JobName =
    JobName(
        id = asObject()["id"]!!.asValue().stringValue(),
        name = asObject()["name"]!!.asValue().stringValue()
    )

fun JsonElement.parse_List_JobName(context: CallContext): List<JobName> =
    asArray().elements().map { it.parse_JobName(context) }

fun JobName.jsonify_JobName(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.put("id", id)
    __builder.put("name", name)
}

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
 * The string must match an ExecutionStatus constant name exactly, case included, or valueOf throws
 * IllegalArgumentException.
 */
fun JsonElement.parse_ExecutionStatus(context: CallContext): ExecutionStatus =
    ExecutionStatus.valueOf(asValue().stringValue())

/**
 * KDateTime is read from an object wrapping the text under "value", not from a bare string.
 */
fun JsonElement.parse_KDateTime(context: CallContext): KDateTime =
    KDateTime(asObject()["value"]!!.asValue().stringValue())

/**
 * predictedDuration is read as a long; its unit is whatever the sender uses, with no conversion
 * here.
 */
fun JsonElement.parse_EstimationDTO(context: CallContext): EstimationDTO =
    EstimationDTO(
        start = asObject()["start"]!!.parse_KDateTime(context),
        predictedDuration = asObject()["predictedDuration"]!!.asValue().longValue()
    )

fun JsonElement.parse_FailureConditionDTO(context: CallContext): FailureConditionDTO {
    // The className field picks one of four singleton failure conditions; a missing field and an
    // unknown name both throw, so a new subtype must be added to this when before it can be
    // parsed.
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
 * An empty array gives an empty collection; one unrecognised element fails the whole parse.
 */
fun JsonElement.parse_Collection_FailureConditionDTO(context: CallContext): Collection<FailureConditionDTO> =
    asArray().elements().map { it.parse_FailureConditionDTO(context) }

/**
 * Only startedTime, finishedTime and predictedEndTime may be absent and become null; every other
 * field is required and its absence throws a NullPointerException through the !! operator.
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

fun JsonElement.parse_ExecutionStatusChangedEvent(context: CallContext): ExecutionStatusChangedEvent =
    ExecutionStatusChangedEvent(asObject()["execution"]!!.parse_JobExecutionDTO(context))

/**
 * The execution is optional, so a job with no execution yet parses with a null second argument,
 * while a missing job throws.
 */
fun JsonElement.parse_JobWithLastExecutionDTO(context: CallContext): JobWithLastExecutionDTO =
    JobWithLastExecutionDTO(
        asObject()["job"]!!.parse_JobDTO(context),
        asObject()["execution"]?.parse_JobExecutionDTO(context)
    )
