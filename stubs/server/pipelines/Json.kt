package server.pipelines

import circlet.pipelines.api.AbstractDslEvaluationDTO
import circlet.pipelines.api.ComposeServiceDTO
import circlet.pipelines.api.ContainerStepDTO
import circlet.pipelines.api.ExecutionStatusChangedEvent
import circlet.pipelines.api.InternalServiceContainerDTO
import circlet.pipelines.api.JobExecutionDTO
import circlet.pipelines.api.LogDTO
import circlet.pipelines.api.LogsDTO
import circlet.pipelines.api.NewLogsEvent
import circlet.pipelines.api.ResourcesStatusDTO
import circlet.pipelines.api.ServiceContainerDTO
import circlet.pipelines.api.UserServiceContainerDTO
import circlet.pipelines.api.impl.jsonify_ContainerFinishDTO
import circlet.pipelines.api.impl.jsonify_ExecutionStatus
import circlet.pipelines.api.impl.jsonify_JobExecutionDTO
import circlet.pipelines.api.impl.jsonify_Pair_String_String
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.JsonValueBuilderContext
import runtime.json.asValue
import runtime.json.get
import runtime.json.intValue
import runtime.json.jsonElement
import runtime.json.jsonObjectNode
import runtime.json.jsonValueText
import runtime.json.stringValue

// Reading the arguments of a call, and writing replies. The replies use the client's codecs where it
// has one; the types the client only ever reads have no jsonify_ codec there, so they are written
// here, in the shape its parse_ codecs read.

internal fun JsonObject.string(key: String): String = this[key]!!.asValue().stringValue()

internal fun JsonObject.int(key: String): Int = this[key]!!.asValue().intValue()

internal fun jsonValue(worker: JsonValueBuilderContext.() -> Unit): JsonElement = jsonElement(jsonValueText(worker))

internal fun LogDTO.write(builder: JsonBuilderContext) = with(builder) {
    put("text", text)
    put("severity", severity.name)
    "timestamp".put {
        put("millis", timestamp.millis)
        put("microFraction", timestamp.microFraction)
    }
}

private fun JsonArrayBuilderContext.pushLogs(lines: List<LogDTO>) = lines.forEach { line -> push { line.write(this) } }

internal fun LogsDTO.toJson(): JsonObject = jsonObjectNode {
    "logs".putArray { pushLogs(logs) }
    put("allLogsReported", allLogsReported)
}

internal fun NewLogsEvent.toJson(): JsonObject = jsonObjectNode {
    "logMessages".putArray { pushLogs(logMessages) }
}

internal fun ExecutionStatusChangedEvent.toJson(registry: ExtendableSerializationRegistry): JsonObject = jsonObjectNode {
    "execution".put { execution.jsonify_JobExecutionDTO(this, registry) }
}

@JvmName("executionsToJson")
internal fun List<JobExecutionDTO>.toJson(registry: ExtendableSerializationRegistry): JsonElement = jsonValue {
    array { forEach { execution -> push { execution.jsonify_JobExecutionDTO(this, registry) } } }
}

private fun ServiceContainerDTO.write(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) = with(builder) {
    put("className", this@write::class.simpleName)
    when (val service = this@write) {
        is ComposeServiceDTO -> {
            put("id", service.id)
            put("serviceExecutionId", service.serviceExecutionId)
            put("name", service.name)
            service.image?.let { put("image", it) }
            "environment".putArray { service.environment.forEach { pair -> push { pair.jsonify_Pair_String_String(this, registry) } } }
            service.entryPoint?.let { put("entryPoint", it) }
            put("essential", service.essential)
            service.volumes?.let { volumes -> "volumes".putArray { volumes.forEach { push(it) } } }
        }
        is InternalServiceContainerDTO -> put("internalServiceContainer", service.internalServiceContainer.name)
        is UserServiceContainerDTO -> {
            put("id", service.id)
            put("image", service.image)
            service.alias?.let { put("alias", it) }
            service.entryPoint?.let { put("entryPoint", it) }
        }
    }
}

@Suppress("DEPRECATION")
@JvmName("stepsToJson")
internal fun List<ContainerStepDTO>.toJson(registry: ExtendableSerializationRegistry): JsonElement = jsonValue {
    array {
        forEach { step ->
            push {
                put("id", step.id)
                step.displayName?.let { put("displayName", it) }
                "status".putValue { step.status.jsonify_ExecutionStatus(this, registry) }
                put("image", step.image)
                step.entryPoint?.let { put("entryPoint", it) }
                step.startTime?.let { put("startTime", it) }
                step.finishTime?.let { put("finishTime", it) }
                "services".putArray { step.services.forEach { service -> push { service.write(this, registry) } } }
                "finishDTO".put { step.finishDTO.jsonify_ContainerFinishDTO(this, registry) }
            }
        }
    }
}

internal fun AbstractDslEvaluationDTO.toJson(): JsonObject = jsonObjectNode {
    put("className", this@toJson::class.simpleName)
    if (this@toJson is AbstractDslEvaluationDTO.DslEvaluationDTO) {
        val evaluation = this@toJson
        put("repoName", evaluation.repoName)
        put("branch", evaluation.branch)
        put("commit", evaluation.commit)
        put("blob", evaluation.blob)
        put("status", evaluation.status.name)
        put("evaluationId", evaluation.evaluationId)
    }
}

internal fun List<ResourcesStatusDTO.StepExecution>.toJson(): JsonElement = jsonValue {
    array {
        forEach { step ->
            push {
                put("stepExecutionId", step.stepExecutionId)
                put("resourcesStatus", step.resourcesStatus.name)
            }
        }
    }
}
