package circlet.rd.api.impl

import circlet.platform.api.KDateTime
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.RdHealth
import circlet.rd.api.RdHealthState
import circlet.rd.api.devconfig.DevEnvironmentConfiguration
import circlet.rd.api.devconfig.EnvironmentVariablesMapping
import circlet.rd.api.devconfig.ParsedDevfile
import circlet.rd.api.devconfig.UserParameterMapping
import circlet.rd.api.devconfig.UserSecretMapping
import com.fasterxml.jackson.databind.JsonNode
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonValueBuilderContext

fun EnvironmentVariablesMapping.jsonify_EnvironmentVariablesMapping(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    run {
        val __nodeSetter = __builder.__factory.arrayNode()
        // The empty array is attached before it is filled, so an empty list still yields
        // "availableUserParameters": [] rather than a missing key.
        __builder.__node.set<JsonNode>("availableUserParameters", __nodeSetter)
        val __arrayBuilder = JsonArrayBuilderContext(__nodeSetter, __builder.__factory, __builder.__mapper)
        availableUserParameters.forEach { __arrayBuilder.push(it) }
    }
    run {
        val __nodeSetter = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("availableUserSecrets", __nodeSetter)
        val __arrayBuilder = JsonArrayBuilderContext(__nodeSetter, __builder.__factory, __builder.__mapper)
        availableUserSecrets.forEach { __arrayBuilder.push(it) }
    }
    run {
        val __nodeSetter = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("previouslyUsedParameterMappings", __nodeSetter)
        val __arrayBuilder = JsonArrayBuilderContext(__nodeSetter, __builder.__factory, __builder.__mapper)
        previouslyUsedParameterMappings.forEach {
            // Each element gets its own object node, filled by the nested serializer and then
            // handed back through nodeSetter; skipping that call leaves the pushed slot without
            // its object.
            val __valueContext = __arrayBuilder.pushContext()
            val __objectNode = __valueContext.factory.objectNode()
            val __objectContext = JsonBuilderContext(__objectNode, __valueContext.factory, __valueContext.mapper)
            it.jsonify_UserParameterMapping(__objectContext, __registry)
            __valueContext.nodeSetter(__objectNode)
        }
    }
    run {
        val __nodeSetter = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("previouslyUsedSecretMappings", __nodeSetter)
        val __arrayBuilder = JsonArrayBuilderContext(__nodeSetter, __builder.__factory, __builder.__mapper)
        previouslyUsedSecretMappings.forEach {
            val __valueContext = __arrayBuilder.pushContext()
            val __objectNode = __valueContext.factory.objectNode()
            val __objectContext = JsonBuilderContext(__objectNode, __valueContext.factory, __valueContext.mapper)
            it.jsonify_UserSecretMapping(__objectContext, __registry)
            __valueContext.nodeSetter(__objectNode)
        }
    }
}

fun DevEnvironmentConfiguration.jsonify_DevEnvironmentConfiguration(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // Fields are written in alphabetical key order, matching the other serializers here.
    __builder.put("branch", branch)
    run {
        val __nodeSetter = __builder.__factory.arrayNode()
        // Files are emitted in list order; the array is present even when parsedFiles is empty.
        __builder.__node.set<JsonNode>("parsedFiles", __nodeSetter)
        val __arrayBuilder = JsonArrayBuilderContext(__nodeSetter, __builder.__factory, __builder.__mapper)
        parsedFiles.forEach {
            val __valueContext = __arrayBuilder.pushContext()
            val __objectNode = __valueContext.factory.objectNode()
            val __objectContext = JsonBuilderContext(__objectNode, __valueContext.factory, __valueContext.mapper)
            it.jsonify_ParsedDevfile(__objectContext, __registry)
            __valueContext.nodeSetter(__objectNode)
        }
    }
    __builder.put("repoName", repoName)
    run {
        // The key is always written: a null variablesMapping still emits an empty object, never an
        // absent field or JSON null.
        val __valueContext = __builder.putContext("variablesMapping")
        val __objectNode = __valueContext.factory.objectNode()
        val __objectContext = JsonBuilderContext(__objectNode, __valueContext.factory, __valueContext.mapper)
        variablesMapping?.let {
            it.jsonify_EnvironmentVariablesMapping(__objectContext, __registry)
        }
        __valueContext.nodeSetter(__objectNode)
    }
}

/**
 * Enums are written by their constant name, so renaming a constant changes the serialized form.
 */
fun RdHealthState.jsonify_RdHealthState(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}

fun RdHealth.jsonify_RdHealth(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("archived", archived)
    __builder.put("arenaId", arenaId)
    // Nullable scalars are left out entirely when null, unlike the object-valued fields below.
    code?.let {
        __builder.put("code", it)
    }
    run {
        // The key is reserved before the null check; when healthState is null nothing is pushed
        // into the context, so what the key holds is left to JsonValueBuilderContext.
        val __valueContext = __builder.putContext("healthState")
        healthState?.let {
            it.jsonify_RdHealthState(__valueContext, __registry)
        }
    }
    __builder.put("id", id)
    __builder.put("projectId", projectId)
    temporaryId?.let {
        __builder.put("temporaryId", it)
    }
    run {
        // Like variablesMapping, a null updated is written as an empty object rather than omitted.
        val __valueContext = __builder.putContext("updated")
        val __objectNode = __valueContext.factory.objectNode()
        val __objectContext = JsonBuilderContext(__objectNode, __valueContext.factory, __valueContext.mapper)
        updated?.let {
            it.jsonify_KDateTime(__objectContext, __registry)
        }
        __valueContext.nodeSetter(__objectNode)
    }
}
