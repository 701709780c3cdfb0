package circlet.pipelines.api.impl

import circlet.client.api.automation.JobExecutionDisplayStatus
import circlet.pipelines.api.JobTriggerType
import circlet.pipelines.subscriptions.AutomationJobSubscriptionFilterIn
import circlet.pipelines.unfurls.AutomationJobExecutionUnfurlDetails
import circlet.pipelines.unfurls.AutomationJobUnfurlDetails
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import com.fasterxml.jackson.databind.JsonNode
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.get
import runtime.json.stringValue

/**
 * Each list is written only when non-null; a null list omits the key, while an empty list writes
 * an empty array.
 */
fun AutomationJobSubscriptionFilterIn.jsonify_AutomationJobSubscriptionFilterIn(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {

    branchSpec?.let { elements ->
        val objectListNode = __builder.__factory.arrayNode()
        // The array is attached to the parent before it is filled, so pushes land in the written
        // output.
        __builder.__node.set<JsonNode>("branchSpec", objectListNode)
        val arrayNodeBuilder = JsonArrayBuilderContext(objectListNode, __builder.__factory, __builder.__mapper)
        elements.forEach {
            arrayNodeBuilder.push(it)
        }
    }

    jobs?.let { elements ->
        val objectListNode = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("jobs", objectListNode)
        val arrayNodeBuilder = JsonArrayBuilderContext(objectListNode, __builder.__factory, __builder.__mapper)
        elements.forEach {
            arrayNodeBuilder.push(it)
        }
    }

    projects?.let { elements ->
        val objectListNode = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("projects", objectListNode)
        val arrayNodeBuilder = JsonArrayBuilderContext(objectListNode, __builder.__factory, __builder.__mapper)
        elements.forEach {
            arrayNodeBuilder.push(it)
        }
    }

    // A null repositoryName is omitted rather than written as null.
    repositoryName?.let { elements ->
        __builder.put("repositoryName", elements)
    }
}

/**
 * jobExecutionId, projectRef and repoName are required: a missing key fails at !! with a
 * NullPointerException, not a parse error.
 */
fun JsonElement.parse_AutomationJobExecutionUnfurlDetails(context: CallContext): AutomationJobExecutionUnfurlDetails = AutomationJobExecutionUnfurlDetails(
    jobExecutionId = asObject()["jobExecutionId"]!!.asValue().stringValue(),
    projectRef = asObject()["projectRef"]!!.parse_Ref_PR_Project(context),
    repoName = asObject()["repoName"]!!.asValue().stringValue(),
)

fun AutomationJobExecutionUnfurlDetails.jsonify_AutomationJobExecutionUnfurlDetails(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("jobExecutionId", jobExecutionId)
    // projectRef is written as its selector, which parse_Ref_PR_Project reads back.
    __builder.put("projectRef", projectRef?.selector())
    __builder.put("repoName", repoName)
}

// Unknown names yield null instead of failing.
fun JsonElement.parse_JobExecutionDisplayStatusNullable(context: CallContext): JobExecutionDisplayStatus? {
    val value = asValue().stringValue()
    // Checks the name against values() first, so an unknown name yields null; calling valueOf
    // directly would throw IllegalArgumentException.
    return if (JobExecutionDisplayStatus.values().map { it.name }.contains(value)) JobExecutionDisplayStatus.valueOf(value) else null
}

fun JsonElement.parse_JobTriggerTypeNullable(context: CallContext): JobTriggerType? {
    val value = asValue().stringValue()
    // An unknown trigger name yields null rather than an exception, so a stored filter with an
    // unrecognised value still parses.
    return if (JobTriggerType.values().map { it.name }.contains(value)) JobTriggerType.valueOf(value) else null
}

/**
 * jobId, jobName, projectRef and repoName must be present; the two filters and branch are optional
 * and become null when absent.
 */
fun JsonElement.parse_AutomationJobUnfurlDetails(context: CallContext): AutomationJobUnfurlDetails = AutomationJobUnfurlDetails(
    jobId = asObject()["jobId"]!!.asValue().stringValue(),
    jobName = asObject()["jobName"]!!.asValue().stringValue(),
    projectRef = asObject()["projectRef"]!!.parse_Ref_PR_Project(context),
    repoName = asObject()["repoName"]!!.asValue().stringValue(),
    jobExecutionDisplayStatusFilter = asObject()["jobExecutionDisplayStatusFilter"]?.let { it.parse_JobExecutionDisplayStatusNullable(context) },
    jobTriggerFilter = asObject()["jobTriggerFilter"]?.let { it.parse_JobTriggerTypeNullable(context) },
    branch = asObject()["branch"]?.let { it.parse_Branch(context) },
)

fun AutomationJobUnfurlDetails.jsonify_AutomationJobUnfurlDetails(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // Null optional fields are skipped, so their keys are absent and parse back as null.
    branch?.let {
        // The branch is written as a nested object
        val valueBuilder = __builder.putContext("branch")
        val objNode = valueBuilder.factory.objectNode()
        it.jsonify_Branch(JsonBuilderContext(objNode, valueBuilder.factory, valueBuilder.mapper), __registry)
        // The branch object is attached only after all its fields are written.
        valueBuilder.nodeSetter.invoke(objNode)
    }
    jobExecutionDisplayStatusFilter?.let { it.jsonify_JobExecutionDisplayStatus(__builder.putContext("jobExecutionDisplayStatusFilter"), __registry) }

    __builder.put("jobId", jobId)
    __builder.put("jobName", jobName)

    jobTriggerFilter?.let { it.jsonify_JobTriggerType(__builder.putContext("jobTriggerFilter"), __registry) }

    __builder.put("projectRef", projectRef?.selector())
    __builder.put("repoName", repoName)
}
