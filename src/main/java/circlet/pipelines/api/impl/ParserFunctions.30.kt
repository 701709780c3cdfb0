package circlet.pipelines.api.impl

import circlet.client.api.ProjectKey
import circlet.pipelines.api.ExecutionRepoStatsDto
import circlet.pipelines.api.ExecutionState
import circlet.pipelines.api.JobExecutionStatsDto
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
 * Every field but startTime is required: a missing key throws a NullPointerException from !!, so
 * the whole DTO fails rather than defaulting. startTime may be absent and then stays null.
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
 * next is required even for the last page, while totalCount may be omitted and then parses as
 * null.
 */
public fun JsonElement.parse_Batch_JobExecutionStatsDto(context: CallContext): Batch<JobExecutionStatsDto> =
    Batch<JobExecutionStatsDto>(
        next = asObject().get("next")!!.asValue().stringValue(),
        totalCount = asObject().get("totalCount")?.asValue()?.intValue(),
        data = asObject().get("data")!!.parse_List_JobExecutionStatsDto(context)
    )

/**
 * Keys are written in alphabetical order, unlike the constructor order used when parsing; parsing
 * looks fields up by name, so the order has no effect on round trips.
 */
public fun JobExecutionStatsDto.jsonify_JobExecutionStatsDto(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    __builder.put("commit", commit)
    __builder.put("jobExecutionId", jobExecutionId)
    __builder.put("jobId", jobId)
    __builder.put("jobName", jobName)
    __builder.put("projectId", projectId)
    // A null projectKey still writes the key with an empty value block instead of omitting it,
    // unlike startTime below.
    __builder.putValue("projectKey") { value { projectKey?.jsonify_ProjectKey(this, __registry) } }
    __builder.put("projectName", projectName)
    __builder.put("repositoryName", repositoryName)
    // startTime is omitted entirely when null, matching the parser, which treats a missing
    // startTime as null.
    startTime?.let {
        __builder.putValue("startTime") { value { it.jsonify_KDateTime(this, __registry) } }
    }
    // status is written straight into the value context without a value { } wrapper, unlike the
    // other nested fields.
    __builder.putValue("status") { status?.jsonify_ExecutionStatus(this, __registry) }
    __builder.putValue("triggerTime") { value { triggerTime?.jsonify_KDateTime(this, __registry) } }
}

/**
 * Writes the enum constant name as a plain string, so renaming a constant changes the wire format.
 */
public fun ExecutionState.jsonify_ExecutionState(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    __builder.value(name)
}

public fun Batch<JobExecutionStatsDto>.jsonify_Batch_JobExecutionStatsDto(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    __builder.putArray("data") {
        data.forEach {
            pushValue {
                value { it.jsonify_JobExecutionStatsDto(this, __registry) }
            }
        }
    }
    __builder.put("next", next)
    // totalCount is left out when null rather than written as null, so
    // parse_Batch_JobExecutionStatsDto reads it back as null.
    totalCount?.let {
        __builder.put("totalCount", it)
    }
}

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
 * All six fields are required; the counts are read as Int and averageScheduleTime as Long, so a
 * missing key or a non-numeric value makes parsing fail.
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
