package circlet.pipelines.api.impl

import circlet.pipelines.api.AbstractDslEvaluationDTO
import circlet.pipelines.api.AutomationProjectConfig
import circlet.pipelines.api.DslEvaluationConfig
import circlet.pipelines.api.DslEvaluationStatus
import circlet.pipelines.api.DslRuntimeInfo
import circlet.pipelines.api.MavenCoordinates
import circlet.pipelines.api.TracingLine
import circlet.pipelines.api.TriggeringStateAction
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import com.fasterxml.jackson.databind.JsonNode
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.get
import runtime.json.stringValue

/**
 * Each field is required: a missing key fails at the !! with a NullPointerException rather than a
 * parse error naming the field.
 */
public fun JsonElement.parse_MavenCoordinates(context: CallContext): MavenCoordinates {
    return  MavenCoordinates(
            groupId = asObject().get("groupId")!!.asValue().stringValue(),
            artifactId = asObject().get("artifactId")!!.asValue().stringValue(),
            version = asObject().get("version")!!.asValue().stringValue())
}

/**
 * "mavenCoordinates" is a nested object parsed recursively; a missing key fails with a
 * NullPointerException before the object is built.
 */
public fun JsonElement.parse_DslRuntimeInfo(context: CallContext): DslRuntimeInfo {
    return  DslRuntimeInfo(
            mavenRepoUrl = asObject().get("mavenRepoUrl")!!.asValue().stringValue(),
            mavenCoordinates = asObject().get("mavenCoordinates")!!.let{ it.parse_MavenCoordinates(context) }
    )
}

public fun JsonElement.parse_DslEvaluationConfig(context: CallContext): DslEvaluationConfig {
    return  DslEvaluationConfig(
            experimentalOptIns = asObject().get("experimentalOptIns")!!.let{ it.parse_List_String(context) },
            runtimeInfo = asObject().get("runtimeInfo")!!.let{ it.parse_DslRuntimeInfo(context) }
    )
}

public fun JsonElement.parse_DslEvaluationStatus(context: CallContext): DslEvaluationStatus {
    // The stored string must match an enum constant name exactly, case included; any other value
    // makes valueOf throw IllegalArgumentException.
    return DslEvaluationStatus.valueOf(asValue().stringValue())
}

public fun JsonElement.parse_AbstractDslEvaluationDTO(context: CallContext): AbstractDslEvaluationDTO {
    // The "className" field picks the subtype; a missing field and an unknown name both throw, and
    // only "DslEvaluationDTO" reads further fields.
    return when (asObject().get("className")?.asValue()?.stringValue() ?: error("Class name is not found")) {
        "NoEvaluationDTO" -> AbstractDslEvaluationDTO.NoEvaluationDTO
        "DslEvaluationDTO" -> AbstractDslEvaluationDTO.DslEvaluationDTO(
                repoName = asObject().get("repoName")!!.asValue().stringValue(),
                branch = asObject().get("branch")!!.asValue().stringValue(),
                commit = asObject().get("commit")!!.asValue().stringValue(),
                blob = asObject().get("blob")!!.asValue().stringValue(),
                status = asObject().get("status")!!.let{ it.parse_DslEvaluationStatus(context) },
                evaluationId = asObject().get("evaluationId")!!.asValue().stringValue())
        else -> error("Class name is not recognized")
    }
}

/**
 * Only "message" may be absent and then becomes null; a missing "disabledRepos" or
 * "triggeringEnabled" throws.
 */
public fun JsonElement.parse_AutomationProjectConfig(context: CallContext): AutomationProjectConfig {
    return  AutomationProjectConfig(
            disabledRepos = asObject().get("disabledRepos")!!.let{ it.parse_List_String(context) },
            triggeringEnabled = asObject().get("triggeringEnabled")!!.asValue().boolValue(),
            message = asObject().get("message")?.asValue()?.stringValue()
    )
}

public fun JsonElement.parse_TriggeringStateAction(context: CallContext): TriggeringStateAction {
    return  TriggeringStateAction(
            text = asObject().get("text")!!.asValue().stringValue(),
            url = asObject().get("url")!!.asValue().stringValue())
}

public fun TracingLine.jsonify_TracingLine(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    // When level is null the "level" context is opened but nothing is written into it.
    this.let { value ->
        __builder.putContext("level").also {
            value.level?.run { jsonify_TraceLevel(it, __registry) }
        }
    }
    __builder.put("message", message)
    // The "source" child object is always created and attached, so a null source is written as an
    // empty object, not omitted.
    this.let { value ->
        __builder.putContext("source").also { context ->
            val node = context.factory.objectNode()
            JsonBuilderContext(node, context.factory, context.mapper).also {
                value.source?.run { jsonify_TracingSource(it, __registry) }
            }
            context.nodeSetter(node)
        }
    }
    __builder.put("timestampMs", timestampMs)
}

public fun List<TracingLine>.jsonify_List_TracingLine(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    // The array is built off-tree and attached only at the end, so a failing element leaves the
    // target value unset; an empty list still yields an empty array.
    val node = __builder.factory.arrayNode()
    JsonArrayBuilderContext(node, __builder.factory, __builder.mapper)
            .also { builder ->
                forEach { line ->
                    builder.pushContext().also { context ->
                        val objNode = context.factory.objectNode()
                        // Each line gets its own object node, which is set into the slot pushed
                        // for it, keeping array order equal to list order.
                        line.jsonify_TracingLine(JsonBuilderContext(objNode, context.factory, context.mapper), __registry)
                        context.nodeSetter(objNode)
                    }
                }
            }
    __builder.nodeSetter(node)
}

public fun MavenCoordinates.jsonify_MavenCoordinates(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    __builder.put("artifactId", artifactId)
    __builder.put("groupId", groupId)
    __builder.put("version", version)
}

public fun DslRuntimeInfo.jsonify_DslRuntimeInfo(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    // A null mavenCoordinates still produces an empty "mavenCoordinates" object, which the parser
    // then reads with every field missing and rejects.
    this.let { value ->
        __builder.putContext("mavenCoordinates").also { context ->
            val node = context.factory.objectNode()
            JsonBuilderContext(node, context.factory, context.mapper).also {
                value.mavenCoordinates?.run { jsonify_MavenCoordinates(it, __registry) }
            }
            context.nodeSetter(node)
        }
    }
    __builder.put("mavenRepoUrl", mavenRepoUrl)
}

public fun DslEvaluationConfig.jsonify_DslEvaluationConfig(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    // The array node is attached before it is filled; this works because entries pushed afterwards
    // go into the same node.
    val arrayNode = __builder.__factory.arrayNode()
    __builder.__node.set<JsonNode>("experimentalOptIns", arrayNode)
    JsonArrayBuilderContext(arrayNode, __builder.__factory, __builder.__mapper)
            .also { builder ->
                experimentalOptIns.forEach {
                    builder.push(it)
                }
            }
    // As with mavenCoordinates, a null runtimeInfo is written as an empty object.
    this.let { value ->
        __builder.putContext("runtimeInfo").also { context ->
            val node = context.factory.objectNode()
            JsonBuilderContext(node, context.factory, context.mapper).also {
                value.runtimeInfo?.run { jsonify_DslRuntimeInfo(it, __registry) }
            }
            context.nodeSetter(node)
        }
    }
}
