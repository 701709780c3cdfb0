package circlet.pipelines.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.pipelines.api.ComputePoolStateDTO
import circlet.pipelines.api.DockerExtraHost
import circlet.pipelines.api.VersionStatus
import circlet.pipelines.api.WorkerTagDTO
import circlet.pipelines.api.WorkersConfigDTO
import circlet.pipelines.common.api.WorkerOSType
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.stringValue

/**
 * Writes only the two fields; nothing in this file reads ComputePoolStateDTO back.
 */
fun ComputePoolStateDTO.jsonify_ComputePoolStateDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.run {
    put("connectedByDefault", this@jsonify_ComputePoolStateDTO.connectedByDefault)
    put("defaultPriority", this@jsonify_ComputePoolStateDTO.defaultPriority)
}

/**
 * Both "host" and "mapping" must be present; a missing key fails on !! with a NullPointerException
 * instead of falling back to a default.
 */
fun JsonElement.parse_DockerExtraHost(context: CallContext): DockerExtraHost = DockerExtraHost(asObject()["host"]!!.asValue().stringValue(), asObject()["mapping"]!!.asValue().stringValue())

fun JsonElement.parse_List_DockerExtraHost(context: CallContext): List<DockerExtraHost> = asArray().elements().map { it.parse_DockerExtraHost(context) }

/**
 * "extraHosts" is required even when there are none; an empty list must be sent as an empty array,
 * which parses to an empty list.
 */
fun JsonElement.parse_WorkersConfigDTO(context: CallContext): WorkersConfigDTO = WorkersConfigDTO(asObject()["dockerImage"]!!.asValue().stringValue(), asObject()["extraHosts"]!!.parse_List_DockerExtraHost(context))

fun DockerExtraHost.jsonify_DockerExtraHost(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.run {
    put("host", this@jsonify_DockerExtraHost.host)
    put("mapping", this@jsonify_DockerExtraHost.mapping)
}

/**
 * Writes "extraHosts" as an array in list order, so parse_WorkersConfigDTO reads the hosts back in
 * the same order.
 */
fun WorkersConfigDTO.jsonify_WorkersConfigDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.run {
    put("dockerImage", this@jsonify_WorkersConfigDTO.dockerImage)
    "extraHosts".putArray {
        this@jsonify_WorkersConfigDTO.extraHosts.forEach {
            pushValue { value { it.jsonify_DockerExtraHost(this, __registry) } }
        }
    }
}

fun JsonElement.parse_List_ProjectIdentifier(context: CallContext): List<ProjectIdentifier> = asArray().elements().map { it.parse_ProjectIdentifier(context) }

fun List<ProjectIdentifier>.jsonify_List_ProjectIdentifier(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.run {
    array {
        this@jsonify_List_ProjectIdentifier.forEach {
            pushValue { value { it.jsonify_ProjectIdentifier(this, __registry) } }
        }
    }
}

fun List<WorkerTagDTO>.jsonify_List_WorkerTagDTO(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.run {
    array {
        this@jsonify_List_WorkerTagDTO.forEach {
            pushValue { value { it.jsonify_WorkerTagDTO(this, __registry) } }
        }
    }
}

// Enums are transferred by their constant name.
fun JsonElement.parse_WorkerOSType(context: CallContext): WorkerOSType = WorkerOSType.valueOf(asValue().stringValue())

fun JsonElement.parse_List_WorkerOSType(context: CallContext): List<WorkerOSType> = asArray().elements().map { it.parse_WorkerOSType(context) }

fun List<WorkerOSType>.jsonify_List_WorkerOSType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.run {
    array {
        this@jsonify_List_WorkerOSType.forEach {
            // Enum elements are pushed as plain values, while object elements are wrapped in value
            // { } so each one becomes a nested JSON object.
            pushValue { it.jsonify_WorkerOSType(this, __registry) }
        }
    }
}

/**
 * Enum constants go by name, so renaming a VersionStatus constant breaks reading stored or sent
 * values; an unknown name makes valueOf throw IllegalArgumentException.
 */
fun JsonElement.parse_VersionStatus(context: CallContext): VersionStatus = VersionStatus.valueOf(asValue().stringValue())

/**
 * Writes the constant name, the form parse_VersionStatus expects.
 */
fun VersionStatus.jsonify_VersionStatus(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}
