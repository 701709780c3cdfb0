package circlet.pipelines.api.impl

import circlet.pipelines.api.ExecutionOverallStatsDto
import circlet.pipelines.api.GraphExecutionStatsDto
import circlet.pipelines.api.NewUpdate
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
import runtime.json.doubleValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.longValue
import runtime.json.stringValue

// JSON parser and serializer functions for pipeline API types.
public fun List<circlet.pipelines.api.ExecParameterDTO>.jsonify_List_ExecParameterDTO(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) : Unit {
    // Each element gets its own pushed slot and a fresh object node, so the array keeps list
    // order; an empty list produces an empty array, not null.
    val result = __builder.factory.arrayNode()
    val listBuilderArrayContext = JsonArrayBuilderContext(result, __builder.factory, __builder.mapper)
    for (it in this) {
        val listBuilder_itTmpContext = listBuilderArrayContext.pushContext()
        val obj = listBuilder_itTmpContext.factory.objectNode()
        val builder = JsonBuilderContext(obj, listBuilder_itTmpContext.factory, listBuilder_itTmpContext.mapper)
        it.jsonify_ExecParameterDTO(builder, __registry)
        // The object is attached only after it has been filled, so the slot never holds a
        // half-written element.
        listBuilder_itTmpContext.nodeSetter(obj)
    }
    __builder.nodeSetter(result)
}

/**
 * jobExecution is required; a missing key throws.
 */
public fun JsonElement.parse_NewUpdate(context: CallContext) : NewUpdate = this.let { arg ->
    arg.asObject().let { it -> NewUpdate(
        jobExecution = it["jobExecution"]!!.asValue().stringValue()
    ) }}

/**
 * graphExecutionId, status, startTime and backend are required and throw when missing; the
 * remaining three fields fall back to null.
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
 * Any element that fails to parse aborts the whole list; no partial result is returned.
 */
public fun JsonElement.parse_List_GraphExecutionStatsDto(context: CallContext) : List<circlet.pipelines.api.GraphExecutionStatsDto> = this.asArray().elements().map {
    it.parse_GraphExecutionStatsDto(context)
}

/**
 * Counts and averages marked with !! are required; a missing key throws a NullPointerException.
 * The two total counts and computeResourceId are optional and become null when absent.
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

public fun JsonElement.parse_List_ExecutionOverallStatsDto(context: CallContext) : List<circlet.pipelines.api.ExecutionOverallStatsDto> = this.asArray().elements().map {
    it.parse_ExecutionOverallStatsDto(context)
}

/**
 * Optional fields are omitted from the output when null instead of being written as JSON null,
 * which matches the parser reading an absent key as null.
 */
public fun GraphExecutionStatsDto.jsonify_GraphExecutionStatsDto(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) : Unit = run {
    // Keys are written in alphabetical order, not in constructor order.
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
    // startTime is always written, even when null: the nested object is created and attached
    // unconditionally, so a null value yields an empty object rather than an absent key.
    val startTime = __builder.putContext("startTime")
    val startTime_tmpContextObj = startTime.factory.objectNode()
    val startTime_tmpContextbuilder = JsonBuilderContext(startTime_tmpContextObj, startTime.factory, startTime.mapper)
    val tmp3__safe_receiver = this.startTime
    tmp3__safe_receiver?.let { value ->
        value.jsonify_KDateTime(startTime_tmpContextbuilder, __registry)
    }
    startTime.nodeSetter(startTime_tmpContextObj)
    // status is always registered as a key; when null, nothing is passed to the child context, so
    // what appears under "status" depends on what putContext leaves unset.
    val status = __builder.putContext("status")
    val tmp4__safe_receiver = this.status
    tmp4__safe_receiver?.let { value ->
        value.jsonify_ExecutionStatus(status, __registry)
    }
    Unit
}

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
