package circlet.rd.api.impl

import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.devconfig.EditorConfiguration
import circlet.rd.api.devconfig.EnvironmentVariable
import circlet.rd.api.devconfig.ParsedDevfile
import circlet.rd.api.devconfig.UserParameter
import runtime.json.JsonBuilderContext

fun EditorConfiguration.jsonify_EditorConfiguration(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val __instance = this
    run {
        val _builder = __builder
        // type is always written; version is added only when set.
        _builder.put("type", __instance.type)
        __instance.version?.let { version ->
            _builder.putValue("version") {
                value {
                    version.jsonify_EditorVersion(this, __registry)
                }
            }
        }
    }
}

fun EnvironmentVariable.jsonify_EnvironmentVariable(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val __instance = this
    run {
        val _builder = __builder
        // Keys follow alphabetical order, with optional ones omitted rather than written as null.
        __instance.description?.let { description ->
            _builder.put("description", description)
        }
        _builder.put("name", __instance.name)
        _builder.put("value", __instance.value)
    }
}

fun UserParameter.jsonify_UserParameter(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val __instance = this
    run {
        val _builder = __builder
        __instance.description?.let { description ->
            _builder.put("description", description)
        }
        _builder.put("name", __instance.name)
    }
}

fun ParsedDevfile.jsonify_ParsedDevfile(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val __instance = this
    run {
        val _builder = __builder
        // The class's simple name is the discriminator that tells the two result shapes apart;
        // renaming either subclass changes the JSON. The !! throws only for an anonymous or local
        // class, which the when below does not handle.
        _builder.put("className", __instance::class.simpleName!!)

        // Only the two known subclasses are serialized; any other instance gets only className.
        when (__instance) {
            is ParsedDevfile.ParsedSuccessfully -> {
                run {
                    // The object is always written, even when there is no editor configuration.
                    _builder.putValue("editorConfiguration") {
                        value {
                            // When editorConfiguration is null the value block writes nothing, so
                            // the key stays with an empty or absent body depending on
                            // JsonBuilderContext; either way the key is present.
                            __instance.editorConfiguration?.jsonify_EditorConfiguration(this, __registry)
                        }
                    }
                    __instance.instanceType?.let { instanceType ->
                        _builder.put("instanceType", instanceType)
                    }
                    _builder.put("name", __instance.name)
                    _builder.put("path", __instance.path)
                    // Arrays are always written, so an empty list gives [] rather than a missing
                    // key, unlike the optional scalar fields.
                    _builder.putArray("plainVariables") {
                        for (elementValue in __instance.plainVariables) {
                            pushValue {
                                value {
                                    elementValue.jsonify_EnvironmentVariable(this, __registry)
                                }
                            }
                        }
                    }
                    __instance.projectRoot?.let { projectRoot ->
                        _builder.put("projectRoot", projectRoot)
                    }
                    _builder.putArray("requiredUserParameters") {
                        for (elementValue in __instance.requiredUserParameters) {
                            pushValue {
                                value {
                                    elementValue.jsonify_UserParameter(this, __registry)
                                }
                            }
                        }
                    }
                    // Secrets use the same UserParameter shape as parameters: only name and
                    // description go out, never a value.
                    _builder.putArray("requiredUserSecrets") {
                        for (elementValue in __instance.requiredUserSecrets) {
                            pushValue {
                                value {
                                    elementValue.jsonify_UserParameter(this, __registry)
                                }
                            }
                        }
                    }
                }
            }
            is ParsedDevfile.ParsedWithErrors -> {
                run {
                    _builder.putArray("errors") {
                        for (elementValue in __instance.errors) {
                            // Errors are pushed as plain values, not objects, so the failure form
                            // carries just the messages and the path.
                            push(elementValue)
                        }
                    }
                    _builder.put("path", __instance.path)
                }
            }
        }
    }
}
