package circlet.pipelines.api.impl

import circlet.pipelines.subscriptions.AutomationJobEvent
import circlet.pipelines.subscriptions.AutomationJobSubscriptionFilter
import circlet.pipelines.subscriptions.AutomationJobSubscriptionFilterIn
import circlet.platform.api.CallContext
import circlet.platform.api.millis
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.get
import runtime.json.stringValue

/**
 * Optional fields that are null are left out entirely, while executionId, executionNumber,
 * jobName, repositoryName and triggerTime are always put.
 */
fun AutomationJobEvent.jsonify_AutomationJobEvent(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.apply {
        endTime?.let { endTime ->
            "endTime".putValue { value { endTime.jsonify_KMod_ADateTime(this, __registry) } }
        }

        put("executionId", executionId)

        put("executionNumber", executionNumber)

        failureReasons?.let { failureReasons ->
            "failureReasons".putValue { value { failureReasons.jsonify_KMod_List_FailureConditionType(this, __registry) } }
        }

        put("jobName", jobName)

        // "meta" is always written; it stays an empty object when there is no meta
        "meta".putValue { value { meta?.let { it.jsonify_KMetaMod(this, __registry) } } }

        // project is written as its selector, or as an explicit null when there is no project, so
        // the key is always present.
        put("project", project?.selector())

        put("repositoryName", repositoryName)

        startTime?.let { startTime ->
            "startTime".putValue { value { startTime.jsonify_KMod_ADateTime(this, __registry) } }
        }

        status?.let { status ->
            "status".putValue { value { status.jsonify_KMod_JobExecutionStatus(this, __registry) } }
        }

        stoppedBy?.let { stoppedBy ->
            "stoppedBy".putValue { value { stoppedBy.jsonify_KMod_CPrincipal(this, __registry) } }
        }

        // "trigger" is always written; it stays an empty object when there is no trigger
        "trigger".putValue { value { trigger?.let { it.jsonify_JobExecutionTrigger(this, __registry) } } }

        // triggerTime is required here: a null value throws before the field is written, so an
        // event without a trigger time cannot be serialized.
        put("triggerTime", triggerTime!!.millis)
    }
}

/**
 * projects is mandatory and throws when absent; repositoryName, branchSpec and jobs become null
 * when their keys are missing.
 */
fun JsonElement.parse_AutomationJobSubscriptionFilter(context: CallContext): AutomationJobSubscriptionFilter = AutomationJobSubscriptionFilter(
        asObject()["projects"]!!.parse_List_Ref_PR_Project(context),
        asObject()["repositoryName"]?.asValue()?.stringValue(),
    asObject()["branchSpec"]?.let { it.parse_ListNullable_String(context) },
    asObject()["jobs"]?.let { it.parse_ListNullable_String(context) })

/**
 * Null optional fields are omitted rather than written as null; projects is always written, as an
 * empty array when there are none.
 */
fun AutomationJobSubscriptionFilter.jsonify_AutomationJobSubscriptionFilter(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.apply {
        branchSpec?.let { branchSpec ->
            "branchSpec".putArray { branchSpec.forEach { push(it) } }
        }
        jobs?.let { jobs ->
            "jobs".putArray { jobs.forEach { push(it) } }
        }
        "projects".putArray { projects.forEach { push(it.selector()) } }
        repositoryName?.let { put("repositoryName", it) }
    }
}

/**
 * Unlike the filter parser, every key is optional here, so an empty object yields an input with
 * all four fields null.
 */
fun JsonElement.parse_AutomationJobSubscriptionFilterIn(context: CallContext): AutomationJobSubscriptionFilterIn = AutomationJobSubscriptionFilterIn(
    asObject()["projects"]?.let { it.parse_ListNullable_String(context) },
    asObject()["repositoryName"]?.asValue()?.stringValue(),
    asObject()["branchSpec"]?.let { it.parse_ListNullable_String(context) },
    asObject()["jobs"]?.let { it.parse_ListNullable_String(context) })
