package circlet.pipelines.api.impl

import circlet.pipelines.api.ComputePoolChangedEvent
import circlet.pipelines.api.ComputePoolDTO
import circlet.pipelines.api.ComputePoolProjectConfigurationDTO
import circlet.pipelines.api.ComputePoolProjectConfigurationItemDTO
import circlet.pipelines.api.ComputePoolStateDTO
import circlet.platform.api.CallContext
import circlet.platform.api.aDateTime
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonElement
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.longValue
import runtime.json.stringValue

// JSON parsing and serialization helpers for compute pool DTOs, their change events,
// project configurations and states.
fun JsonElement.parse_ComputePoolDTO(context: CallContext) : circlet.pipelines.api.ComputePoolDTO {
    // Optional fields use get() with safe calls, so an absent key yields null; required fields use
    // [] with !! and throw when the key is missing.
    val id: kotlin.String? = asObject().get("id")?.asValue()?.stringValue()
    val `key`: circlet.pipelines.common.api.ComputePoolKey = asObject()[
            "key"]!!
        .parse_ComputePoolKey(context)
    val `name`: kotlin.String = asObject()["name"]!!.asValue().stringValue()
    val description: kotlin.String? = asObject().get("description")?.asValue()?.stringValue()
    val scope: circlet.pipelines.common.api.ComputePoolScope = asObject()["scope"]!!
        .parse_ComputePoolScope(context)
    val projects = asObject()[
            "projects"]!!
        .parse_List_Ref_PR_Project(context)
    // A present "created" must hold a long epoch value; the !! throws if it is not a value or not
    // a number, while an absent key gives null.
    val created: circlet.platform.api.KotlinXDateTime? = asObject().get("created")
        ?.let { aDateTime(it.asValue()?.longValue()!!) }
    val connectedByDefault: kotlin.Boolean = asObject()["connectedByDefault"]!!.asValue().boolValue()
    val defaultPriority: kotlin.Int = asObject()["defaultPriority"]!!.asValue().intValue()
    return ComputePoolDTO(
        id = id,
        key = key,
        name = name,
        description = description,
        scope = scope,
        projects = projects,
        created = created,
        connectedByDefault = connectedByDefault,
        defaultPriority = defaultPriority,
    )
}

/**
 * The "className" discriminator picks the subtype; a missing discriminator and an unknown one fail
 * with different messages so the two cases can be told apart.
 */
fun JsonElement.parse_ComputePoolChangedEvent(context: CallContext) : circlet.pipelines.api.ComputePoolChangedEvent =
        when (asObject().get("className")?.asValue()?.stringValue()) {
            "Updated" -> circlet.pipelines.api.ComputePoolChangedEvent.Updated(
                    asObject()["newValue"]!!.parse_ComputePoolDTO(context)
                )
            "NotAccessible" -> circlet.pipelines.api.ComputePoolChangedEvent.NotAccessible
            null -> error("Class name is not found")
            else -> error("Class name is not recognized")
        }

/**
 * An empty array yields an empty list; one malformed element fails the whole list.
 */
fun JsonElement.parse_List_ComputePoolDTO(context: CallContext) : kotlin.collections.List<circlet.pipelines.api.ComputePoolDTO>
        = asArray().elements().map { it.parse_ComputePoolDTO(context) }

fun JsonElement.parse_ComputePoolProjectConfigurationItemDTO(context: CallContext) : circlet.pipelines.api.ComputePoolProjectConfigurationItemDTO {
    val computePoolKey: circlet.pipelines.common.api.ComputePoolKey = asObject()[
            "computePoolKey"]!!
        .parse_ComputePoolKey(context)
    val connected: kotlin.Boolean = asObject()["connected"]!!.asValue().boolValue()
    val priority: kotlin.Int = asObject()["priority"]!!.asValue().intValue()
    return ComputePoolProjectConfigurationItemDTO(
        computePoolKey = computePoolKey,
        connected = connected,
        priority = priority,
    )
}

fun JsonElement.parse_List_ComputePoolProjectConfigurationItemDTO(context: CallContext) : kotlin.collections.List<circlet.pipelines.api.ComputePoolProjectConfigurationItemDTO>
        = asArray().elements().map { it.parse_ComputePoolProjectConfigurationItemDTO(context) }

fun JsonElement.parse_ComputePoolProjectConfigurationDTO(context: CallContext) : circlet.pipelines.api.ComputePoolProjectConfigurationDTO {
    val pools: kotlin.collections.List<circlet.pipelines.api.ComputePoolProjectConfigurationItemDTO> = asObject()[
            "pools"]!!
        .parse_List_ComputePoolProjectConfigurationItemDTO(context)
    return ComputePoolProjectConfigurationDTO(
        pools = pools,
    )
}

/**
 * Field names written here must match those read by parse_ComputePoolProjectConfigurationItemDTO
 * so that a serialized item parses back.
 */
fun ComputePoolProjectConfigurationItemDTO.jsonify_ComputePoolProjectConfigurationItemDTO(__builder: runtime.json.JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        "computePoolKey".putValue {
            value {
                // A null key leaves the value block empty rather than throwing, but the parser
                // requires "computePoolKey", so such output would not parse back.
                this@jsonify_ComputePoolProjectConfigurationItemDTO.computePoolKey
                    ?.jsonify_ComputePoolKey(this, __registry)
            }
        }
        put("connected", this@jsonify_ComputePoolProjectConfigurationItemDTO.connected)
        put("priority", this@jsonify_ComputePoolProjectConfigurationItemDTO.priority)
    }
}

/**
 * Every pool is written, in list order, under "pools", the key
 * parse_ComputePoolProjectConfigurationDTO reads; an empty list gives an empty array.
 */
fun ComputePoolProjectConfigurationDTO.jsonify_ComputePoolProjectConfigurationDTO(__builder: runtime.json.JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        "pools".putArray {
            for (it in this@jsonify_ComputePoolProjectConfigurationDTO.pools) {
                pushValue {
                    value {
                        it.jsonify_ComputePoolProjectConfigurationItemDTO(this, __registry)
                    }
                }
            }
        }
    }
}

/**
 * Same element encoding as the "pools" array, but writes a bare array into a value context instead
 * of a named field.
 */
fun kotlin.collections.List<circlet.pipelines.api.ComputePoolProjectConfigurationItemDTO>.jsonify_List_ComputePoolProjectConfigurationItemDTO(__builder: runtime.json.JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.array {
        for (it in this@jsonify_List_ComputePoolProjectConfigurationItemDTO) {
            pushValue {
                value {
                    it.jsonify_ComputePoolProjectConfigurationItemDTO(this, __registry)
                }
            }
        }
    }
}

/**
 * Both fields are required; a missing key or a non-numeric priority throws instead of falling back
 * to a default.
 */
fun JsonElement.parse_ComputePoolStateDTO(context: CallContext) : circlet.pipelines.api.ComputePoolStateDTO {
    val connectedByDefault: kotlin.Boolean = asObject()["connectedByDefault"]!!.asValue().boolValue()
    val defaultPriority: kotlin.Int = asObject()["defaultPriority"]!!.asValue().intValue()
    return ComputePoolStateDTO(
        connectedByDefault = connectedByDefault,
        defaultPriority = defaultPriority,
    )
}
