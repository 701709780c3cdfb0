package circlet.pipelines.api.impl

import circlet.pipelines.api.OsType
import circlet.pipelines.common.api.StepType
import circlet.pipelines.types.CompatibilityInfoDTO
import circlet.pipelines.types.OSRequirementsDTO
import circlet.pipelines.types.ResourceRequirementsDTO
import circlet.pipelines.types.StepMetaWorkersCompatibilityDTO
import circlet.pipelines.types.StepRequirementsDTO
import circlet.pipelines.types.WorkerCompatibilityDTO
import circlet.pipelines.types.WorkerTagsRequirementsDTO
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import com.fasterxml.jackson.databind.JsonNode
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.stringValue

fun JsonElement.parse_CompatibilityInfoDTO(context: CallContext): CompatibilityInfoDTO {
    val className = this.asObject().get("className")?.asValue()?.stringValue()
    // The "className" field picks the subtype; "Compatible" is a singleton and carries no other
    // fields, while "Incompatible" needs all four nested fields present, else the !! throws a
    // NullPointerException.
    return when (className) {
        "Compatible" -> CompatibilityInfoDTO.Compatible
        "Incompatible" -> CompatibilityInfoDTO.Incompatible(
            notMatchedStepTags = this.asObject().get("notMatchedStepTags")!!.parse_NotMatchedStepTagsDTO(context),
            matchOSRequirementsInfo = this.asObject().get("matchOSRequirementsInfo")!!.parse_MatchOSRequirementsInfoDTO(context),
            matchResourcesInfo = this.asObject().get("matchResourcesInfo")!!.parse_MatchResourcesInfoDTO(context),
            notMatchedCapabilities = this.asObject().get("notMatchedCapabilities")!!.parse_NotMatchedCapabilitiesDTO(context)
        )
        // A missing or non-string "className" and an unknown name both fail here rather than
        // defaulting to a subtype.
        null -> throw IllegalStateException("Class name is not found")
        else -> throw IllegalStateException("Class name is not recognized")
    }
}

fun JsonElement.parse_WorkerCompatibilityDTO(
    context: CallContext
): WorkerCompatibilityDTO {
    // All four fields are required; a missing key throws a NullPointerException instead of
    // producing a partial DTO.
    return WorkerCompatibilityDTO(
        id = this.asObject().get("id")!!.asValue().stringValue(),
        name = this.asObject().get("name")!!.asValue().stringValue(),
        info = this.asObject().get("info")!!.parse_WorkerInfoDTO(context),
        compatibilityInfoDTO = this.asObject().get("compatibilityInfoDTO")!!.parse_CompatibilityInfoDTO(context)
    )
}

fun JsonElement.parse_List_WorkerCompatibilityDTO(
    context: CallContext
): List<WorkerCompatibilityDTO> {
    // Element order is kept, and an empty array yields an empty list.
    return this.asArray().elements().map { it.parse_WorkerCompatibilityDTO(context) }
}

fun JsonElement.parse_StepMetaWorkersCompatibilityDTO(
    context: CallContext
): StepMetaWorkersCompatibilityDTO {
    return StepMetaWorkersCompatibilityDTO(
        stepMetaBaseDTO = this.asObject().get("stepMetaBaseDTO")!!.parse_StepMetaBaseDTO(context),
        workerCompatibilityDTO = this.asObject().get("workerCompatibilityDTO")!!.parse_List_WorkerCompatibilityDTO(context)
    )
}

fun JsonElement.parse_List_StepMetaWorkersCompatibilityDTO(
    context: CallContext
): List<StepMetaWorkersCompatibilityDTO> {
    return this.asArray().elements().map { it.parse_StepMetaWorkersCompatibilityDTO(context) }
}

fun ResourceRequirementsDTO.jsonify_ResourceRequirementsDTO(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.put("minCpuMillis", minCpuMillis)
    __builder.put("minMemoryBytes", minMemoryBytes)
    // Unlike the two required fields, minVolumeSizeBytes is omitted entirely when null rather than
    // written as null.
    this.minVolumeSizeBytes?.let { __builder.put("minVolumeSizeBytes", it) }
}

fun WorkerTagsRequirementsDTO.jsonify_WorkerTagsRequirementsDTO(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    // The array node is attached to the parent before it is filled, so the elements pushed below
    // appear under "allOf"; an empty list still writes "allOf" as an empty array.
    run {
        val __list = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("allOf", __list)

        __allOf@ run {
            val __listContext = JsonArrayBuilderContext(__list, __builder.__factory, __builder.__mapper)
            for (it in this.allOf) {
                __listContext.push(it)
            }
        }

    }

    // Same pattern as "allOf": "allOfRegexes" is always present, empty when there are no entries.
    run {
        val __list = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("allOfRegexes", __list)

        __allOfRegexes@ run {
            val __listContext = JsonArrayBuilderContext(__list, __builder.__factory, __builder.__mapper)
            for (it in this.allOfRegexes) {
                __listContext.push(it)
            }
        }

    }
}

fun StepRequirementsDTO.ContainerRequirements.jsonify_ContainerRequirements(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    // The "resource" key is always written: when resource is null the value is an empty object,
    // not an absent key.
    run {
        val __context = __builder.putContext("resource")
        val __json = __context.factory.objectNode()
        val __builderContext = JsonBuilderContext(__json, __context.factory, __context.mapper)
        this.resource?.run { jsonify_ResourceRequirementsDTO(__builderContext, __registry) }
        __context.nodeSetter.invoke(__json)
    }

    // As with "resource", a null workerTags still writes "workerTags" as an empty object.
    run {
        val __context = __builder.putContext("workerTags")
        val __json = __context.factory.objectNode()
        val __builderContext = JsonBuilderContext(__json, __context.factory, __context.mapper)
        this.workerTags?.run { jsonify_WorkerTagsRequirementsDTO(__builderContext, __registry) }
        __context.nodeSetter.invoke(__json)
    }
}

fun StepType.jsonify_StepType(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    // The enum constant name is written as is, so renaming a StepType constant changes the
    // serialized value.
    __builder.value(this.name)
}

fun OsType.jsonify_OsType(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    // The constant name is the wire value, so renaming an OsType constant changes the JSON.
    __builder.value(this.name)
}

fun OSRequirementsDTO.jsonify_OSRequirementsDTO(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    // Each OS field is written only when non-null; an all-null DTO serializes to an empty object.
    this.arch?.let { __builder.put("arch", it) }
    this.name?.let { __builder.put("name", it) }
    // The type is nested through a value context so the enum is written as its name string.
    this.type?.let {
        val __context = __builder.putContext("type")
        it.jsonify_OsType(__context, __registry)
    }
    this.version?.let { __builder.put("version", it) }
}
