package circlet.pipelines.api.impl

import circlet.pipelines.api.ExecutionStepFinishStateDTO
import circlet.pipelines.api.ScheduledAheadJobExecutionDTO
import circlet.pipelines.api.WorkerDTO
import circlet.pipelines.api.WorkerExecutionHistoryDTO
import circlet.pipelines.api.WorkerExecutionStepDTO
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.batch.Batch
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.longValue

/**
 * Reads a ScheduledAheadJobExecutionDTO from a JSON object; every one of its three fields is
 * required, and a missing key fails with a NullPointerException at the !! rather than a default.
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
 * Writes a worker batch as an object holding "data", "next" and, only when known, "totalCount";
 * the order of entries follows the data list.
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
        // "next" is always written, even when it is null, while a null totalCount leaves the key
        // out entirely.
        put("next", this@jsonify_Batch_WorkerDTO.next)
        this@jsonify_Batch_WorkerDTO.totalCount?.let { put("totalCount", it) }
    }
}

/**
 * Keys are written in alphabetical order, not in the order the parser reads them.
 */
fun ScheduledAheadJobExecutionDTO.jsonify_ScheduledAheadJobExecutionDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        "suitableWorkers".putValue {
            value {
                // With null suitableWorkers the "suitableWorkers" key is still written, holding an
                // empty value node.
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
 * Keeps the array order; an empty array yields an empty list.
 */
fun JsonElement.parse_List_WorkerExecutionStepDTO(context: CallContext): List<WorkerExecutionStepDTO> {
    return asArray().elements().map { e -> run { e.parse_WorkerExecutionStepDTO(context) } }
}

fun JsonElement.parse_WorkerExecutionHistoryDTO(context: CallContext): WorkerExecutionHistoryDTO {
    val s = this
    val itemObj = s.asObject();

    // "steps" and "hasHiddenSteps" are required, but "lastSeenCreatedTime" may be absent and then
    // parses to null.
    val fieldJson_steps = itemObj.get("steps");
    val parsedField_steps = fieldJson_steps!!
            .parse_List_WorkerExecutionStepDTO(context);

    val fieldJson_hasHiddenSteps = itemObj.get("hasHiddenSteps");
    val parsedField_hasHiddenSteps = fieldJson_hasHiddenSteps!!
            .asValue().boolValue();

    val fieldJson_lastSeenCreatedTime = itemObj.get("lastSeenCreatedTime");
    // Safe calls let a missing key map to null instead of failing like the fields above.
    val parsedField_lastSeenCreatedTime =
            fieldJson_lastSeenCreatedTime?.asValue()?.longValue();
    val result = WorkerExecutionHistoryDTO(
            parsedField_steps,
            parsedField_hasHiddenSteps,
            parsedField_lastSeenCreatedTime
    )
    return result
}

fun ExecutionStepFinishStateDTO.jsonify_ExecutionStepFinishStateDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        // Null credits, reason and workerType are left out, while "exitCode" is always present
        // even when null.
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

fun WorkerExecutionStepDTO.jsonify_WorkerExecutionStepDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        put("createdTime", this@jsonify_WorkerExecutionStepDTO.createdTime)
        put("displayName", this@jsonify_WorkerExecutionStepDTO.displayName)
        "finishState".putValue {
            value {
                this@jsonify_WorkerExecutionStepDTO.finishState?.jsonify_ExecutionStepFinishStateDTO(this, __registry)
            }
        }
        // Null finishTime and startTime drop their keys; createdTime and the id fields are always
        // written.
        this@jsonify_WorkerExecutionStepDTO.finishTime?.let { fieldValue ->
            put("finishTime", fieldValue)
        }
        put("jobExecutionId", this@jsonify_WorkerExecutionStepDTO.jobExecutionId)
        put("jobId", this@jsonify_WorkerExecutionStepDTO.jobId)
        put("jobName", this@jsonify_WorkerExecutionStepDTO.jobName)
        // A null project writes a null "project" entry rather than omitting the key.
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
