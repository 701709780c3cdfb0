package circlet.pipelines.api.impl

import circlet.pipelines.api.TestClassDTO
import circlet.pipelines.api.TestPackageDTO
import circlet.pipelines.api.TestStatus
import circlet.pipelines.api.WorkerExecutionHistoryDTO
import circlet.pipelines.api.WorkerExecutionStepDTO
import circlet.pipelines.api.WorkerExecutionStepStatusChangedEvent
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.batch.Batch
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.longValue
import runtime.json.stringValue

@Suppress("UNUSED_PARAMETER")
fun WorkerExecutionHistoryDTO.jsonify_WorkerExecutionHistoryDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("hasHiddenSteps", this@jsonify_WorkerExecutionHistoryDTO.hasHiddenSteps)
    // The key is left out when the time is null rather than written as JSON null.
    this@jsonify_WorkerExecutionHistoryDTO.lastSeenCreatedTime?.let { __builder.put("lastSeenCreatedTime", it) }
    with(__builder) {
        // Each step is written as a nested object element of the "steps" array
        "steps".putArray {
            // Steps keep their list order, as each is pushed in iteration order.
            this@jsonify_WorkerExecutionHistoryDTO.steps.forEach {
                pushValue {
                    value {
                        it.jsonify_WorkerExecutionStepDTO(this, __registry)
                    }
                }
            }
        }
    }
}

fun JsonElement.parse_WorkerExecutionStepStatusChangedEvent(context: CallContext) : WorkerExecutionStepStatusChangedEvent {
    // A missing "execution" key throws NullPointerException, so this event cannot be parsed
    // without its step.
    val execution: WorkerExecutionStepDTO = asObject(this).get("execution")!!.run {
        parse_WorkerExecutionStepDTO(context)
    }
    return WorkerExecutionStepStatusChangedEvent(
        execution = execution
    )
}

fun JsonElement.parse_TestStatus(context: CallContext) : TestStatus {
    // Matches the JSON string against enum constant names; an unknown or differently-cased name
    // makes valueOf throw IllegalArgumentException rather than yield a default.
    return TestStatus.valueOf(stringValue(asValue(this)))
}

@Suppress("UNUSED_PARAMETER")
fun TestStatus.jsonify_TestStatus(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    // Writes the enum constant name, so renaming a TestStatus constant breaks parsing of
    // previously stored or in-flight values.
    __builder.value(this@jsonify_TestStatus.name)
}

fun JsonElement.parse_TestClassDTO(context: CallContext) : TestClassDTO {
    val executionId: Long = asObject(this).get("executionId")!!.run {
        longValue(asValue(this))
    }
    // packageName is optional: both an absent key and a value that asValue does not return come
    // out as null, while every other TestClassDTO field throws on absence via !!.
    val packageName: String? = asObject(this).get("packageName")?.run {
        asValue(this)?.let { stringValue(it) }
    }
    val name: String = asObject(this).get("name")!!.run {
        stringValue(asValue(this))
    }
    // intValue is used for counts and longValue for ids and durations, so totalTests must fit in
    // an Int.
    val totalTests: Int = asObject(this).get("totalTests")!!.run {
        intValue(asValue(this))
    }
    val duration: Long = asObject(this).get("duration")!!.run {
        longValue(asValue(this))
    }
    return TestClassDTO(
        duration = duration,
        executionId = executionId,
        name = name,
        packageName = packageName,
        totalTests = totalTests
    )
}

fun JsonElement.parse_List_TestClassDTO(context: CallContext) : List<TestClassDTO> =
    elements(asArray(this)).map { item -> item.parse_TestClassDTO(context) }

fun JsonElement.parse_Batch_TestClassDTO(context: CallContext) : Batch<TestClassDTO> {
    // next is required here even though totalCount is optional, so a batch payload without "next"
    // fails with a NullPointerException instead of producing an empty cursor.
    val next: String = asObject(this).get("next")!!.run {
        stringValue(asValue(this))
    }
    // totalCount may be missing; it is written only when non-null, so absence and null are treated
    // alike in both directions.
    val totalCount: Int? = asObject(this).get("totalCount")?.run {
        asValue(this)?.let { intValue(it) }
    }
    // An empty "data" array yields an empty list; a missing "data" key throws.
    val data: List<TestClassDTO> = asObject(this).get("data")!!.run {
        parse_List_TestClassDTO(context)
    }
    return Batch(
        next = next,
        data = data,
        totalCount = totalCount
    )
}

@Suppress("UNUSED_PARAMETER")
fun TestClassDTO.jsonify_TestClassDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("duration", this@jsonify_TestClassDTO.duration)
    __builder.put("executionId", this@jsonify_TestClassDTO.executionId)
    __builder.put("name", this@jsonify_TestClassDTO.name)
    // Omits the key when packageName is null, which the parser reads back as null, so the round
    // trip keeps null.
    this@jsonify_TestClassDTO.packageName?.let { __builder.put("packageName", it) }
    __builder.put("totalTests", this@jsonify_TestClassDTO.totalTests)
}

@Suppress("UNUSED_PARAMETER")
fun Batch<TestClassDTO>.jsonify_Batch_TestClassDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // Field order in output is data, next, totalCount; the parser looks fields up by name, so
    // order carries no meaning.
    with(__builder) {
        // Each entry is written as a nested object element of the "data" array
        "data".putArray {
            this@jsonify_Batch_TestClassDTO.data.forEach {
                pushValue {
                    value {
                        it.jsonify_TestClassDTO(this, __registry)
                    }
                }
            }
        }
    }
    __builder.put("next", this@jsonify_Batch_TestClassDTO.next)
    this@jsonify_Batch_TestClassDTO.totalCount?.let { __builder.put("totalCount", it) }
}

fun JsonElement.parse_TestPackageDTO(context: CallContext) : TestPackageDTO {
    // Same shape as TestClassDTO minus packageName; all four fields are mandatory and each missing
    // key throws.
    val executionId: Long = asObject(this).get("executionId")!!.run {
        longValue(asValue(this))
    }
    val name: String = asObject(this).get("name")!!.run {
        stringValue(asValue(this))
    }
    val totalTests: Int = asObject(this).get("totalTests")!!.run {
        intValue(asValue(this))
    }
    val duration: Long = asObject(this).get("duration")!!.run {
        longValue(asValue(this))
    }
    return TestPackageDTO(
        duration = duration,
        executionId = executionId,
        name = name,
        totalTests = totalTests
    )
}

fun JsonElement.parse_List_TestPackageDTO(context: CallContext) : List<TestPackageDTO> =
    elements(asArray(this)).map { item -> item.parse_TestPackageDTO(context) }

fun JsonElement.parse_Batch_TestPackageDTO(context: CallContext) : Batch<TestPackageDTO> {
    val next: String = asObject(this).get("next")!!.run {
        stringValue(asValue(this))
    }
    val totalCount: Int? = asObject(this).get("totalCount")?.run {
        asValue(this)?.let { intValue(it) }
    }
    val data: List<TestPackageDTO> = asObject(this).get("data")!!.run {
        parse_List_TestPackageDTO(context)
    }
    return Batch(
        next = next,
        data = data,
        totalCount = totalCount
    )
}

@Suppress("UNUSED_PARAMETER")
fun TestPackageDTO.jsonify_TestPackageDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("duration", this@jsonify_TestPackageDTO.duration)
    __builder.put("executionId", this@jsonify_TestPackageDTO.executionId)
    __builder.put("name", this@jsonify_TestPackageDTO.name)
    __builder.put("totalTests", this@jsonify_TestPackageDTO.totalTests)
}
