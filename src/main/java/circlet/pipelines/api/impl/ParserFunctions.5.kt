package circlet.pipelines.api.impl

import circlet.pipelines.api.CodeReviewClosedTriggerDTO
import circlet.pipelines.api.CodeReviewOpenedTriggerDTO
import circlet.pipelines.api.GitBranchDeletedTriggerDTO
import circlet.pipelines.api.GitPushTriggerDTO
import circlet.pipelines.api.JobExecRightDTO
import circlet.pipelines.api.ManualTriggerDTO
import circlet.pipelines.api.ScheduleTriggerDTO
import circlet.pipelines.api.TriggerCommitDetailsDTO
import circlet.pipelines.api.TriggerDTO
import circlet.pipelines.api.WorkerCapability
import circlet.pipelines.api.WorkerDTO
import circlet.pipelines.api.WorkerPermanentTokenInfoDTO
import circlet.platform.api.CallContext
import circlet.platform.api.aDateTime
import runtime.json.JsonElement
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.longValue
import runtime.json.stringValue

fun JsonElement.parse_WorkerCapability(context: CallContext): WorkerCapability {
    // The string must equal an enum constant name exactly; an unknown or differently cased value
    // makes valueOf throw IllegalArgumentException.
    return WorkerCapability.valueOf(asValue().stringValue())
}

fun JsonElement.parse_List_WorkerCapability(context: CallContext): List<WorkerCapability> {
    // One bad element fails the whole list; an empty array gives an empty list.
    return asArray().elements().map { it.parse_WorkerCapability(context) }
}

fun JsonElement.parse_WorkerPermanentTokenInfoDTO(context: CallContext): WorkerPermanentTokenInfoDTO {
    // The "created" field is read as a raw long and wrapped by aDateTime.
    val created = aDateTime(asObject()["created"]!!.asValue().longValue())
    return WorkerPermanentTokenInfoDTO(created)
}

fun JsonElement.parse_WorkerDTO(context: CallContext): WorkerDTO {
    val id = asObject()["id"]!!.asValue().stringValue()
    val name = asObject()["name"]!!.asValue().stringValue()
    // "owner", "projects" and "permanentTokenInfo" may be absent and become null; every other
    // worker field uses !! and throws NullPointerException when its key is missing.
    val owner = asObject()["owner"]?.parse_RefNullable_TD_MemberProfile(context)
    val info = asObject()["info"]!!.parse_WorkerInfoDTO(context)
    val computePool = asObject()["computePool"]!!.parse_WorkerComputePoolDTO(context)
    val version = asObject()["version"]!!.parse_WorkerVersionDTO(context)
    // An absent key gives a null time, but a key present with a non-numeric value still throws at
    // the !! instead of giving null.
    val lastAccessTime = asObject()["lastAccessTime"]
        ?.let { aDateTime(it.asValue()?.longValue()!!) }
    val status = asObject()["status"]!!.parse_WorkerStatus(context)
    val scope = asObject()["scope"]!!.parse_WorkerScope(context)
    val isSuspended = asObject()["suspended"]!!.asValue().boolValue()
    val projects = asObject()["projects"]?.parse_ListNullable_Ref_PR_Project(context)
    val tags = asObject()["tags"]!!.parse_List_WorkerTagDTO(context)
    val stepsStats = asObject()["stepsStats"]!!.parse_WorkerStepsStatsDTO(context)
    val workerStats = asObject()["workerStats"]!!.parse_WorkerStatsDTO(context)
    val workerCapabilities = asObject()["workerCapabilities"]!!.parse_List_WorkerCapability(context)
    val permanentTokenInfo = asObject()["permanentTokenInfo"]?.parse_WorkerPermanentTokenInfoDTO(context)
    return WorkerDTO(
        id,
        name,
        owner,
        info,
        computePool,
        version,
        lastAccessTime,
        status,
        scope,
        isSuspended,
        projects,
        tags,
        stepsStats,
        workerStats,
        workerCapabilities,
        permanentTokenInfo
    )
}

fun JsonElement.parse_List_WorkerDTO(context: CallContext): List<WorkerDTO> {
    return asArray().elements().map { it.parse_WorkerDTO(context) }
}

fun JsonElement.parse_TriggerCommitDetailsDTO(context: CallContext): TriggerCommitDetailsDTO {
    // The JSON key "repoName" feeds modifiedRepoName and "commit" feeds commitHash, so the JSON
    // names differ from the constructor parameter names.
    val modifiedRepoName = asObject()["repoName"]!!.asValue().stringValue()
    val repo = asObject()["repository"]!!.parse_RepositoryInProject(context)
    val branch = asObject()["branch"]!!.asValue().stringValue()
    val commitHash = asObject()["commit"]!!.asValue().stringValue()
    return TriggerCommitDetailsDTO(modifiedRepoName, repo, branch, commitHash)
}

// The concrete trigger type is chosen by the "className" field.
fun JsonElement.parse_TriggerDTO(context: CallContext): TriggerDTO {
    // A missing "className" key and a non-string value both end here with IllegalStateException;
    // the failure is raised before any other field is read.
    val className = asObject()["className"]?.asValue()?.stringValue()
        ?: error("Class name is not found")
    // Names must match exactly, case included; any unlisted name, even one naming a real
    // TriggerDTO subtype, falls to the else branch and fails the whole parse.
    return when (className) {
        "GitPushTriggerDTO" -> {
            val triggerTime = asObject()["triggerTime"]!!.asValue().longValue()
            val commitDetails = asObject()["commitDetails"]!!.parse_TriggerCommitDetailsDTO(context)
            // For git pushes the repo, branch and commit fields are read both from the top-level
            // object and again inside "commitDetails", so both copies must be present.
            val modifiedRepoName = asObject()["repoName"]!!.asValue().stringValue()
            val repo = asObject()["repository"]!!.parse_RepositoryInProject(context)
            val branch = asObject()["branch"]!!.asValue().stringValue()
            val commitHash = asObject()["commit"]!!.asValue().stringValue()
            return GitPushTriggerDTO(
                triggerTime,
                commitDetails,
                modifiedRepoName,
                repo,
                branch,
                commitHash
            )
        }
        "CodeReviewOpenedTriggerDTO" -> {
            val triggerTime = asObject()["triggerTime"]!!.asValue().longValue()
            val commitDetails = asObject()["commitDetails"]!!.parse_TriggerCommitDetailsDTO(context)
            val reviewId = asObject()["reviewId"]!!.asValue().longValue()
            return CodeReviewOpenedTriggerDTO(triggerTime, commitDetails, reviewId)
        }
        "CodeReviewClosedTriggerDTO" -> {
            val triggerTime = asObject()["triggerTime"]!!.asValue().longValue()
            val commitDetails = asObject()["commitDetails"]!!.parse_TriggerCommitDetailsDTO(context)
            val reviewId = asObject()["reviewId"]!!.asValue().longValue()
            return CodeReviewClosedTriggerDTO(triggerTime, commitDetails, reviewId)
        }
        "GitBranchDeletedTriggerDTO" -> {
            val triggerTime = asObject()["triggerTime"]!!.asValue().longValue()
            val commitDetails = asObject()["commitDetails"]!!.parse_TriggerCommitDetailsDTO(context)
            val branches = asObject()["branches"]!!.parse_List_String(context)
            return GitBranchDeletedTriggerDTO(triggerTime, commitDetails, branches)
        }
        "ManualTriggerDTO" -> {
            val triggerTime = asObject()["triggerTime"]!!.asValue().longValue()
            val commitDetails = asObject()["commitDetails"]!!.parse_TriggerCommitDetailsDTO(context)
            // Unlike every other trigger field, "userId" and "serviceName" may be absent and yield
            // null instead of throwing.
            val userId = asObject()["userId"]?.asValue()?.stringValue()
            val debugServiceName = asObject()["serviceName"]?.asValue()?.stringValue()
            return ManualTriggerDTO(triggerTime, commitDetails, userId, debugServiceName)
        }
        "ScheduleTriggerDTO" -> {
            val triggerTime = asObject()["triggerTime"]!!.asValue().longValue()
            val commitDetails = asObject()["commitDetails"]!!.parse_TriggerCommitDetailsDTO(context)
            return ScheduleTriggerDTO(triggerTime, commitDetails)
        }
        else -> error("Class name is not recognized")
    }
}

fun JsonElement.parse_JobExecRightDTO(context: CallContext): JobExecRightDTO {
    val rightCode = asObject()["rightCode"]!!.asValue().stringValue()
    val name = asObject()["name"]!!.asValue().stringValue()
    val group = asObject()["group"]!!.asValue().stringValue()
    val description = asObject()["description"]!!.asValue().stringValue()
    return JobExecRightDTO(rightCode, name, group, description)
}
