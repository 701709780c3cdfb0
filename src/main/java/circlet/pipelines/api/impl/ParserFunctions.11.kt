package circlet.pipelines.api.impl

import circlet.client.api.automation.JobExecutionDisplayStatus
import circlet.pipelines.api.EstimationDTO
import circlet.pipelines.api.FailureConditionDTO
import circlet.pipelines.api.JobExecutionDTO
import circlet.pipelines.api.NonZeroExitCodeDTO
import circlet.pipelines.api.OutOfMemoryDTO
import circlet.pipelines.api.TestFailedDTO
import circlet.pipelines.api.TimeOutDTO
import circlet.pipelines.common.api.ExecutionStatus
import circlet.pipelines.types.StepMetaWorkersCompatibilityDTO
import circlet.platform.api.CallContext
import circlet.platform.api.KDateTime
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asValue
import runtime.json.stringValue

fun StepMetaWorkersCompatibilityDTO.jsonify_StepMetaWorkersCompatibilityDTO(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    with(__builder) {
        "stepMetaBaseDTO".putValue {
            value {
                // A null stepMetaBaseDTO still writes the key, so the object always has both
                // fields.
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
 * Produces a JSON array in list order; an empty list yields an empty array, not a missing value.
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
        // The simple class name is the only discriminator written, so renaming a subtype changes
        // the serialized form; the non-null assertion throws for anonymous classes, which have no
        // simple name.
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

fun KDateTime.jsonify_KDateTime(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        put("value", this@jsonify_KDateTime.value)
    }
}

fun EstimationDTO.jsonify_EstimationDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        put("predictedDuration", this@jsonify_EstimationDTO.predictedDuration)
        "start".putValue {
            value {
                // A null start still writes the "start" key with an empty value block.
                this@jsonify_EstimationDTO.start?.jsonify_KDateTime(this, __registry)
            }
        }
    }
}

/**
 * Written as the bare constant name, so renaming an ExecutionStatus constant changes the wire
 * value and breaks readers that match on it.
 */
fun ExecutionStatus.jsonify_ExecutionStatus(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}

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
        // The key is left out when there is no estimation, so readers must treat a missing
        // predictedEndTime as absent rather than expect an explicit null.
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
            this@jsonify_JobExecutionDTO.status?.jsonify_ExecutionStatus(this, __registry)
        }
        put("triggeredTime", this@jsonify_JobExecutionDTO.triggeredTime)
    }
}

/**
 * Relies on the enum constant name matching the JSON string exactly; an unknown or
 * differently-cased string makes valueOf throw IllegalArgumentException rather than return a
 * default.
 */
fun JsonElement.parse_JobExecutionDisplayStatus(context: CallContext): JobExecutionDisplayStatus {
    return JobExecutionDisplayStatus.valueOf(asValue().stringValue())
}
