package circlet.pipelines.api.impl

import circlet.client.api.ProjectKey
import circlet.pipelines.api.ExecutionRepoStatsDto
import circlet.pipelines.api.ScriptEvaluationStatsDto
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.batch.Batch
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.stringValue

/**
 * The element must be an array; each item is parsed in order, so an empty array yields an empty
 * list.
 */
fun JsonElement.parse_List_ExecutionRepoStatsDto(context: CallContext): List<ExecutionRepoStatsDto> =
            (asArray().elements().map { it.parse_ExecutionRepoStatsDto(context) })

/**
 * Requires "next" and "data" and fails on their absence; "totalCount" is optional and becomes null
 * when absent, mirroring the writer, which omits it when null.
 */
fun JsonElement.parse_Batch_ExecutionRepoStatsDto(context: CallContext): Batch<ExecutionRepoStatsDto> =
            (Batch<ExecutionRepoStatsDto>(asObject().get("next")!!.asValue().stringValue(), asObject().get("totalCount")?.asValue()?.intValue(), asObject().get("data")!!.parse_List_ExecutionRepoStatsDto(context)))

fun Pair<String, ProjectKey>.jsonify_Pair_String_ProjectKey(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("first", first)
    __builder.putValue("second") {
        value {
            // The null check on second lets the "second" slot hold an empty value rather than
            // failing when no key is present.
            this@jsonify_Pair_String_ProjectKey.second?.let { it.jsonify_ProjectKey(this, __registry) }
        }
    }

}

fun ExecutionRepoStatsDto.jsonify_ExecutionRepoStatsDto(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("averageScheduleTime", averageScheduleTime)
    // Each pair is nested as its own object with "first" and "second" keys, not as a map, so
    // duplicate ids keep their order and all entries survive a round trip.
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
    // Omitted rather than written as null, so a reader treats a missing key as an unknown total.
    totalCount?.let {
        __builder.put("totalCount", it)
    }
}

/**
 * Every field except "startTime" is required; a missing one throws at its non-null assertion.
 * "startTime" stays null when the key is absent.
 */
fun JsonElement.parse_ScriptEvaluationStatsDto(context: CallContext): ScriptEvaluationStatsDto =
            (ScriptEvaluationStatsDto(asObject().get("scriptEvaluationId")!!.asValue().stringValue(), asObject().get("status")!!.parse_ExecutionStatus(context), asObject().get("projectIdToKey")!!.parse_List_Pair_String_ProjectKey(context), asObject().get("repositoryId")!!.asValue().stringValue(), asObject().get("repositoryName")!!.asValue().stringValue(), asObject().get("commit")!!.asValue().stringValue(), asObject().get("triggerTime")!!.parse_KDateTime(context), asObject().get("startTime")?.let { it.parse_KDateTime(context) }))

fun JsonElement.parse_List_ScriptEvaluationStatsDto(context: CallContext): List<ScriptEvaluationStatsDto> =
            (asArray().elements().map { it.parse_ScriptEvaluationStatsDto(context) })

fun JsonElement.parse_Batch_ScriptEvaluationStatsDto(context: CallContext): Batch<ScriptEvaluationStatsDto> =
            (Batch<ScriptEvaluationStatsDto>(asObject().get("next")!!.asValue().stringValue(), asObject().get("totalCount")?.asValue()?.intValue(), asObject().get("data")!!.parse_List_ScriptEvaluationStatsDto(context)))
