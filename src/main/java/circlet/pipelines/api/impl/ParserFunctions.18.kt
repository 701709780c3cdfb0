package circlet.pipelines.api.impl

import circlet.pipelines.api.ComposeServiceDTO
import circlet.pipelines.api.ContainerAction
import circlet.pipelines.api.ContainerStepDTO
import circlet.pipelines.api.InternalServiceContainerDTO
import circlet.pipelines.api.ServiceContainerDTO
import circlet.pipelines.api.UserServiceContainerDTO
import circlet.pipelines.common.api.ActionExecutionStatus
import circlet.pipelines.common.api.ExecutionStatus
import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.longValue
import runtime.json.stringValue

// The "className" field selects which concrete subtype is parsed.
fun JsonElement.parse_ServiceContainerDTO(context: CallContext): ServiceContainerDTO {
    // A missing key and a non-value element both yield null here, which falls into the "not found"
    // branch.
    val className: String? = this.asObject().get("className")?.let { _it ->
        _it.asValue()?.let { _it2 -> _it2.stringValue() }
    }

    return when (className) {
        "ComposeServiceDTO" -> {
            kotlin.run {
                // Required fields are read with !!, so a missing key throws NullPointerException;
                // optional ones use ?.let so an absent key becomes null. Arguments are positional
                // and must follow the constructor's parameter order.
                ComposeServiceDTO(this.asObject().get("id")!!.asValue().stringValue(), this.asObject().get("serviceExecutionId")!!.asValue().stringValue(), this.asObject().get("name")!!.asValue().stringValue(), this.asObject().get("image")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.stringValue() } }, this.asObject().get("environment")!!.parse_List_Pair_String_String(context), this.asObject().get("entryPoint")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.stringValue() } }, this.asObject().get("essential")!!.asValue().boolValue(), this.asObject().get("volumes")?.let { _it -> _it.parse_ListNullable_String(context) })
            }
        }
        "InternalServiceContainerDTO" -> {
            kotlin.run {
                // Only the nested "internalServiceContainer" object is read; other fields on this
                // element are ignored.
                InternalServiceContainerDTO(this.asObject().get("internalServiceContainer")!!.parse_InternalServiceContainer(context))
            }
        }
        "UserServiceContainerDTO" -> {
            kotlin.run {
                // Unlike ComposeServiceDTO, "image" is required here, so a null or missing image
                // throws.
                UserServiceContainerDTO(this.asObject().get("id")!!.asValue().stringValue(), this.asObject().get("image")!!.asValue().stringValue(), this.asObject().get("alias")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.stringValue() } }, this.asObject().get("entryPoint")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.stringValue() } })
            }
        }
        // Both an absent and an unknown "className" throw IllegalStateException, so adding a
        // subtype needs a new branch here or its JSON will not parse.
        null -> error("Class name is not found")
        else -> error("Class name is not recognized")
    }
}

/**
 * Each element is parsed in order; one bad element aborts the whole list with its exception.
 */
fun JsonElement.parse_List_ServiceContainerDTO(context: CallContext): List<ServiceContainerDTO> = this.asArray().elements().map { it -> run { it.parse_ServiceContainerDTO(context) } }

/**
 * "status" uses ExecutionStatus while container actions use ActionExecutionStatus; "services" and
 * "finishDTO" are required, so an empty list must be sent as [] rather than omitted.
 */
fun JsonElement.parse_ContainerStepDTO(context: CallContext): ContainerStepDTO = ContainerStepDTO(this.asObject().get("id")!!.asValue().stringValue(), this.asObject().get("displayName")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.stringValue() } }, this.asObject().get("status")!!.parse_ExecutionStatus(context), this.asObject().get("image")!!.asValue().stringValue(), this.asObject().get("entryPoint")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.stringValue() } }, this.asObject().get("startTime")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.longValue() } }, this.asObject().get("finishTime")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.longValue() } }, this.asObject().get("services")!!.parse_List_ServiceContainerDTO(context), this.asObject().get("finishDTO")!!.parse_ContainerFinishDTO(context))

fun JsonElement.parse_List_ContainerStepDTO(context: CallContext): List<ContainerStepDTO> = this.asArray().elements().map { it -> run { it.parse_ContainerStepDTO(context) } }

/**
 * valueOf matches the enum constant name exactly and throws IllegalArgumentException for any other
 * string, including a case mismatch.
 */
fun JsonElement.parse_ActionExecutionStatus(context: CallContext): ActionExecutionStatus = ActionExecutionStatus.valueOf(this.asValue().stringValue())

// The "className" field selects which concrete subtype is parsed.
fun JsonElement.parse_ContainerAction(context: CallContext): ContainerAction {
    // The discriminator is read before any other field, so an object without it fails even if
    // every other field is valid.
    val className: String? = this.asObject().get("className")?.let { _it ->
        _it.asValue()?.let { _it2 -> _it2.stringValue() }
    }

    return when (className) {
        "ShellScript" -> {
            kotlin.run {
                // ShellScript and KotlinScript share the same fields and order, so a change to one
                // branch usually needs the same change in the other.
                ContainerAction.ShellScript(this.asObject().get("stepExecutionId")!!.asValue().stringValue(), this.asObject().get("metaId")!!.asValue().stringValue(), this.asObject().get("displayName")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.stringValue() } }, this.asObject().get("startTime")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.longValue() } }, this.asObject().get("finishTime")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.longValue() } }, this.asObject().get("status")!!.parse_ActionExecutionStatus(context), this.asObject().get("finishState")!!.parse_ExecutionStepFinishStateDTO(context))
            }
        }
        "KotlinScript" -> {
            kotlin.run {
                ContainerAction.KotlinScript(this.asObject().get("stepExecutionId")!!.asValue().stringValue(), this.asObject().get("metaId")!!.asValue().stringValue(), this.asObject().get("displayName")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.stringValue() } }, this.asObject().get("startTime")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.longValue() } }, this.asObject().get("finishTime")?.let { _it -> _it.asValue()?.let { _it2 -> _it2.longValue() } }, this.asObject().get("status")!!.parse_ActionExecutionStatus(context), this.asObject().get("finishState")!!.parse_ExecutionStepFinishStateDTO(context))
            }
        }
        null -> error("Class name is not found")
        else -> error("Class name is not recognized")
    }
}

fun JsonElement.parse_List_ContainerAction(context: CallContext): List<ContainerAction> = this.asArray().elements().map { it -> run { it.parse_ContainerAction(context) } }
