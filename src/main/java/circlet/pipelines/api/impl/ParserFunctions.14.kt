package circlet.pipelines.api.impl

import circlet.pipelines.api.ContainerFinishDTO
import circlet.pipelines.api.ContainerOverviewDTO
import circlet.pipelines.api.ContainerOverviewFullDTO
import circlet.pipelines.api.ExitCode
import circlet.pipelines.api.JobExecutionRevisionDTO
import circlet.pipelines.api.ResourceValue
import circlet.pipelines.api.ServiceContainerOverviewDTO
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.doubleValue
import runtime.json.elements
import runtime.json.get
import runtime.json.stringValue

/**
 * Each item is written as its own nested value, so the array order matches the list order.
 */
fun List<JobExecutionRevisionDTO>.jsonify_List_JobExecutionRevisionDTO(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.array {
        this@jsonify_List_JobExecutionRevisionDTO.forEach { item: JobExecutionRevisionDTO ->
            pushValue {
                value {
                    item.jsonify_JobExecutionRevisionDTO(this, __registry)
                }
            }
        }
    }
}

/**
 * Both keys are required; a missing "first" or "second" throws instead of yielding a partial pair.
 */
fun JsonElement.parse_Pair_String_String(context: CallContext): Pair<String, String> {
    val out = Pair(
        first = asObject()["first"]!!.asValue().stringValue(),
        second = asObject()["second"]!!.asValue().stringValue()
    )
    return out
}

fun ResourceValue.jsonify_ResourceValue(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("default", default)
    __builder.put("displayValue", displayValue)
}

/**
 * An empty array yields an empty list; each element must be an object with "first" and "second".
 */
fun JsonElement.parse_List_Pair_String_String(context: CallContext): List<Pair<String, String>> {
    return asArray().elements().map { element: JsonElement ->
        element.parse_Pair_String_String(context)
    }
}

fun Pair<String, String>.jsonify_Pair_String_String(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("first", first)
    __builder.put("second", second)
}

/**
 * Both keys must be present; "default" must be a boolean value and "displayValue" a string.
 */
fun JsonElement.parse_ResourceValue(context: CallContext): ResourceValue {
    val out = ResourceValue(
        displayValue = asObject()["displayValue"]!!.asValue().stringValue(),
        default = asObject()["default"]!!.asValue().boolValue()
    )
    return out
}

fun ExitCode.jsonify_ExitCode(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // The simple class name is written as "className" so the reader can pick the subtype; an
    // anonymous or local subclass has no simple name and fails here.
    val classSimpleName = this::class.simpleName!!
    __builder.put("className", classSimpleName)
    when (this) {
        is ExitCode.NotAvailable -> {
            __builder.put("state", state)
        }

        is ExitCode.Available -> {
            __builder.put("exitCode", exitCode)
        }
    }
}

/**
 * Only "exitCode" is required; "reason" and "credits" become null when absent, matching the
 * writer, which omits them when null.
 */
fun JsonElement.parse_ContainerFinishDTO(context: CallContext): ContainerFinishDTO {
    val out = ContainerFinishDTO(
        exitCode = asObject()["exitCode"]!!.parse_ExitCode(context),
        reason = asObject()["reason"]?.asValue()?.stringValue(),
        credits = asObject()["credits"]?.asValue()?.doubleValue()
    )
    return out
}

fun ContainerFinishDTO.jsonify_ContainerFinishDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    credits?.let { __builder.put("credits", it) }
    with(__builder) {
        "exitCode".putValue {
            value {
                // A null exitCode still writes the "exitCode" key but with no value, which the
                // parser's non-null assertion cannot read back.
                this@jsonify_ContainerFinishDTO.exitCode?.jsonify_ExitCode(this, __registry)
            }
        }
    }
    reason?.let { __builder.put("reason", it) }
}

fun JsonElement.parse_ContainerOverviewDTO(context: CallContext): ContainerOverviewDTO {
    // The "className" discriminator decides the subtype; a missing one and an unknown one fail
    // with different messages, so a writer must emit exactly these simple class names.
    val instance: ContainerOverviewDTO = when (asObject()["className"]?.asValue()?.stringValue()) {
        "ServiceContainerOverviewDTO" -> {
            val out = ServiceContainerOverviewDTO(
                image = asObject()["image"]!!.asValue().stringValue(),
                environment = asObject()["environment"]!!.parse_List_Pair_String_String(context),
                memoryMb = asObject()["memoryMb"]!!.parse_ResourceValue(context),
                cpu = asObject()["cpu"]!!.parse_ResourceValue(context),
                args = asObject()["args"]!!.parse_List_String(context),
                entryPoint = asObject()["entryPoint"]?.asValue()?.stringValue()
            )
            out
        }

        "ContainerOverviewFullDTO" -> {
            // This branch needs every field the service variant needs plus "finishDTO"; any
            // missing required key throws a NullPointerException rather than a parse error.
            val out = ContainerOverviewFullDTO(
                image = asObject()["image"]!!.asValue().stringValue(),
                environment = asObject()["environment"]!!.parse_List_Pair_String_String(context),
                memoryMb = asObject()["memoryMb"]!!.parse_ResourceValue(context),
                cpu = asObject()["cpu"]!!.parse_ResourceValue(context),
                args = asObject()["args"]!!.parse_List_String(context),
                entryPoint = asObject()["entryPoint"]?.asValue()?.stringValue(),
                finishDTO = asObject()["finishDTO"]!!.parse_ContainerFinishDTO(context)
            )
            out
        }

        null -> error("Class name is not found")

        else -> error("Class name is not recognized")
    }
    return instance
}
