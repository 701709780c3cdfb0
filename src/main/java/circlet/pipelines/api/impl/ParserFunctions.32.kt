package circlet.pipelines.api.impl

import circlet.pipelines.api.RemainTimeChangedEvent
import circlet.pipelines.api.RemainTimeDTO
import circlet.pipelines.api.ScriptEvaluationStatsDto
import circlet.pipelines.api.TracingLine
import circlet.pipelines.api.TracingSource
import circlet.pipelines.common.api.TraceLevel
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.batch.Batch
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.longValue
import runtime.json.stringValue

fun jsonify_ScriptEvaluationStatsDto(
    value: ScriptEvaluationStatsDto,
    builder: JsonBuilderContext,
    registry: ExtendableSerializationRegistry
) {
    builder.put("commit", value.commit)
    val projectIdToKeyArrayNode = builder.__factory.arrayNode()
    // The array is attached to the parent before it is filled. An empty projectIdToKey still
    // writes an empty array.
    builder.__node.set("projectIdToKey", projectIdToKeyArrayNode)
    val projectIdToKeyArrayBuilderContext = JsonArrayBuilderContext(
        projectIdToKeyArrayNode,
        builder.__factory,
        builder.__mapper
    )
    // Each pair becomes its own JSON object inside the "projectIdToKey" array, which keeps the
    // list order.
    value.projectIdToKey.forEach { it ->
        val projectIdToKeyArrayBuilderElementContext = projectIdToKeyArrayBuilderContext.pushContext()
        val projectIdToKeyArrayBuilderElementNode = projectIdToKeyArrayBuilderElementContext.factory.objectNode()
        val projectIdToKeyArrayBuilderElementBuilder = JsonBuilderContext(
            projectIdToKeyArrayBuilderElementNode,
            projectIdToKeyArrayBuilderElementContext.factory,
            projectIdToKeyArrayBuilderElementContext.mapper
        )
        jsonify_Pair_String_ProjectKey(it, projectIdToKeyArrayBuilderElementBuilder, registry)
        // The element node is attached only after it is filled. An exception in the jsonify call
        // leaves the pushed slot unset.
        projectIdToKeyArrayBuilderElementContext.nodeSetter.invoke(projectIdToKeyArrayBuilderElementNode)
    }
    builder.put("repositoryId", value.repositoryId)
    builder.put("repositoryName", value.repositoryName)
    builder.put("scriptEvaluationId", value.scriptEvaluationId)
    value.startTime?.let {
        val startTimeJsonKey = builder.putContext("startTime")
        val startTimeNode = startTimeJsonKey.factory.objectNode()
        val startTimeBuilder = JsonBuilderContext(startTimeNode, startTimeJsonKey.factory, startTimeJsonKey.mapper)
        jsonify_KDateTime(it, startTimeBuilder, registry)
        startTimeJsonKey.nodeSetter.invoke(startTimeNode)
    }
    // The "status" key's context is taken before the null check, so its handling of a null status
    // differs from startTime, which creates no key.
    val statusJsonKey = builder.putContext("status")
    value.status?.let { jsonify_ExecutionStatus(it, statusJsonKey, registry) }
    // triggerTime always gets an object node, even when the value is null, so a null trigger time
    // is written as an empty object. startTime above is left out entirely when null.
    val triggerTimeJsonKey = builder.putContext("triggerTime")
    val triggerTimeNode = triggerTimeJsonKey.factory.objectNode()
    val triggerTimeBuilder = JsonBuilderContext(triggerTimeNode, triggerTimeJsonKey.factory, triggerTimeJsonKey.mapper)
    value.triggerTime?.let { jsonify_KDateTime(it, triggerTimeBuilder, registry) }
    triggerTimeJsonKey.nodeSetter.invoke(triggerTimeNode)
}

fun jsonify_Batch_ScriptEvaluationStatsDto(
    value: Batch<ScriptEvaluationStatsDto>,
    builder: JsonBuilderContext,
    registry: ExtendableSerializationRegistry
) {
    val dataArrayNode = builder.__factory.arrayNode()
    // "data" is always present, as an empty array when the batch has no items.
    builder.__node.set("data", dataArrayNode)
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
        jsonify_ScriptEvaluationStatsDto(it, dataArrayBuilderElementBuilder, registry)
        dataArrayBuilderElementContext.nodeSetter.invoke(dataArrayBuilderElementNode)
    }
    builder.put("next", value.next)
    // toInt() truncates a count outside the Int range instead of failing.
    value.totalCount?.let { builder.put("totalCount", it.toInt()) }
}

/**
 * Each !! throws NullPointerException when its field is absent. Every field here is required.
 */
fun parse_RemainTimeChangedEvent(value: JsonElement, context: CallContext): RemainTimeChangedEvent =
    RemainTimeChangedEvent(
        executionId = value.asObject().get("executionId")!!.asValue().stringValue(),
        newTime = parse_EstimationDTO(value.asObject().get("newTime")!!,context)
    )

fun parse_RemainTimeDTO(value: JsonElement, context: CallContext): RemainTimeDTO =
    RemainTimeDTO(
        executionId = value.asObject().get("executionId")!!.asValue().longValue(),
        newTime = parse_EstimationDTO(value.asObject().get("newTime")!!,context)
    )

/**
 * An empty JSON array gives an empty list. One bad element fails the whole list.
 */
fun parse_List_RemainTimeDTO(value: JsonElement, context: CallContext): List<RemainTimeDTO> =
    value.asArray().elements().map { parse_RemainTimeDTO(it, context) }

fun parse_TracingSource(value: JsonElement, context: CallContext): TracingSource {
    // A missing or null className raises IllegalStateException. Unlike the other fields, it is
    // never read with a !! that would throw NullPointerException.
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
 * valueOf needs the exact enum name that jsonify_TraceLevel writes. An unknown or differently
 * cased name throws IllegalArgumentException.
 */
fun parse_TraceLevel(value: JsonElement, context: CallContext): TraceLevel =
    TraceLevel.valueOf(value.asValue().stringValue())

fun parse_TracingLine(value: JsonElement, context: CallContext): TracingLine =
    TracingLine(
        timestampMs = value.asObject().get("timestampMs")!!.asValue().longValue(),
        source = parse_TracingSource(value.asObject().get("source")!!, context),
        level = parse_TraceLevel(value.asObject().get("level")!!, context),
        message = value.asObject().get("message")!!.asValue().stringValue()
    )

fun parse_List_TracingLine(value: JsonElement, context: CallContext): List<TracingLine> =
    value.asArray().elements().map { parse_TracingLine(it, context) }

fun jsonify_TraceLevel(
    value: TraceLevel,
    builder: JsonValueBuilderContext,
    registry: ExtendableSerializationRegistry
) {
    builder.value(value.name)
}

fun jsonify_TracingSource(
    value: TracingSource,
    builder: JsonBuilderContext,
    registry: ExtendableSerializationRegistry
) {
    // The class name tells parse_TracingSource which subtype to build
    builder.put("className", value::class.simpleName!!)
    // Commit and GraphExecution have no fields, so only className is written for them.
    when (value) {
        is TracingSource.Commit -> { }
        is TracingSource.GraphExecution -> { }
        is TracingSource.StepExecution -> {
            builder.put("desc", value.desc)
            builder.put("id", value.id)
        }
    }
}
