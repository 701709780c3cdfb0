package circlet.pipelines.api.impl

import circlet.client.api.automation.WorkerHistoryEventType
import circlet.pipelines.api.ParameterLastUsageDTO
import circlet.pipelines.api.ResourcesStatusDTO
import circlet.pipelines.api.WorkerActiveVersionDTO
import circlet.pipelines.api.WorkerVersionEventDTO
import circlet.platform.api.CallContext
import circlet.platform.api.aDateTime
import circlet.platform.api.millis
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.longValue
import runtime.json.stringValue

/**
 * parse_JobExecution must accept a single array element; any element that fails to parse fails the
 * whole list.
 */
fun JsonElement.parse_List_JobExecution(context: CallContext): List<ResourcesStatusDTO.JobExecution> {
    return this.asArray().elements().map { it.parse_JobExecution(context) }
}

/**
 * jobId and resourcesStatus are both required.
 */
fun JsonElement.parse_Job(context: CallContext): ResourcesStatusDTO.Job {
    return ResourcesStatusDTO.Job(
        this.asObject().get("jobId")!!.asValue().stringValue(),
        this.asObject().get("resourcesStatus")!!.parse_ResourcesStatus(context),
    )
}

fun JsonElement.parse_List_Job(context: CallContext): List<ResourcesStatusDTO.Job> {
    return this.asArray().elements().map { it.parse_Job(context) }
}

fun JsonElement.parse_StepExecution(context: CallContext): ResourcesStatusDTO.StepExecution {
    return ResourcesStatusDTO.StepExecution(
        this.asObject().get("stepExecutionId")!!.asValue().stringValue(),
        this.asObject().get("resourcesStatus")!!.parse_ResourcesStatus(context),
    )
}

fun JsonElement.parse_List_StepExecution(context: CallContext): List<ResourcesStatusDTO.StepExecution> {
    return this.asArray().elements().map { it.parse_StepExecution(context) }
}

/**
 * Keys are looked up by name, so the order jsonify writes them in does not matter; a missing
 * required key throws on the !!.
 */
fun JsonElement.parse_WorkerActiveVersionDTO(context: CallContext): WorkerActiveVersionDTO {
    return WorkerActiveVersionDTO(
        this.asObject().get("version")!!.asValue().stringValue(),
        this.asObject().get("locked")!!.asValue().boolValue(),
    )
}

fun WorkerActiveVersionDTO.jsonify_WorkerActiveVersionDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("locked", this.locked)
    __builder.put("version", this.version)
}

fun JsonElement.parse_WorkerHistoryEventType(context: CallContext): WorkerHistoryEventType {
    // valueOf matches the constant name exactly and case-sensitively; an unknown or renamed name
    // throws IllegalArgumentException, so jsonify and parse must both use name.
    return WorkerHistoryEventType.valueOf(this.asValue().stringValue())
}

/**
 * appliedAt stays a raw long here, unlike usedAt in ParameterLastUsageDTO, which becomes a
 * date-time.
 */
fun JsonElement.parse_WorkerVersionEventDTO(context: CallContext): WorkerVersionEventDTO {
    return WorkerVersionEventDTO(
        this.asObject().get("version")!!.asValue().stringValue(),
        this.asObject().get("appliedAt")!!.asValue().longValue(),
        this.asObject().get("type")!!.parse_WorkerHistoryEventType(context),
        this.asObject().get("appliedBy")?.parse_RefNullable_TD_MemberProfile(context),
    )
}

fun JsonElement.parse_List_WorkerVersionEventDTO(context: CallContext): List<WorkerVersionEventDTO> {
    return this.asArray().elements().map { it.parse_WorkerVersionEventDTO(context) }
}

fun WorkerHistoryEventType.jsonify_WorkerHistoryEventType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(this.name)
}

fun WorkerVersionEventDTO.jsonify_WorkerVersionEventDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("appliedAt", this.appliedAt)
    // appliedBy is omitted when null and written as its selector, which the parser reads back
    // through parse_RefNullable_TD_MemberProfile.
    this.appliedBy?.let { __builder.put("appliedBy", it.selector()) }
    with(__builder) {
        "type".putValue {
            // A null type leaves the "type" value empty, while parse_WorkerHistoryEventType
            // requires a string holding an exact enum constant name.
            this@jsonify_WorkerVersionEventDTO.type?.let { it.jsonify_WorkerHistoryEventType(this, __registry) }
        }
    }
    __builder.put("version", this.version)
}

fun List<WorkerVersionEventDTO>.jsonify_List_WorkerVersionEventDTO(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        array {
            this@jsonify_List_WorkerVersionEventDTO.forEach {
                // Each element becomes its own JSON object inside the array, so an empty list
                // gives an empty array.
                pushValue {
                    value {
                        it.jsonify_WorkerVersionEventDTO(this, __registry)
                    }
                }
            }
        }
    }
}

fun JsonElement.parse_ParameterLastUsageDTO(context: CallContext): ParameterLastUsageDTO {
    return ParameterLastUsageDTO(
        this.asObject().get("jobExecutionId")!!.asValue().stringValue(),
        this.asObject().get("stepExecutionId")?.asValue()?.stringValue(),
        this.asObject().get("jobName")!!.asValue().stringValue(),
        this.asObject().get("usedAt")!!.asValue().longValue().aDateTime(),
    )
}

fun JsonElement.parse_List_ParameterLastUsageDTO(context: CallContext): List<ParameterLastUsageDTO> {
    return this.asArray().elements().map { it.parse_ParameterLastUsageDTO(context) }
}

fun ParameterLastUsageDTO.jsonify_ParameterLastUsageDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("jobExecutionId", this.jobExecutionId)
    __builder.put("jobName", this.jobName)
    // stepExecutionId is omitted when null; the parser treats an absent key as null.
    this.stepExecutionId?.let { __builder.put("stepExecutionId", it) }
    // usedAt is written as epoch milliseconds, which parse_ParameterLastUsageDTO turns back into a
    // date-time with aDateTime; a null usedAt throws here.
    __builder.put("usedAt", this.usedAt!!.millis)
}
