package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.ParamOverride
import circlet.rd.api.RdCreateWorkspaceRequest
import circlet.rd.api.RdWorkspaceSource
import circlet.rd.api.UserEnvVariablesMapping
import circlet.rd.api.devconfig.UserParameterMapping
import circlet.rd.api.devconfig.UserSecretMapping
import circlet.rd.api.ide.versions.SelectedIdeVersion
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.get
import runtime.json.stringValue

// Parser and serializer functions that map JSON to and from the workspace API types.
// Parsing builds each value from its JSON fields, and the jsonify functions write
// each value back out as JSON.

@Suppress("UNCHECKED_CAST")
public fun JsonElement.parse_RdCreateWorkspaceRequest(context: CallContext): RdCreateWorkspaceRequest {
    // Fields read with !! throw when the key is absent, so ideTypeId, workspaceName, source and
    // instanceTypeId are required; the rest may be missing and become null.
    return RdCreateWorkspaceRequest(
          ideTypeId = (asObject().get("ideTypeId")!!.asValue().stringValue()),
          ideVersion = (asObject().get("ideVersion")?.parse_SelectedIdeVersionNullable(context)),
          workspaceName = (asObject().get("workspaceName")!!.asValue().stringValue()),
          source = (asObject().get("source")!!.parse_RdWorkspaceSource(context)),
          instanceTypeId = (asObject().get("instanceTypeId")!!.asValue().stringValue()),
          paramsOverrides = (asObject().get("paramsOverrides")?.parse_ListNullable_ParamOverride(context)),
          warmupSnapshotId = (asObject().get("warmupSnapshotId")?.asValue()?.stringValue()),
          userEnvVariablesMapping = (asObject().get("userEnvVariablesMapping")?.parse_UserEnvVariablesMapping(context)),
          devfilePath = (asObject().get("devfilePath")?.asValue()?.stringValue()),
          projectRoot = (asObject().get("projectRoot")?.asValue()?.stringValue())
    )
}

public fun SelectedIdeVersion.jsonify_SelectedIdeVersion(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // The subclass name is written first so a reader can pick Fixed or LatestOfQuality before
    // reading the other fields; renaming either subclass changes the output.
    __builder.put("className", this::class.simpleName!!)
    when (val version = this) {
        is SelectedIdeVersion.Fixed -> {
            __builder.put("build", version.build)
            // A null quality is left out rather than written as null, so readers must treat a
            // missing key as null.
            version.quality?.let {
                __builder.put("quality", it)
            }
            __builder.put("version", version.version)
        }
        is SelectedIdeVersion.LatestOfQuality -> {
            // A null order is omitted, so a missing key must be read back as null.
            version.order?.let {
                __builder.put("order", it)
            }
            __builder.put("quality", version.quality)
        }
    }
}
           

/**
 * Both key and value are always written, so a reader can expect both fields on every override.
 */
public fun ParamOverride.jsonify_ParamOverride(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("key", this.key)
    __builder.put("value", this.value)
}
           

public fun RdWorkspaceSource.jsonify_RdWorkspaceSource(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // className is the simple name of the runtime subclass, so renaming Branch or MergeRequest
    // changes the JSON a reader must match on.
    __builder.put("className", this::class.simpleName!!)
    when (val source = this) {
        is RdWorkspaceSource.Branch -> {
            __builder.put("branchName", source.branchName)
            __builder.put("repoName", source.repoName)
            __builder.put("revision", source.revision)
        }
        is RdWorkspaceSource.MergeRequest -> {
            __builder.put("number", source.number)
        }
    }
}
           

public fun UserParameterMapping.jsonify_UserParameterMapping(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("envVariableName", this.envVariableName)
    __builder.put("parameterKey", this.parameterKey)
}
           

public fun UserSecretMapping.jsonify_UserSecretMapping(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("envVariableName", this.envVariableName)
    __builder.put("secretKey", this.secretKey)
}
           

public fun UserEnvVariablesMapping.jsonify_UserEnvVariablesMapping(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        "parameterMappings".putArray {
            // Each mapping becomes one JSON object in the array, keeping list order; an empty list
            // still writes an empty array.
            for (it in this@jsonify_UserEnvVariablesMapping.parameterMappings) {
                pushValue {
                    value {
                        it.jsonify_UserParameterMapping(this, __registry)
                    }
                }
            }
        }
        "secretMappings".putArray {
            // Secret mappings are written only as envVariableName and secretKey pairs, so no
            // secret value appears in this output.
            for (it in this@jsonify_UserEnvVariablesMapping.secretMappings) {
                pushValue {
                    value {
                        it.jsonify_UserSecretMapping(this, __registry)
                    }
                }
            }
        }
    }
}
