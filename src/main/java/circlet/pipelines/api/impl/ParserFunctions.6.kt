package circlet.pipelines.api.impl

import circlet.client.api.CPrincipal
import circlet.client.api.CPrincipalDetails
import circlet.client.api.PR_Project
import circlet.pipelines.api.ExecutionStepFinishStateDTO
import circlet.pipelines.api.ExitCode
import circlet.pipelines.api.JobExecRightDTO
import circlet.pipelines.api.JobExecutionDTO
import circlet.pipelines.api.JobExecutionDetailsDTO
import circlet.pipelines.api.JobOverviewDTO
import circlet.pipelines.api.WorkerExecutionStepDTO
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.doubleValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.longValue
import runtime.json.stringValue

// Top-level JSON parsing functions that turn JSON elements into pipeline DTOs.
// region Deserialization
fun JsonElement.parse_Collection_JobExecRightDTO(context: CallContext): Collection<JobExecRightDTO> =
    asArray().elements().map { it.parse_JobExecRightDTO(context) }

/**
 * Details are polymorphic, so the concrete type comes from the registry; the cast admits a null
 * result and passes it through as absent details.
 */
fun JsonElement.parse_CPrincipalDetailsNullable(context: CallContext): CPrincipalDetails? {
    val obj = asObject()
    return context.registry.tryDeserialize(obj, context) as CPrincipalDetails?
}

/**
 * "name" is required; a missing "details" key yields null without consulting the registry.
 */
fun JsonElement.parse_CPrincipal(context: CallContext): CPrincipal {
    val obj = asObject()
    return CPrincipal(
        name = obj["name"]!!.asValue().stringValue(),
        details = obj["details"]?.let { it.parse_CPrincipalDetailsNullable(context) }
    )
}

/**
 * Every key read with !! must be present or this throws a NullPointerException; only startedTime,
 * finishedTime and stoppedBy may be absent and become null.
 */
fun JsonElement.parse_JobExecutionDetailsDTO(context: CallContext): JobExecutionDetailsDTO {
    val obj = asObject()
    return JobExecutionDetailsDTO(
        executionId = obj["executionId"]!!.asValue().stringValue(),
        executionNumber = obj["executionNumber"]!!.asValue().longValue(),
        jobId = obj["jobId"]!!.asValue().stringValue(),
        jobName = obj["jobName"]!!.asValue().stringValue(),
        projectId = obj["projectId"]!!.asValue().stringValue(),
        status = obj["status"]!!.parse_ExecutionStatus(context),
        triggeredTime = obj["triggeredTime"]!!.asValue().longValue(),
        startedTime = obj["startedTime"]?.asValue()?.longValue(),
        finishedTime = obj["finishedTime"]?.asValue()?.longValue(),
        repositories = obj["repositories"]!!.parse_List_RepositoryDTO(context),
        usedWorkers = obj["usedWorkers"]!!.parse_List_WorkerDTO(context),
        repository = obj["repository"]!!.asValue().stringValue(),
        isRepositoryDeleted = obj["isRepositoryDeleted"]!!.asValue().boolValue(),
        branch = obj["branch"]!!.asValue().stringValue(),
        commit = obj["commit"]!!.asValue().stringValue(),
        changesFromExclude = obj["changesFromExclude"]!!.asValue().stringValue(),
        changesCount = obj["changesCount"]!!.asValue().intValue(),
        triggerInfo = obj["triggerInfo"]!!.parse_TriggerDTO(context),
        failureConditions = obj["failureConditions"]!!.parse_Collection_FailureConditionDTO(context),
        permissionsGranted = obj["permissionsGranted"]!!.parse_Collection_JobExecRightDTO(context),
        stoppedBy = obj["stoppedBy"]?.let { it.parse_CPrincipal(context) }
    )
}

/**
 * Element order from the JSON array is kept, and an empty array yields an empty collection.
 */
fun JsonElement.parse_Collection_JobExecutionDTO(context: CallContext): Collection<JobExecutionDTO> =
    asArray().elements().map { it.parse_JobExecutionDTO(context) }

/**
 * A job with no finished run has no "lastFinishedExecution" key, while "ongoingExecutions" must
 * always be present, even as an empty array.
 */
fun JsonElement.parse_JobOverviewDTO(context: CallContext): JobOverviewDTO {
    val obj = asObject()
    return JobOverviewDTO(
        job = obj["job"]!!.parse_JobDTO(context),
        lastFinishedExecution = obj["lastFinishedExecution"]?.let { it.parse_JobExecutionDTO(context) },
        ongoingExecutions = obj["ongoingExecutions"]!!.parse_Collection_JobExecutionDTO(context)
    )
}

fun JsonElement.parse_List_JobOverviewDTO(context: CallContext): List<JobOverviewDTO> =
    asArray().elements().map { it.parse_JobOverviewDTO(context) }

/**
 * Refs are resolved through the registry with a shared closure rather than parsed field by field,
 * so their wire shape is defined there.
 */
fun JsonElement.parse_Ref_PR_Project(context: CallContext): Ref<PR_Project> =
    context.registry.deserializeRef(this, context, ParserFunctionsParseRefPRProjectClosure)

/**
 * Polymorphic ExitCode is chosen by the "className" field; "NotAvailable" requires a string
 * "state", "Available" requires an int "exitCode", and any other value throws instead of falling
 * back.
 */
fun JsonElement.parse_ExitCode(context: CallContext): ExitCode {
    val obj = asObject()
    val className = obj["className"]?.asValue()?.stringValue()
    return when (className) {
        "NotAvailable" -> ExitCode.NotAvailable(state = obj["state"]!!.asValue().stringValue())
        "Available" -> ExitCode.Available(exitCode = obj["exitCode"]!!.asValue().intValue())
        // A missing "className" is a distinct failure from an unknown one, so the two messages
        // tell absent discriminators apart from unrecognized ones.
        null -> throw IllegalStateException("Class name is not found")
        else -> throw IllegalStateException("Class name is not recognized")
    }
}

/**
 * Only exitCode is required; reason, credits and workerType are optional and stay null when their
 * keys are absent.
 */
fun JsonElement.parse_ExecutionStepFinishStateDTO(context: CallContext): ExecutionStepFinishStateDTO {
    val obj = asObject()
    return ExecutionStepFinishStateDTO(
        exitCode = obj["exitCode"]!!.parse_ExitCode(context),
        reason = obj["reason"]?.asValue()?.stringValue(),
        credits = obj["credits"]?.asValue()?.doubleValue(),
        workerType = obj["workerType"]?.asValue()?.stringValue()
    )
}

/**
 * startTime and finishTime are optional so steps that have not started or finished still parse,
 * but finishState is required and throws when missing.
 */
fun JsonElement.parse_WorkerExecutionStepDTO(context: CallContext): WorkerExecutionStepDTO {
    val obj = asObject()
    return WorkerExecutionStepDTO(
        project = obj["project"]!!.parse_Ref_PR_Project(context),
        repository = obj["repository"]!!.parse_RepositoryInProject(context),
        jobId = obj["jobId"]!!.asValue().stringValue(),
        jobExecutionId = obj["jobExecutionId"]!!.asValue().stringValue(),
        stepExecutionId = obj["stepExecutionId"]!!.asValue().stringValue(),
        jobName = obj["jobName"]!!.asValue().stringValue(),
        displayName = obj["displayName"]!!.asValue().stringValue(),
        status = obj["status"]!!.parse_ExecutionStatus(context),
        createdTime = obj["createdTime"]!!.asValue().longValue(),
        startTime = obj["startTime"]?.asValue()?.longValue(),
        finishTime = obj["finishTime"]?.asValue()?.longValue(),
        finishState = obj["finishState"]!!.parse_ExecutionStepFinishStateDTO(context)
    )
}
// endregion
