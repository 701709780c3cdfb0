package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.devconfig.DevEnvironmentConfiguration
import circlet.rd.api.devconfig.EditorConfiguration
import circlet.rd.api.devconfig.EditorVersion
import circlet.rd.api.devconfig.EnvironmentVariable
import circlet.rd.api.devconfig.EnvironmentVariablesMapping
import circlet.rd.api.devconfig.ParsedDevfile
import circlet.rd.api.devconfig.UserParameter
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.stringValue

// JSON parsing functions for the dev environment types: environment variables, user parameters,
// editor versions, editor configurations, parsed devfiles, variable mappings and the whole
// dev environment configuration, plus the writer for editor versions.
fun JsonElement.parse_EnvironmentVariable(context: CallContext): EnvironmentVariable {
    // Name and value are required and throw on absence; description may be missing or be JSON
    // without a string value and becomes null.
    return EnvironmentVariable(
        name = asObject().get("name")!!.asValue().stringValue(),
        value = asObject().get("value")!!.asValue().stringValue(),
        description = asObject().get("description")?.asValue()?.stringValue(),
    )
}

/**
 * Order of the array is kept; an empty array gives an empty list.
 */
fun JsonElement.parse_List_EnvironmentVariable(context: CallContext): List<EnvironmentVariable> {
    return asArray().elements().map { it.parse_EnvironmentVariable(context) }
}

fun JsonElement.parse_UserParameter(context: CallContext): UserParameter {
    return UserParameter(
        name = asObject().get("name")!!.asValue().stringValue(),
        description = asObject().get("description")?.asValue()?.stringValue(),
    )
}

fun JsonElement.parse_List_UserParameter(context: CallContext): List<UserParameter> {
    return asArray().elements().map { it.parse_UserParameter(context) }
}

fun JsonElement.parse_EditorVersionNullable(context: CallContext): EditorVersion? {
    // An unknown or missing className yields null rather than an error, so an unrecognized editor
    // version degrades to no version instead of failing the whole configuration.
    return when (asObject().get("className")?.asValue()?.stringValue()) {
        "SpecificVersion" -> EditorVersion.SpecificVersion(
            versionDetails = asObject().get("versionDetails")!!.parse_IdeVersionDetails(context),
        )
        "LatestOfQuality" -> EditorVersion.LatestOfQuality(
            quality = asObject().get("quality")!!.parse_IdeVersionQuality(context),
        )
        "NotFound" -> EditorVersion.NotFound(
            message = asObject().get("message")!!.asValue().stringValue(),
        )
        // A missing discriminator is treated the same as an unknown one.
        null -> null
        else -> null
    }
}

fun JsonElement.parse_EditorConfiguration(context: CallContext): EditorConfiguration {
    // A missing version key gives null, and so does a version object whose className is not
    // recognized.
    return EditorConfiguration(
        type = asObject().get("type")!!.asValue().stringValue(),
        version = asObject().get("version")?.parse_EditorVersionNullable(context),
    )
}

fun JsonElement.parse_ParsedDevfile(context: CallContext): ParsedDevfile {
    return when (asObject().get("className")?.asValue()?.stringValue()) {
        "ParsedSuccessfully" -> ParsedDevfile.ParsedSuccessfully(
            path = asObject().get("path")!!.asValue().stringValue(),
            name = asObject().get("name")!!.asValue().stringValue(),
            plainVariables = asObject().get("plainVariables")!!.parse_List_EnvironmentVariable(context),
            requiredUserParameters = asObject().get("requiredUserParameters")!!.parse_List_UserParameter(context),
            requiredUserSecrets = asObject().get("requiredUserSecrets")!!.parse_List_UserParameter(context),
            editorConfiguration = asObject().get("editorConfiguration")!!.parse_EditorConfiguration(context),
            instanceType = asObject().get("instanceType")?.asValue()?.stringValue(),
            projectRoot = asObject().get("projectRoot")?.asValue()?.stringValue(),
        )
        "ParsedWithErrors" -> ParsedDevfile.ParsedWithErrors(
            path = asObject().get("path")!!.asValue().stringValue(),
            errors = asObject().get("errors")!!.parse_List_String(context),
        )
        // Unlike editor versions, a devfile without a recognized className fails the parse,
        // because there is no nullable fallback for this field.
        null -> error("Class name is not found")
        else -> error("Class name is not recognized")
    }
}

fun JsonElement.parse_List_ParsedDevfile(context: CallContext): List<ParsedDevfile> {
    return asArray().elements().map { it.parse_ParsedDevfile(context) }
}

fun JsonElement.parse_EnvironmentVariablesMapping(context: CallContext): EnvironmentVariablesMapping {
    return EnvironmentVariablesMapping(
        availableUserSecrets = asObject().get("availableUserSecrets")!!.parse_List_String(context),
        availableUserParameters = asObject().get("availableUserParameters")!!.parse_List_String(context),
        previouslyUsedParameterMappings = asObject().get("previouslyUsedParameterMappings")!!.parse_List_UserParameterMapping(context),
        previouslyUsedSecretMappings = asObject().get("previouslyUsedSecretMappings")!!.parse_List_UserSecretMapping(context),
    )
}

fun JsonElement.parse_DevEnvironmentConfiguration(context: CallContext): DevEnvironmentConfiguration {
    // All four keys are required; any missing one throws a NullPointerException from the non-null
    // assertion.
    return DevEnvironmentConfiguration(
        parsedFiles = asObject().get("parsedFiles")!!.parse_List_ParsedDevfile(context),
        variablesMapping = asObject().get("variablesMapping")!!.parse_EnvironmentVariablesMapping(context),
        branch = asObject().get("branch")!!.asValue().stringValue(),
        repoName = asObject().get("repoName")!!.asValue().stringValue(),
    )
}

fun EditorVersion.jsonify_EditorVersion(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // The class name written here is the discriminator parse_EditorVersionNullable switches on, so
    // renaming a subclass breaks reading of previously written values.
    __builder.put("className", this::class.simpleName!!)
    when (this) {
        is EditorVersion.SpecificVersion -> {
            // The nested context is opened even when versionDetails is null, so the key is still
            // emitted, with whatever the builder writes for an empty value.
            __builder.putContext("versionDetails").value {
                versionDetails?.jsonify_IdeVersionDetails(this, __registry)
            }
        }
        is EditorVersion.LatestOfQuality -> {
            // Same as above: the quality key is always present, even if its value is absent.
            __builder.putContext("quality").value {
                quality?.jsonify_IdeVersionQuality(this, __registry)
            }
        }
        is EditorVersion.NotFound -> {
            // Only the message is written, so NotFound round-trips through
            // parse_EditorVersionNullable with the same text.
            __builder.put("message", message)
        }
    }
}
