package circlet.pipelines.api.impl

import circlet.client.api.automation.JobExecutionDisplayStatus
import circlet.pipelines.api.ExecutionDTOBase.Action
import circlet.pipelines.api.ExecutionDTOBase.Step
import circlet.pipelines.api.JobExecutionStepStatusDTO
import circlet.pipelines.api.JobExecutionStepStatusesDTO
import circlet.pipelines.api.JobExecutionStepsStatsDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.longValue
import runtime.json.stringValue

// The concrete subclass is chosen by the "className" field of the JSON object.
fun JsonElement.parse_Action(context: CallContext) : Action {
    // A missing or non-string "className" yields null and fails with "not found"; any other
    // unknown name fails with "not recognized", so a new subclass needs its own branch here.
    // Fields read with !! are required and throw if absent, while startTime and finishTime may be
    // missing and become null.
    when (this.asObject().get("className")?.asValue()?.stringValue()) {
        "ShellScript" -> return Action.ShellScript(
            this.asObject().get("id")!!.asValue().stringValue(),
            this.asObject().get("displayName")!!.asValue().stringValue(),
            this.asObject().get("status")!!.parse_ActionExecutionStatus(context),
            this.asObject().get("startTime")?.asValue()?.longValue(),
            this.asObject().get("finishTime")?.asValue()?.longValue(),
            this.asObject().get("finishState")!!.parse_ExecutionStepFinishStateDTO(context),
        )
        "KotlinScript" -> return Action.KotlinScript(
            this.asObject().get("id")!!.asValue().stringValue(),
            this.asObject().get("displayName")!!.asValue().stringValue(),
            this.asObject().get("status")!!.parse_ActionExecutionStatus(context),
            this.asObject().get("startTime")?.asValue()?.longValue(),
            this.asObject().get("finishTime")?.asValue()?.longValue(),
            this.asObject().get("finishState")!!.parse_ExecutionStepFinishStateDTO(context),
        )
        // Reached when "className" is absent, so untagged objects are rejected rather than
        // defaulted to one subclass.
        null -> error("Class name is not found")
        else -> error("Class name is not recognized")
    }
}
/**
 * Preserves array order; an empty array yields an empty list, and one bad element fails the whole
 * list.
 */
public fun JsonElement.parse_List_Action(context: CallContext) : List<Action> =
    this.asArray().elements().map {
        it.parse_Action(context)
    }
// The concrete subclass is chosen by the "className" field of the JSON object.
fun JsonElement.parse_Step(context: CallContext) : Step {
    // Step chooses among DockerCompose, Host and Container; each parses its status with
    // parse_ExecutionStatus, unlike Action, which uses parse_ActionExecutionStatus. Only Container
    // reads "image" (required) and "entryPoint" (optional).
    when (this.asObject().get("className")?.asValue()?.stringValue()) {
        "DockerCompose" -> return Step.DockerCompose(
            this.asObject().get("id")!!.asValue().stringValue(),
            this.asObject().get("displayName")!!.asValue().stringValue(),
            this.asObject().get("status")!!.parse_ExecutionStatus(context),
            this.asObject().get("startTime")?.asValue()?.longValue(),
            this.asObject().get("finishTime")?.asValue()?.longValue(),
            this.asObject().get("finishState")!!.parse_ExecutionStepFinishStateDTO(context),
            this.asObject().get("services")!!.parse_List_ServiceContainerDTO(context),
        )
        "Host" -> return Step.Host(
            this.asObject().get("id")!!.asValue().stringValue(),
            this.asObject().get("displayName")!!.asValue().stringValue(),
            this.asObject().get("status")!!.parse_ExecutionStatus(context),
            this.asObject().get("startTime")?.asValue()?.longValue(),
            this.asObject().get("finishTime")?.asValue()?.longValue(),
            this.asObject().get("finishState")!!.parse_ExecutionStepFinishStateDTO(context),
            this.asObject().get("actions")!!.parse_List_Action(context),
        )
        "Container" -> return Step.Container(
            this.asObject().get("id")!!.asValue().stringValue(),
            this.asObject().get("displayName")!!.asValue().stringValue(),
            this.asObject().get("status")!!.parse_ExecutionStatus(context),
            this.asObject().get("startTime")?.asValue()?.longValue(),
            this.asObject().get("finishTime")?.asValue()?.longValue(),
            this.asObject().get("finishState")!!.parse_ExecutionStepFinishStateDTO(context),
            this.asObject().get("image")!!.asValue().stringValue(),
            this.asObject().get("entryPoint")?.asValue()?.stringValue(),
            this.asObject().get("services")!!.parse_List_ServiceContainerDTO(context),
            this.asObject().get("actions")!!.parse_List_ContainerAction(context),
        )
        // Any "className" outside the three branches above fails here instead of being skipped.
        null -> error("Class name is not found")
        else -> error("Class name is not recognized")
    }
}
/**
 * Preserves array order, and one unparseable step aborts the whole list.
 */
public fun JsonElement.parse_List_Step(context: CallContext) : List<Step> =
    this.asArray().elements().map {
        it.parse_Step(context)
    }
fun JsonElement.parse_JobExecutionStepsStatsDTO(context: CallContext) : JobExecutionStepsStatsDTO {
    // "countByStatus" is an array of pairs rather than a JSON map, so a status may appear more
    // than once and order is kept as sent.
    return JobExecutionStepsStatsDTO(this.asObject().get("countByStatus")!!.parse_List_Pair_JobExecutionDisplayStatus_Int(context))
}
fun JsonElement.parse_JobExecutionStepStatusesDTO(context: CallContext) : JobExecutionStepStatusesDTO {
    // A required "steps" array; absence throws, while an empty array gives no step statuses.
    return JobExecutionStepStatusesDTO(this.asObject().get("steps")!!.parse_List_JobExecutionStepStatusDTO(context))
}
public fun JsonElement.parse_List_Pair_JobExecutionDisplayStatus_Int(context: CallContext) : List<kotlin.Pair<JobExecutionDisplayStatus, Int>> =
    this.asArray().elements().map {
        it.parse_Pair_JobExecutionDisplayStatus_Int(context)
    }
public fun JsonElement.parse_List_JobExecutionStepStatusDTO(context: CallContext) : List<JobExecutionStepStatusDTO> =
    this.asArray().elements().map {
        it.parse_JobExecutionStepStatusDTO(context)
    }
fun JsonElement.parse_JobExecutionStepStatusDTO(context: CallContext) : JobExecutionStepStatusDTO {
    // Both "stepId" and "status" are required.
    return JobExecutionStepStatusDTO(this.asObject().get("stepId")!!.asValue().stringValue(),this.asObject().get("status")!!.parse_JobExecutionDisplayStatus(context))
}
fun JsonElement.parse_Pair_JobExecutionDisplayStatus_Int(context: CallContext) : kotlin.Pair<JobExecutionDisplayStatus, Int> {
    // A pair is encoded as an object with "first" holding the status and "second" holding the
    // count, e.g. {"first": ..., "second": 3} gives the count 3.
    return kotlin.Pair(this.asObject().get("first")!!.parse_JobExecutionDisplayStatus(context),this.asObject().get("second")!!.asValue().intValue())
}
