package circlet.pipelines.api.impl

import circlet.client.api.CPrincipal
import circlet.client.api.KMetaMod
import circlet.pipelines.subscriptions.JobExecutionStatus
import circlet.pipelines.subscriptions.JobExecutionTrigger
import circlet.platform.api.KMod
import circlet.platform.api.millis
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonValueBuilderContext

/**
 * Writes the status as its enum constant name, so renaming a constant changes the serialized form.
 */
public fun JobExecutionStatus.jsonify_JobExecutionStatus(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    val obj = this
    __builder.value(obj.name)
}

public fun KMetaMod.jsonify_KMetaMod(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val obj = this
    __builder.put("method", obj.method)
    // The "principal" object is always written, empty when there is no principal
    __builder.putValue("principal") {
        value {
            val principal = obj.principal
            if (principal != null) {
                principal.jsonify_CPrincipal(this, __registry)
            }
        }
    }
    // Throws if timestamp is null, so a KMetaMod must carry a timestamp before it is serialized.
    __builder.put("timestamp", obj.timestamp!!.millis)
}

public fun KMod<JobExecutionStatus>.jsonify_KMod_JobExecutionStatus(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val obj = this
    // A null side is left out entirely rather than written as null, so readers must treat a
    // missing "new" or "old" as absent.
    obj.new?.let {
        __builder.putValue("new") {
            it.jsonify_JobExecutionStatus(this, __registry)
        }
    }
    obj.old?.let {
        __builder.putValue("old") {
            it.jsonify_JobExecutionStatus(this, __registry)
        }
    }
}

public fun KMod<CPrincipal>.jsonify_KMod_CPrincipal(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val obj = this
    // Each side is wrapped in its own object via value, unlike the status variant which writes a
    // bare value.
    obj.new?.let {
        __builder.putValue("new") {
            value {
                it.jsonify_CPrincipal(this, __registry)
            }
        }
    }
    obj.old?.let {
        __builder.putValue("old") {
            value {
                it.jsonify_CPrincipal(this, __registry)
            }
        }
    }
}

public fun JobExecutionTrigger.jsonify_JobExecutionTrigger(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val obj = this
    // The subclass name tells readers which trigger fields follow
    __builder.put("className", obj::class.simpleName!!)
    // Schedule adds nothing beyond className; a new subclass needs its own branch here or its
    // fields are silently skipped.
    when (obj) {
        is JobExecutionTrigger.Schedule -> {
        }
        is JobExecutionTrigger.Manual -> {
            __builder.putValue("principal") {
                value {
                    val principal = obj.principal
                    if (principal != null) {
                        principal.jsonify_CPrincipal(this, __registry)
                    }
                }
            }
        }
        is JobExecutionTrigger.GitPush -> {
            __builder.put("commit", obj.commit)
        }
        is JobExecutionTrigger.GitBranchDeleted -> {
            // Branches are written in list order; an empty list gives an empty array, not an
            // omitted key.
            __builder.putArray("branches") {
                obj.branches.forEach {
                    push(it)
                }
            }
        }
        is JobExecutionTrigger.CodeReviewOpened -> {
            __builder.put("reviewId", obj.reviewId)
        }
        is JobExecutionTrigger.CodeReviewClosed -> {
            __builder.put("reviewId", obj.reviewId)
        }
    }
}
