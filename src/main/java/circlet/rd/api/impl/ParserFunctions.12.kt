package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.AvailableParamOverride
import circlet.rd.api.CustomDevContainerCoordinates
import circlet.rd.api.RdLimitsInfoDTO
import circlet.rd.api.WorkspaceStateWithMessage
import circlet.rd.api.WorkspaceWorkerMatch
import circlet.rd.api.ide.versions.VerifiedSelectedIdeVersion
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.stringValue

// The subtype is picked by the "className" field written by jsonify_VerifiedSelectedIdeVersion.
fun JsonElement.parse_VerifiedSelectedIdeVersion(context: CallContext): VerifiedSelectedIdeVersion {
  val simpleName = asObject()["className"]?.asValue()?.stringValue()
  // The tag must equal the Kotlin simple class name that jsonify writes, so renaming a subclass
  // breaks reading of already stored JSON; a missing or unknown tag throws rather than picking a
  // default.
  return when (simpleName) {
    "Missing" -> VerifiedSelectedIdeVersion.Missing(selected = asObject()["selected"]!!.parse_SelectedIdeVersion(context))
    "MissingDefault" -> VerifiedSelectedIdeVersion.MissingDefault
    "Valid" -> VerifiedSelectedIdeVersion.Valid(selected = asObject()["selected"]!!.parse_SelectedIdeVersion(context), resolved = asObject()["resolved"]!!.parse_IdeVersionDetails(context))
    else -> throw IllegalStateException("Class name is ${if (simpleName == null) "not found" else "not recognized"}")
  }
}

fun VerifiedSelectedIdeVersion.jsonify_VerifiedSelectedIdeVersion(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
  val jsonBuilder = __builder
  // The simple name is the discriminator parse_VerifiedSelectedIdeVersion matches on, so it must
  // stay in step with the "when" branches there.
  jsonBuilder.put("className", this::class.simpleName!!)
  when (this) {
    is VerifiedSelectedIdeVersion.Valid -> {
      jsonBuilder.putContext("resolved").let { ctx ->
        val objNode = ctx.factory.objectNode()
        // When resolved is null an empty object is still written, so parse_IdeVersionDetails
        // receives {} instead of an absent field.
        this.resolved?.jsonify_IdeVersionDetails(JsonBuilderContext(objNode, ctx.factory, ctx.mapper), __registry)
        ctx.nodeSetter(objNode)
      }
      jsonBuilder.putContext("selected").let { ctx ->
        val objNode = ctx.factory.objectNode()
        this.selected?.jsonify_SelectedIdeVersion(JsonBuilderContext(objNode, ctx.factory, ctx.mapper), __registry)
        ctx.nodeSetter(objNode)
      }
    }
    is VerifiedSelectedIdeVersion.Missing -> {
      // MissingDefault writes only the className, matching the parser, which rebuilds it as the
      // singleton without reading other fields.
      jsonBuilder.putContext("selected").let { ctx ->
        val objNode = ctx.factory.objectNode()
        this.selected?.jsonify_SelectedIdeVersion(JsonBuilderContext(objNode, ctx.factory, ctx.mapper), __registry)
        ctx.nodeSetter(objNode)
      }
    }
    is VerifiedSelectedIdeVersion.MissingDefault -> {
    }
  }
}

fun JsonElement.parse_RdLimitsInfoDTO(context: CallContext): RdLimitsInfoDTO {
  // The two flags are required and throw when absent, while both numeric limits are optional and
  // come back as null when the field is missing.
  return RdLimitsInfoDTO(computeCreditsHardCapReached = asObject()["computeCreditsHardCapReached"]!!.asValue().boolValue(), computeCreditsWarningThreshold = asObject()["computeCreditsWarningThreshold"]?.asValue()?.intValue(), maxConcurrentEnvironmentsReached = asObject()["maxConcurrentEnvironmentsReached"]!!.asValue().boolValue(), maxConcurrentEnvironments = asObject()["maxConcurrentEnvironments"]?.asValue()?.intValue())
}

fun JsonElement.parse_WorkspaceStateWithMessage(context: CallContext): WorkspaceStateWithMessage {
  // Both fields are required; a missing "message" throws a NullPointerException rather than
  // yielding an empty string.
  return WorkspaceStateWithMessage(state = asObject()["state"]!!.parse_RdWorkspaceState(context), message = asObject()["message"]!!.asValue().stringValue())
}

fun JsonElement.parse_WorkspaceWorkerMatch(context: CallContext): WorkspaceWorkerMatch {
  // The value is a bare JSON string and must match an enum constant name exactly, case included;
  // otherwise valueOf throws IllegalArgumentException.
  return WorkspaceWorkerMatch.valueOf(asValue().stringValue())
}

fun JsonElement.parse_CustomDevContainerCoordinates(context: CallContext): CustomDevContainerCoordinates {
  return CustomDevContainerCoordinates(path = asObject()["path"]!!.asValue().stringValue(), revision = asObject()["revision"]!!.asValue().stringValue(), repoName = asObject()["repoName"]!!.asValue().stringValue())
}

fun CustomDevContainerCoordinates.jsonify_CustomDevContainerCoordinates(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
  val jsonBuilder = __builder
  // Keys are written alphabetically while the parser reads them by name, so field order in the
  // JSON does not matter.
  jsonBuilder.put("path", path)
  jsonBuilder.put("repoName", repoName)
  jsonBuilder.put("revision", revision)
}

fun JsonElement.parse_AvailableParamOverride(context: CallContext): AvailableParamOverride {
  return AvailableParamOverride(key = asObject()["key"]!!.asValue().stringValue(), name = asObject()["name"]!!.asValue().stringValue(), currentValue = asObject()["currentValue"]!!.asValue().stringValue())
}

fun JsonElement.parse_List_AvailableParamOverride(context: CallContext): List<AvailableParamOverride> {
  // One malformed element fails the whole list; an empty array gives an empty list.
  return asArray().elements().map { it.parse_AvailableParamOverride(context) }
}

fun AvailableParamOverride.jsonify_AvailableParamOverride(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
  val jsonBuilder = __builder
  jsonBuilder.put("currentValue", currentValue)
  jsonBuilder.put("key", key)
  jsonBuilder.put("name", name)
}
