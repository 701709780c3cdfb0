package circlet.pipelines.api.impl

import circlet.pipelines.api.ExecutionOverallStatsDto
import circlet.pipelines.api.ExecutionProjectStatsDto
import circlet.pipelines.api.ExecutionState
import circlet.pipelines.api.SortFieldType
import circlet.pipelines.api.SortOrderType
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.batch.Batch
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

/**
 * Nullable counters and computeResourceId are left out when null rather than written as null, so
 * readers must treat a missing key as null.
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
 * Each item becomes its own object in the array, and an empty list gives an empty array.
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
 * valueOf matches the exact constant name, case-sensitive. An unknown string throws
 * IllegalArgumentException instead of falling back to a default, so adding a constant on one side
 * only breaks reading on the other.
 */
fun JsonElement.parse_SortOrderType(context: CallContext): SortOrderType {
    return SortOrderType.valueOf(asValue().stringValue())
}

/**
 * The constant name is written as is, so renaming a constant changes the wire value that
 * parse_SortOrderType expects.
 */
fun SortOrderType.jsonify_SortOrderType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}

/**
 * Same exact-name rule as parse_SortOrderType: an unrecognized field name throws.
 */
fun JsonElement.parse_SortFieldType(context: CallContext): SortFieldType {
    return SortFieldType.valueOf(asValue().stringValue())
}

fun SortFieldType.jsonify_SortFieldType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}

/**
 * Missing required keys fail at the `!!` before the constructor runs. "projectKey" goes through
 * its own parser and is never read as a plain string. The arguments follow the constructor order,
 * not the order in which keys are written by the jsonify side.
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

fun JsonElement.parse_Batch_ExecutionProjectStatsDto(context: CallContext): Batch<ExecutionProjectStatsDto> {
    // Only "totalCount" may be absent and then becomes null. A missing "next" or "data" throws,
    // even though the writer always emits both.
    return Batch(
        asObject()["next"]!!.asValue().stringValue(),
        asObject()["totalCount"]?.asValue()?.let { it.intValue() },
        asObject()["data"]!!.parse_List_ExecutionProjectStatsDto(context)
    )
}

/**
 * Keys are written in alphabetical order. Every numeric field is always present, so the parser's
 * required-key checks hold for output from this writer.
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
 * "data" is written first and is always present, as an empty array when there are no items.
 * "totalCount" is left out when null, which matches the parser's optional read.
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
 * An unrecognized state string throws IllegalArgumentException, so an older reader fails on states
 * it does not know.
 */
fun JsonElement.parse_ExecutionState(context: CallContext): ExecutionState {
    return ExecutionState.valueOf(asValue().stringValue())
}
