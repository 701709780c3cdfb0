package circlet.pipelines.api.impl

import circlet.pipelines.api.JobExecutionDetailsDTO
import circlet.pipelines.api.WorkerDTO
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.batch.Batch
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.get
import runtime.json.intValue
import runtime.json.stringValue
import runtime.reactive.Maybe

fun JobExecutionDetailsDTO.jsonify_JobExecutionDetailsDTO(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    // Keys are written in alphabetical order; every list is written as an array even when empty,
    // with one object per element in list order.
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
        // Optional times are left out entirely when null, so the key is absent rather than written
        // as null.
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
        // "stoppedBy" is written only when set, unlike "status" and "triggerInfo", whose keys
        // appear even when their values are null.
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
 * Reads a tagged wrapper: "className" picks the case, "None" needs no other key and "Just" needs a
 * "value" key. A missing tag and an unknown tag both throw, with different messages.
 */
fun JsonElement.parse_Maybe_JobExecutionDetailsDTO(context: CallContext): Maybe<JobExecutionDetailsDTO> =
    when (asObject().get("className")?.asValue()?.stringValue()) {
        "None" -> Maybe.None
        "Just" -> Maybe.Just(asObject().get("value")!!.parse_JobExecutionDetailsDTO(context))
        null -> error("Class name is not found")
        else -> error("Class name is not recognized")
    }

/**
 * "next" and "data" are required and throw when missing; "totalCount" alone may be absent and then
 * becomes null.
 */
fun JsonElement.parse_Batch_WorkerDTO(context: CallContext): Batch<WorkerDTO> =
    Batch<WorkerDTO>(
        next = asObject().get("next")!!.asValue().stringValue(),
        totalCount = asObject().get("totalCount")?.asValue()?.intValue(),
        data = asObject().get("data")!!.parse_List_WorkerDTO(context)
    )
