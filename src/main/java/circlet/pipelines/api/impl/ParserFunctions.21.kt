package circlet.pipelines.api.impl

import circlet.pipelines.api.UpdateErrorDTO
import circlet.pipelines.api.WorkerError
import circlet.pipelines.api.WorkerStatsDTO
import circlet.pipelines.api.WorkerStepsStatsDTO
import circlet.pipelines.api.WorkerTagDTO
import circlet.pipelines.api.WorkerVersionDTO
import circlet.platform.api.KotlinXDate
import circlet.platform.api.internalCompat
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonValueBuilderContext

// Top-level functions that write worker DTOs, and pairs of date and int, into JSON builders.
fun jsonify_Pair_ADate_Int(__value_: kotlin.Pair<KotlinXDate?, kotlin.Int>, __builder_: JsonBuilderContext, __registry_: ExtendableSerializationRegistry) {
    // A null date is passed through as null rather than omitted, so "first" is always present.
    __builder_.put("first", __value_.first?.internalCompat)
    __builder_.put("second", (__value_.second))
}

fun jsonify_WorkerStepsStatsDTO(__value_: WorkerStepsStatsDTO, __builder_: JsonBuilderContext, __registry_: ExtendableSerializationRegistry) {
    run {
        val __arb_ = __builder_.__factory.arrayNode()
        __builder_.__node.set("activity", __arb_)
        // new context
        val __ctx_ = JsonArrayBuilderContext(__arb_, __builder_.__factory, __builder_.__mapper)

        // Each pair becomes its own object element, in list order; an empty activity list still
        // writes an empty "activity" array.
        __value_.activity.forEach {
            val sub = __ctx_.pushContext()
            val __ob_ = sub.factory.objectNode()
            val ____builder__ = JsonBuilderContext(__ob_, sub.factory, sub.mapper)
            jsonify_Pair_ADate_Int(it, ____builder__, __registry_)

            sub.nodeSetter(__ob_)
        }
    }
}

fun jsonify_WorkerTagDTO(__value_: WorkerTagDTO, __builder_: JsonBuilderContext, __registry_: ExtendableSerializationRegistry) {
    __builder_.put("exclusive", (__value_.exclusive))
    __builder_.put("name", (__value_.name))
}

fun jsonify_WorkerError(
    __value_: WorkerError,
    __builder_: JsonValueBuilderContext,
    __registry_: ExtendableSerializationRegistry
) {
    // The enum is written by name, so renaming a WorkerError constant changes the JSON.
    __builder_.value(__value_.name)
}

fun jsonify_UpdateErrorDTO(__value_: UpdateErrorDTO, __builder_: JsonBuilderContext, __registry_: ExtendableSerializationRegistry) {
    run {
        // The errorType key is opened before the null check, so a null errorType still leaves the
        // context created; message, by contrast, is skipped when null.
        val valctx = __builder_.putContext("errorType")
        __value_.errorType?.let {
            jsonify_WorkerError(it, valctx, __registry_)
        }
    }
    __value_.message?.let {
        __builder_.put("message", it)
    }
}

fun jsonify_WorkerVersionDTO(__value_: WorkerVersionDTO, __builder_: JsonBuilderContext, __registry_: ExtendableSerializationRegistry) {
    run {
        // updateError is omitted entirely when null; when present, it is built as a nested object
        // and only attached through nodeSetter after all its fields are written.
        __value_.updateError?.let { nv ->
            run {
                val ov = nv

                val subctx = __builder_.putContext("updateError")
                val __ob_ = subctx.factory.objectNode()
                val ____builder__ = JsonBuilderContext(__ob_, subctx.factory, subctx.mapper)
                jsonify_UpdateErrorDTO(ov, ____builder__, __registry_)
                subctx.nodeSetter(__ob_)
            }
        }
    }
    run {
        // Copied to a local so the null check and the put read one value.
        val __fv = __value_.workerVersion
        if (__fv != null) {
            __builder_.put("workerVersion", (__fv))
        }
    }
}

/**
 * Nullable limits and free space are omitted when null; diskPressure is always written.
 */
fun jsonify_WorkerStatsDTO(__value_: WorkerStatsDTO, __builder_: JsonBuilderContext, __registry_: ExtendableSerializationRegistry) {
    run {
        val __fv = __value_.cpuLimit
        if (__fv != null) {
            __builder_.put("cpuLimit", (__fv))
        }
    }
    __builder_.put("diskPressure", (__value_.diskPressure))
    run {
        val __fv = __value_.memoryLimit
        if (__fv != null) {
            __builder_.put("memoryLimit", (__fv))
        }
    }
    run {
        val __fv = __value_.volumeFreeSpace
        if (__fv != null) {
            __builder_.put("volumeFreeSpace", (__fv))
        }
    }
}
