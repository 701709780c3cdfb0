package circlet.pipelines.api.impl

import circlet.client.api.CPrincipal
import circlet.pipelines.common.api.FailureConditionType
import circlet.pipelines.subscriptions.AutomationJobEvent
import circlet.pipelines.subscriptions.JobExecutionStatus
import circlet.pipelines.subscriptions.JobExecutionTrigger
import circlet.platform.api.CallContext
import circlet.platform.api.KMod
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.aDateTime
import circlet.platform.api.millis
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.longValue
import runtime.json.stringValue

fun JsonElement.parse_JobExecutionTrigger(context: CallContext): JobExecutionTrigger { 
    // The "className" field selects the JobExecutionTrigger subtype; a missing field or a name not
    // listed below throws IllegalStateException.
    val className = asObject().get("className")?.asValue()?.stringValue() ?: throw IllegalStateException("Class name is not found")
    // Each subtype reads only its own fields, and a missing required field fails at its !! with a
    // NullPointerException; "Schedule" carries no fields.
    when (className) { 
        "Manual" -> return JobExecutionTrigger.Manual(
            asObject().get("principal")!!.parse_CPrincipal(context)
        )
        "Schedule" -> return JobExecutionTrigger.Schedule
        "CodeReviewClosed" -> return JobExecutionTrigger.CodeReviewClosed(
            asObject().get("reviewId")!!.asValue().stringValue()
        )
        "CodeReviewOpened" -> return JobExecutionTrigger.CodeReviewOpened(
            asObject().get("reviewId")!!.asValue().stringValue()
        )
        "GitBranchDeleted" -> return JobExecutionTrigger.GitBranchDeleted(
            asObject().get("branches")!!.parse_List_String(context)
        )
        "GitPush" -> return JobExecutionTrigger.GitPush(
            asObject().get("commit")!!.asValue().stringValue()
        )
        else -> throw IllegalStateException("Class name is not recognized")
    }
}
fun JsonElement.parse_JobExecutionStatusNullable(context: CallContext): JobExecutionStatus? { 
    val name = asValue().stringValue()
    // Unlike parse_FailureConditionType, an unknown status name becomes null instead of throwing,
    // so a name added on the sender's side does not break parsing of the whole event.
    return if (JobExecutionStatus.values().map{it.name}.contains(name)) JobExecutionStatus.valueOf(name) else null
}
fun JsonElement.parse_KMod_JobExecutionStatus(context: CallContext): KMod<JobExecutionStatus?> { 
    // A missing "old" or "new" key becomes null on that side of the KMod, so a one-sided change
    // parses without error.
    return KMod(
        asObject()["old"]?.let { element0 ->
            element0.parse_JobExecutionStatusNullable(context)
        },
        asObject()["new"]?.let { element0 ->
            element0.parse_JobExecutionStatusNullable(context)
        }
    )
}
/**
 * valueOf throws IllegalArgumentException for a name not in FailureConditionType, so one unknown
 * reason fails the whole list.
 */
fun JsonElement.parse_FailureConditionType(context: CallContext): FailureConditionType { 
    return FailureConditionType.valueOf(
        asValue().stringValue()
    )
}
fun JsonElement.parse_ListNullable_FailureConditionType(context: CallContext): List<FailureConditionType>? { 
    return asArray().elements().map{element0 ->
        element0.parse_FailureConditionType(context)
    } 
}
fun JsonElement.parse_KMod_List_FailureConditionType(context: CallContext): KMod<List<FailureConditionType>?> { 
    return KMod(
        asObject()["old"]?.let { element0 ->
            element0.parse_ListNullable_FailureConditionType(context)
        },
        asObject()["new"]?.let { element0 ->
            element0.parse_ListNullable_FailureConditionType(context)
        }
    )
}
fun JsonElement.parse_KMod_CPrincipal(context: CallContext): KMod<CPrincipal?> { 
    return KMod(
        asObject()["old"]?.let { element0 ->
            element0.parse_CPrincipal(context)
        },
        asObject()["new"]?.let { element0 ->
            element0.parse_CPrincipal(context)
        }
    )
}
fun JsonElement.parse_KMod_ADateTime(context: CallContext): KMod<KotlinXDateTime?> { 
    // A present key is expected to hold a number; the !! fails with a NullPointerException rather
    // than yielding a null side.
    return KMod(
        asObject()["old"]?.let { element0 ->
            element0.asValue()?.longValue()!!.aDateTime()
        },
        asObject()["new"]?.let { element0 ->
            element0.asValue()?.longValue()!!.aDateTime()
        }
    )
}
/**
 * Fields read with !! are required and throw if absent; the five change fields (status through
 * endTime) are optional and stay null when their key is missing.
 */
fun JsonElement.parse_AutomationJobEvent(context: CallContext): AutomationJobEvent { 
    return AutomationJobEvent(
        asObject().get("meta")!!.parse_KMetaMod(context),
        asObject().get("executionId")!!.asValue().stringValue(),
        asObject().get("project")!!.parse_Ref_PR_Project(context),
        asObject().get("repositoryName")!!.asValue().stringValue(),
        asObject().get("jobName")!!.asValue().stringValue(),
        asObject().get("executionNumber")!!.asValue().longValue(),
        asObject().get("trigger")!!.parse_JobExecutionTrigger(context),
        asObject().get("triggerTime")!!.asValue().longValue().aDateTime(),
        asObject()["status"]?.let { element0 ->
            element0.parse_KMod_JobExecutionStatus(context)
        },
        asObject()["failureReasons"]?.let { element0 ->
            element0.parse_KMod_List_FailureConditionType(context)
        },
        asObject()["stoppedBy"]?.let { element0 ->
            element0.parse_KMod_CPrincipal(context)
        },
        asObject()["startTime"]?.let { element0 ->
            element0.parse_KMod_ADateTime(context)
        },
        asObject()["endTime"]?.let { element0 ->
            element0.parse_KMod_ADateTime(context)
        }
    )
}
/**
 * Writes epoch milliseconds, the form parse_KMod_ADateTime reads back; a null side is omitted
 * rather than written as null, matching the parser's missing-key handling.
 */
fun KMod<KotlinXDateTime?>.jsonify_KMod_ADateTime(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    new?.let { value0 ->
        __builder.put("new", value0.millis)
    }
    old?.let { value0 ->
        __builder.put("old", value0.millis)
    }
}
fun FailureConditionType.jsonify_FailureConditionType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) { 
    __builder.value(name)
}
fun KMod<List<FailureConditionType>?>.jsonify_KMod_List_FailureConditionType(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    new?.let { value0 ->
        __builder.putArray("new") {
            // Each reason is written by its enum name into its own array slot, keeping list order,
            // which parse_FailureConditionType reverses.
            value0.forEach { item0 ->
                item0.jsonify_FailureConditionType(pushContext(), __registry)
            }
        }
    }
    old?.let { value0 ->
        __builder.putArray("old") {
            value0.forEach { item0 ->
                item0.jsonify_FailureConditionType(pushContext(), __registry)
            }
        }
    }
}
