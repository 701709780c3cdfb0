package circlet.pipelines.api.impl

import circlet.pipelines.api.JobExecutionRevisionDTO
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.longValue
import runtime.json.stringValue

/**
 * Parsing and serialisation helpers that convert JSON elements into parameter, list,
 * string-collection and job execution revision values, and write those values back out as JSON.
 */
@Suppress("RedundantSuspendModifier", "UNREACHABLE_CODE", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_EXPRESSION")
fun runtime.json.JsonElement.parse_ParameterDTO(context: circlet.platform.api.CallContext): circlet.pipelines.api.ParameterDTO {
    // The subtype is chosen by the "className" string alone; a missing field lands in the null
    // branch and an unknown name in the else branch, and both throw.
    return when (this.asObject()["className"]?.asValue()?.stringValue()) {
        "Added" -> {
            // Every field is read with !!, so an absent key fails with a NullPointerException
            // rather than a default value.
            circlet.pipelines.api.ParameterDTO.Modified.Added(/* __key = */this.asObject()["key"]!!.asValue().stringValue(/* kotlin.String */), /* __newValue = */this.asObject()["newValue"]!!.asValue().stringValue(/* kotlin.String */), /* __updateTime = */this.asObject()["updateTime"]!!.asValue().longValue(/* kotlin.Long */))
        }
        "Deleted" -> {
            circlet.pipelines.api.ParameterDTO.Modified.Deleted(/* __key = */this.asObject()["key"]!!.asValue().stringValue(/* kotlin.String */), /* __initialValue = */this.asObject()["initialValue"]!!.asValue().stringValue(/* kotlin.String */), /* __updateTime = */this.asObject()["updateTime"]!!.asValue().longValue(/* kotlin.Long */))
        }
        "Updated" -> {
            circlet.pipelines.api.ParameterDTO.Modified.Updated(/* __key = */this.asObject()["key"]!!.asValue().stringValue(/* kotlin.String */), /* __initialValue = */this.asObject()["initialValue"]!!.asValue().stringValue(/* kotlin.String */), /* __newValue = */this.asObject()["newValue"]!!.asValue().stringValue(/* kotlin.String */), /* __updateTime = */this.asObject()["updateTime"]!!.asValue().longValue(/* kotlin.Long */))
        }
        "NotModified" -> {
            circlet.pipelines.api.ParameterDTO.NotModified(/* __key = */this.asObject()["key"]!!.asValue().stringValue(/* kotlin.String */), /* __initialValue = */this.asObject()["initialValue"]!!.asValue().stringValue(/* kotlin.String */))
        }
        "ProvidedParameterDTO" -> {
            circlet.pipelines.api.ParameterDTO.ProvidedParameterDTO(/* __key = */this.asObject()["key"]!!.asValue().stringValue(/* kotlin.String */), /* __value = */this.asObject()["value"]!!.asValue().stringValue(/* kotlin.String */))
        }
        "WorkerParameterDTO" -> {
            circlet.pipelines.api.ParameterDTO.WorkerParameterDTO(/* __key = */this.asObject()["key"]!!.asValue().stringValue(/* kotlin.String */), /* __value = */this.asObject()["value"]!!.asValue().stringValue(/* kotlin.String */))
        }
        null -> {
            // error() already throws IllegalStateException, so the outer throw is never reached.
            throw error("Class name is not found")
        }
        else -> {
            throw error("Class name is not recognized")
        }
    }
}
@Suppress("RedundantSuspendModifier", "UNREACHABLE_CODE", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_EXPRESSION")
fun runtime.json.JsonElement.parse_List_ParameterDTO(context: circlet.platform.api.CallContext): kotlin.collections.List<circlet.pipelines.api.ParameterDTO> {
    // An empty JSON array gives an empty list; one malformed element fails the whole list.
    return this.asArray().elements().map { it.parse_ParameterDTO(context) }
}
@Suppress("RedundantSuspendModifier", "UNREACHABLE_CODE", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_EXPRESSION")
fun circlet.pipelines.api.ParameterDTO.jsonify_ParameterDTO(__builder: runtime.json.JsonBuilderContext, __registry: circlet.platform.api.serialization.ExtendableSerializationRegistry) {
    // The "className" written here must match a branch label in parse_ParameterDTO, so renaming a
    // subclass breaks parsing of previously written JSON; simpleName is the bare name, e.g.
    // "Added" rather than "Modified.Added".
    __builder.put("className", this::class.simpleName!!)
    // The when is exhaustive over the subtypes, so a new subtype needs a branch here and a
    // matching label in parse_ParameterDTO.
    when (this) {
        is circlet.pipelines.api.ParameterDTO.Modified.Added -> {
            __builder.put("key", this@jsonify_ParameterDTO.key)
            __builder.put("newValue", this@jsonify_ParameterDTO.newValue)
            __builder.put("updateTime", this@jsonify_ParameterDTO.updateTime)
        }
        is circlet.pipelines.api.ParameterDTO.Modified.Deleted -> {
            // Keys are written in alphabetical order, not constructor order; the parser looks
            // fields up by name, so order does not affect round-tripping.
            __builder.put("initialValue", this@jsonify_ParameterDTO.initialValue)
            __builder.put("key", this@jsonify_ParameterDTO.key)
            __builder.put("updateTime", this@jsonify_ParameterDTO.updateTime)
        }
        is circlet.pipelines.api.ParameterDTO.Modified.Updated -> {
            __builder.put("initialValue", this@jsonify_ParameterDTO.initialValue)
            __builder.put("key", this@jsonify_ParameterDTO.key)
            __builder.put("newValue", this@jsonify_ParameterDTO.newValue)
            __builder.put("updateTime", this@jsonify_ParameterDTO.updateTime)
        }
        is circlet.pipelines.api.ParameterDTO.NotModified -> {
            __builder.put("initialValue", this@jsonify_ParameterDTO.initialValue)
            __builder.put("key", this@jsonify_ParameterDTO.key)
        }
        is circlet.pipelines.api.ParameterDTO.ProvidedParameterDTO -> {
            __builder.put("key", this@jsonify_ParameterDTO.key)
            __builder.put("value", this@jsonify_ParameterDTO.value)
        }
        is circlet.pipelines.api.ParameterDTO.WorkerParameterDTO -> {
            __builder.put("key", this@jsonify_ParameterDTO.key)
            __builder.put("value", this@jsonify_ParameterDTO.value)
        }
    }
}
@Suppress("RedundantSuspendModifier", "UNREACHABLE_CODE", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_EXPRESSION")
fun kotlin.collections.List<circlet.pipelines.api.ParameterDTO>.jsonify_List_ParameterDTO(__builder: runtime.json.JsonValueBuilderContext, __registry: circlet.platform.api.serialization.ExtendableSerializationRegistry) {
    __builder.array {
        this@jsonify_List_ParameterDTO.forEach {
            // Each element becomes a nested JSON object carrying its own "className", so the list
            // parser can dispatch every element separately.
            pushValue {
                value {
                    it.jsonify_ParameterDTO(this, __registry)
                }
            }
        }
    }
}
@Suppress("RedundantSuspendModifier", "UNREACHABLE_CODE", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_EXPRESSION")
fun runtime.json.JsonElement.parse_Collection_String(context: circlet.platform.api.CallContext): kotlin.collections.Collection<kotlin.String> {
    // Each element must be a JSON string value; the result keeps array order and duplicates.
    return this.asArray().elements().map { it.asValue().stringValue() }
}
@Suppress("RedundantSuspendModifier", "UNREACHABLE_CODE", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_EXPRESSION")
fun runtime.json.JsonElement.parse_JobExecutionRevisionDTO(context: circlet.platform.api.CallContext): circlet.pipelines.api.JobExecutionRevisionDTO {
    // All four fields are required; "referencedRepositories" must be an array, and an empty array
    // gives an empty collection.
    return JobExecutionRevisionDTO(/* __executionId = */this.asObject()["executionId"]!!.asValue().stringValue(), /* __scriptHash = */this.asObject()["scriptHash"]!!.asValue().stringValue(), /* __scriptCommit = */this.asObject()["scriptCommit"]!!.asValue().stringValue(), /* __referencedRepositories = */this.asObject()["referencedRepositories"]!!.parse_Collection_String(context))
}
@Suppress("RedundantSuspendModifier", "UNREACHABLE_CODE", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_EXPRESSION")
fun runtime.json.JsonElement.parse_List_JobExecutionRevisionDTO(context: circlet.platform.api.CallContext): kotlin.collections.List<circlet.pipelines.api.JobExecutionRevisionDTO> {
    return this.asArray().elements().map { it.parse_JobExecutionRevisionDTO(context) }
}
@Suppress("RedundantSuspendModifier", "UNREACHABLE_CODE", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_EXPRESSION")
fun circlet.pipelines.api.JobExecutionRevisionDTO.jsonify_JobExecutionRevisionDTO(__builder: runtime.json.JsonBuilderContext, __registry: circlet.platform.api.serialization.ExtendableSerializationRegistry) {
    __builder.put("executionId", this@jsonify_JobExecutionRevisionDTO.executionId)
    // The with block puts the builder in scope so the putArray extension on String resolves
    // against it.
    with(__builder) {
        "referencedRepositories".putArray {
            this@jsonify_JobExecutionRevisionDTO.referencedRepositories.forEach {
                push(it)
            }
        }
    }
    __builder.put("scriptCommit", this@jsonify_JobExecutionRevisionDTO.scriptCommit)
    __builder.put("scriptHash", this@jsonify_JobExecutionRevisionDTO.scriptHash)
}
