package circlet.pipelines.api.impl

import circlet.client.api.PR_Project
import circlet.pipelines.api.UpdateErrorDTO
import circlet.pipelines.api.WorkerComputePoolDTO
import circlet.pipelines.api.WorkerError
import circlet.pipelines.api.WorkerInfoDTO
import circlet.pipelines.api.WorkerStatsDTO
import circlet.pipelines.api.WorkerStatus
import circlet.pipelines.api.WorkerStepsStatsDTO
import circlet.pipelines.api.WorkerTagDTO
import circlet.pipelines.api.WorkerVersionDTO
import circlet.pipelines.common.api.ComputePoolKey
import circlet.pipelines.common.api.WorkerOSType
import circlet.pipelines.common.api.WorkerScope
import circlet.platform.api.CallContext
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import circlet.platform.api.aDate
import circlet.platform.api.aDateTime
import runtime.json.JsonElement
import runtime.json.asADatePresentation
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.longValue
import runtime.json.stringValue

// Names that are not a WorkerOSType constant parse to null.
fun JsonElement.parse_WorkerOSTypeNullable(context: CallContext): WorkerOSType? {
    asValue()!!.let { literal ->
        val enumValue = literal.stringValue
        // The name is checked against the constants first because valueOf throws on an unknown
        // name. This lets an unknown OS type parse to null, so the WorkerInfoDTO can still be
        // built.
        return WorkerOSType.values().map { it.name }.contains(enumValue).let {
            when (it) {
                true -> WorkerOSType.valueOf(enumValue)
                else -> null
            }
        }
    }
}

/**
 * Every field is optional. A missing key gives null, and a present non-literal value also gives
 * null because of the asValue()?. chain.
 */
fun JsonElement.parse_WorkerInfoDTO(context: CallContext): WorkerInfoDTO {
    return WorkerInfoDTO(
        asObject()["osType"]?.let { it.parse_WorkerOSTypeNullable(context) },
        asObject()["osName"]?.let { it.asValue()?.stringValue },
        asObject()["osArch"]?.let { it.asValue()?.stringValue },
        asObject()["osVersion"]?.let { it.asValue()?.stringValue },
        asObject()["hostname"]?.let { it.asValue()?.stringValue }
    )
}

/**
 * The key is wrapped from its "value" field, which must be present and a literal.
 */
fun JsonElement.parse_ComputePoolKey(context: CallContext): ComputePoolKey {
    return ComputePoolKey (
        asObject()["value"]!!.asValue()!!.stringValue
    )
}

fun JsonElement.parse_WorkerComputePoolDTO(context: CallContext): WorkerComputePoolDTO {
    return WorkerComputePoolDTO(
        asObject()["key"]!!.let { it.parse_ComputePoolKey(context) },
        asObject()["name"]!!.asValue()!!.stringValue
    )
}

fun JsonElement.parse_WorkerError(context: CallContext): WorkerError {
    // Unlike the OS type parser, an unknown or misspelled name throws IllegalArgumentException
    // from valueOf. A JSON value that is not a literal throws on the !!.
    return WorkerError.valueOf(asValue()!!.stringValue)
}

/**
 * errorType is required and must name a WorkerError constant. message may be absent.
 */
fun JsonElement.parse_UpdateErrorDTO(context: CallContext): UpdateErrorDTO {
    return UpdateErrorDTO(
        asObject()["message"]?.let { it.asValue()?.stringValue },
        asObject()["errorType"]!!.let { it.parse_WorkerError(context) }
    )
}

fun JsonElement.parse_WorkerVersionDTO(context: CallContext): WorkerVersionDTO {
    return WorkerVersionDTO(
        asObject()["workerVersion"]?.let { it.asValue()?.stringValue },
        asObject()["updateError"]?.let { it.parse_UpdateErrorDTO(context) }
    )
}

/**
 * An unknown status name throws rather than falling back to a default.
 */
fun JsonElement.parse_WorkerStatus(context: CallContext): WorkerStatus {
    return WorkerStatus.valueOf(asValue()!!.stringValue)
}

fun JsonElement.parse_WorkerScope(context: CallContext): WorkerScope {
    return WorkerScope.valueOf(asValue()!!.stringValue)
}

/**
 * Required keys throw on absence through !!. latestRepositoryActivity is read as a long and passed
 * to aDateTime.
 */
fun JsonElement.parse_PR_Project(context: CallContext): PR_Project {
    return PR_Project(
        asObject()["id"]!!.asValue()!!.stringValue,
        asObject()["key"]!!.let { it.parse_ProjectKey(context) },
        asObject()["name"]!!.asValue()!!.stringValue,
        asObject()["private"]!!.asValue()!!.boolValue,
        asObject()["description"]?.let { it.asValue()?.stringValue },
        asObject()["icon"]?.let { it.asValue()?.stringValue },
        asObject()["latestRepositoryActivity"]?.let { aDateTime(it.asValue()!!.longValue) },
        asObject()["archived"]!!.asValue()!!.boolValue,
        asObject()["arenaId"]!!.asValue()!!.stringValue
    )
}

/**
 * Resolves the JSON through the registry in the context. A null result means the ref could not be
 * deserialized.
 */
fun JsonElement.parse_RefNullable_PR_Project(context: CallContext): Ref<PR_Project>? {
    return context
        .registry
        .tryDeserializeRef(this, context, ParserFunctionsParseRefNullablePRProjectClosure)
}

/**
 * Entries whose ref fails to deserialize are dropped by mapNotNull, so the list can be shorter
 * than the JSON array. The nullable return type is never used here, because this function always
 * returns a list.
 */
fun JsonElement.parse_ListNullable_Ref_PR_Project(context: CallContext): List<Ref<PR_Project>>? {
    return asArray().elements().mapNotNull { it.parse_RefNullable_PR_Project(context) }
}

fun JsonElement.parse_WorkerTagDTO(context: CallContext): WorkerTagDTO {
    return WorkerTagDTO(
        asObject()["name"]!!.asValue()!!.stringValue,
        asObject()["exclusive"]!!.asValue()!!.boolValue
    )
}

fun JsonElement.parse_List_WorkerTagDTO(context: CallContext): List<WorkerTagDTO> {
    return asArray().elements().map { it.parse_WorkerTagDTO(context) }
}

/**
 * Reads an object with keys first and second, not a two-element array. Both keys are required.
 */
fun JsonElement.parse_Pair_ADate_Int(context: CallContext): Pair<KotlinXDate, Int> {
    return Pair(
        asObject()["first"]!!.asADatePresentation().let { aDate(it) },
        asObject()["second"]!!.asValue()!!.intValue
    )
}

fun JsonElement.parse_List_Pair_ADate_Int(context: CallContext): List<Pair<KotlinXDate, Int>> {
    return asArray().elements().map { it.parse_Pair_ADate_Int(context) }
}

fun JsonElement.parse_WorkerStepsStatsDTO(context: CallContext): WorkerStepsStatsDTO {
    return WorkerStepsStatsDTO(
        asObject()["activity"]!!.let { it.parse_List_Pair_ADate_Int(context) }
    )
}

/**
 * diskPressure is the only required field. The space and limit values stay strings and are not
 * parsed as numbers.
 */
fun JsonElement.parse_WorkerStatsDTO(context: CallContext): WorkerStatsDTO {
    return WorkerStatsDTO(
        asObject()["volumeFreeSpace"]?.let { it.asValue()?.stringValue },
        asObject()["diskPressure"]!!.asValue()!!.boolValue,
        asObject()["cpuLimit"]?.let { it.asValue()?.stringValue },
        asObject()["memoryLimit"]?.let { it.asValue()?.stringValue }
    )
}
