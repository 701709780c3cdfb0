package circlet.pipelines.api.impl

import circlet.pipelines.api.TestPackageDTO
import circlet.pipelines.api.TestResultDTO
import circlet.pipelines.api.TestStatus
import circlet.pipelines.api.TestsSummaryDTO
import circlet.pipelines.messages.TextMessageSeverity
import circlet.pipelines.messages.Timestamp
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.batch.Batch
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.longValue
import runtime.json.stringValue

/**
 * Writes "data" first, then "next", then "totalCount" only when it is non-null.
 */
fun Batch<TestPackageDTO>.jsonify_Batch_TestPackageDTO(`__builder`: JsonBuilderContext, `__registry`: ExtendableSerializationRegistry) {
    run {
        val `__child` = `__builder`
        with(`__child`) {
            // Each element is written as a nested JSON object inside the "data" array
            "data".putArray {
                this@jsonify_Batch_TestPackageDTO.data.forEach {
                    pushValue {
                        value {
                            it.jsonify_TestPackageDTO(this, `__registry`)
                        }
                    }
                }
            }
        }
    }
    run {
        val `__child` = `__builder`
        // next is written unconditionally, because parse_Batch_TestResultDTO requires it.
        `__child`.put("next", this.next)
    }
    run {
        val `__child` = `__builder`
        this.totalCount?.let { `__child`.put("totalCount", it) }
    }
}

fun JsonElement.parse_TestResultDTO(`context`: CallContext): TestResultDTO {
    return run {
        // The !! fields are required; a missing executionId, status, testName or duration throws
        // instead of yielding a partial result.
        val `executionId` = this.asObject().get("executionId")!!.asValue().longValue()
        val `status` = this.asObject().get("status")!!.parse_TestStatus(`context`)
        // packageName, className, errorMessage and stackTrace may be absent; each is then null
        // rather than an error.
        val `packageName` = this.asObject().get("packageName")?.asValue()?.stringValue()
        val `className` = this.asObject().get("className")?.asValue()?.stringValue()
        val `testName` = this.asObject().get("testName")!!.asValue().stringValue()
        val `duration` = this.asObject().get("duration")!!.asValue().longValue()
        val `errorMessage` = this.asObject().get("errorMessage")?.asValue()?.stringValue()
        val `stackTrace` = this.asObject().get("stackTrace")?.asValue()?.stringValue()
        TestResultDTO(
            executionId = `executionId`,
            status = `status`,
            packageName = `packageName`,
            className = `className`,
            testName = `testName`,
            duration = `duration`,
            errorMessage = `errorMessage`,
            stackTrace = `stackTrace`
        )
    }
}

fun JsonElement.parse_List_TestResultDTO(`context`: CallContext): List<TestResultDTO> {
    // Parses element by element in order; one malformed element fails the whole list, and an empty
    // array gives an empty list.
    return this.asArray().elements().map { it.parse_TestResultDTO(`context`) }
}

fun JsonElement.parse_Batch_TestResultDTO(`context`: CallContext): Batch<TestResultDTO> {
    return run {
        val `next` = this.asObject().get("next")!!.asValue().stringValue()
        // totalCount is optional: a missing key gives null, while missing "next" or "data" throws
        // at the !! above and below.
        val `totalCount` = this.asObject().get("totalCount")?.asValue()?.intValue()
        val `data` = this.asObject().get("data")!!.parse_List_TestResultDTO(`context`)
        Batch(next = `next`, totalCount = `totalCount`, data = `data`)
    }
}

/**
 * Keys are written in alphabetical order, not in constructor order; the parser reads by name, so
 * order does not affect a round trip.
 */
fun TestResultDTO.jsonify_TestResultDTO(`__builder`: JsonBuilderContext, `__registry`: ExtendableSerializationRegistry) {
    run {
        val `__child` = `__builder`
        // Nullable fields are skipped entirely rather than written as JSON null, so a reader must
        // treat a missing key as null.
        this.className?.let { `__child`.put("className", it) }
    }
    run {
        val `__child` = `__builder`
        `__child`.put("duration", this.duration)
    }
    run {
        val `__child` = `__builder`
        this.errorMessage?.let { `__child`.put("errorMessage", it) }
    }
    run {
        val `__child` = `__builder`
        `__child`.put("executionId", this.executionId)
    }
    run {
        val `__child` = `__builder`
        this.packageName?.let { `__child`.put("packageName", it) }
    }
    run {
        val `__child` = `__builder`
        this.stackTrace?.let { `__child`.put("stackTrace", it) }
    }
    run {
        val `__child` = `__builder`
        // The "status" key is opened even when status is null, so the nested context is created
        // but nothing is written into it.
        `__child`.putContext("status").also {
            this.status?.jsonify_TestStatus(it, `__registry`)
        }
    }
    run {
        val `__child` = `__builder`
        `__child`.put("testName", this.testName)
    }
}

fun Batch<TestResultDTO>.jsonify_Batch_TestResultDTO(`__builder`: JsonBuilderContext, `__registry`: ExtendableSerializationRegistry) {
    run {
        val `__child` = `__builder`
        with(`__child`) {
            // Each element is written as a nested JSON object inside the "data" array
            "data".putArray {
                this@jsonify_Batch_TestResultDTO.data.forEach {
                    pushValue {
                        value {
                            it.jsonify_TestResultDTO(this, `__registry`)
                        }
                    }
                }
            }
        }
    }
    run {
        val `__child` = `__builder`
        `__child`.put("next", this.next)
    }
    run {
        val `__child` = `__builder`
        this.totalCount?.let { `__child`.put("totalCount", it) }
    }
}

/**
 * All six fields are required; missing any one throws. Note the singular spelling
 * "ignoredTestDuration", which must match the writer's key.
 */
fun JsonElement.parse_TestsSummaryDTO(`context`: CallContext): TestsSummaryDTO {
    return run {
        val `passedTests` = this.asObject().get("passedTests")!!.asValue().longValue()
        val `failedTests` = this.asObject().get("failedTests")!!.asValue().longValue()
        val `ignoredTests` = this.asObject().get("ignoredTests")!!.asValue().longValue()
        val `passedTestsDuration` = this.asObject().get("passedTestsDuration")!!.asValue().longValue()
        val `failedTestsDuration` = this.asObject().get("failedTestsDuration")!!.asValue().longValue()
        val `ignoredTestDuration` = this.asObject().get("ignoredTestDuration")!!.asValue().longValue()
        TestsSummaryDTO(
            passedTests = `passedTests`,
            failedTests = `failedTests`,
            ignoredTests = `ignoredTests`,
            passedTestsDuration = `passedTestsDuration`,
            failedTestsDuration = `failedTestsDuration`,
            ignoredTestDuration = `ignoredTestDuration`
        )
    }
}

fun TestsSummaryDTO.jsonify_TestsSummaryDTO(`__builder`: JsonBuilderContext, `__registry`: ExtendableSerializationRegistry) {
    run {
        val `__child` = `__builder`
        `__child`.put("failedTests", this.failedTests)
    }
    run {
        val `__child` = `__builder`
        `__child`.put("failedTestsDuration", this.failedTestsDuration)
    }
    run {
        val `__child` = `__builder`
        `__child`.put("ignoredTestDuration", this.ignoredTestDuration)
    }
    run {
        val `__child` = `__builder`
        `__child`.put("ignoredTests", this.ignoredTests)
    }
    run {
        val `__child` = `__builder`
        `__child`.put("passedTests", this.passedTests)
    }
    run {
        val `__child` = `__builder`
        `__child`.put("passedTestsDuration", this.passedTestsDuration)
    }
    run {
        val `__child` = `__builder`
        // totalDuration and totalTests are written here, but parse_TestsSummaryDTO never reads
        // them back, so a round trip keeps only the six counts and durations.
        `__child`.put("totalDuration", this.totalDuration)
    }
    run {
        val `__child` = `__builder`
        `__child`.put("totalTests", this.totalTests)
    }
}

fun JsonElement.parse_TextMessageSeverity(`context`: CallContext): TextMessageSeverity {
    return run {
        // valueOf matches the enum constant name exactly and is case-sensitive; any other string
        // throws IllegalArgumentException.
        TextMessageSeverity.valueOf(this.asValue().stringValue())
    }
}

fun JsonElement.parse_Timestamp(`context`: CallContext): Timestamp {
    return run {
        val `millis` = this.asObject().get("millis")!!.asValue().longValue()
        // Both millis and microFraction are required; microFraction is read as an Int, so a value
        // outside Int range is not accepted as-is.
        val `microFraction` = this.asObject().get("microFraction")!!.asValue().intValue()
        Timestamp(
            millis = `millis`,
            microFraction = microFraction
        )
    }
}
