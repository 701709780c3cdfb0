package server.code

import circlet.client.api.GitCommitInfo
import circlet.code.api.ExternalCheckChangedEvent
import circlet.code.api.ExternalCheckDTO
import circlet.code.api.GitCommitWithReviewNumber
import circlet.code.api.MergeRequestRecord
import circlet.code.api.impl.jsonify_ExternalCheckChangedEvent
import circlet.code.api.impl.jsonify_ExternalCheckDTO
import circlet.code.api.impl.jsonify_GitCommitWithReviewNumber
import circlet.code.api.impl.parse_ExecutionStatus
import circlet.code.api.impl.parse_RemoteRepositoryAuth
import circlet.platform.api.nowMs
import runtime.json.JsonObject
import runtime.json.asValue
import runtime.json.get
import runtime.json.jsonObjectNode
import runtime.json.longValue
import server.CallBase
import server.StandInServer
import server.projects.headOf
import server.projects.jsonValue
import server.projects.listJson
import server.projects.projectArg
import server.projects.projectKeyArg
import server.projects.repository
import server.projects.string
import server.projects.stringOrNull

/**
 * ExternalChecksService: the statuses CI servers and other services report for commits. A status
 * is known by its service and task; reporting one again replaces it.
 */
internal fun StandInServer.commitStatusHandlers() {
    rpc("ExternalChecksService/addExternalCheck") { payload -> addStatus(payload) }
    rpc("ExternalChecksService/addStatus") { payload -> addStatus(payload) }

    rpc("ExternalChecksService/getCommitStatusesForCommit") { payload -> statusesJson(payload) }
    rpc("ExternalChecksService/getExternalChecksForCommit") { payload -> statusesJson(payload) }

    flux("ExternalChecksService/getExternalChecksForCommitChannel") { payload ->
        val projectId = projectArg(payload).project.id
        val repository = payload.string("repository")
        val revision = payload.string("revision")
        onChange(store.commitStatuses) { change ->
            val check = change.new ?: return@onChange
            if (change.id.startsWith("$projectId/$repository/$revision/")) {
                push(jsonObjectNode { jsonify_ExternalCheckChangedEvent(ExternalCheckChangedEvent(check), this, registry) })
            }
        }
        statusesJson(payload)
    }
}

private fun CallBase.addStatus(payload: JsonObject): Nothing? {
    val projectId = projectArg(payload).project.id
    val check = ExternalCheckDTO(
        payload.string("repository"),
        payload.string("revision"),
        parse_ExecutionStatus(payload["executionStatus"]!!, context),
        payload.string("url"),
        payload.string("externalServiceName"),
        payload.string("taskName"),
        payload.string("taskId"),
        payload["timestamp"]?.asValue()?.longValue() ?: nowMs,
        payload.stringOrNull("description")
    )
    store.repository(projectId, check.repository)
    store.commitStatuses.put(statusKey(projectId, check), check)
    return null
}

private fun CallBase.statusesJson(payload: JsonObject) =
    listJson(store.commitStatusesOf(projectArg(payload).project.id, payload.string("repository"), payload.string("revision"))) { check ->
        jsonObjectNode { jsonify_ExternalCheckDTO(check, this, registry) }
    }

/**
 * CodeViewInternalService: which merge request a commit is the head of.
 */
@Suppress("DEPRECATION")
internal fun StandInServer.codeViewInternalHandlers() {
    // A commit no branch of the repository points at is unknown (null); a known one comes with the
    // number of the merge request whose source branch it heads, if any.
    rpc("CodeViewInternalService/getCommitWithReviewId") { payload ->
        val projectId = projectKeyArg(payload).project.id
        val repository = store.repository(projectId, payload.string("repository"))
        val commit = payload.string("commit")
        if (!repository.branches.containsValue(commit)) null
        else {
            val mergeRequest = store.reviews().filterIsInstance<MergeRequestRecord>().firstOrNull { mr ->
                mr.projectId == projectId && mr.branchPairs.any { it.repository == repository.name && repository.branches[headOf(it.sourceBranch)] == commit }
            }
            jsonObjectNode { jsonify_GitCommitWithReviewNumber(GitCommitWithReviewNumber(GitCommitInfo(), mergeRequest?.number), this, registry) }
        }
    }
}

/**
 * GitHubService: the token and the webhook secret of a repository mirrored from GitHub.
 */
internal fun StandInServer.gitHubHandlers() {
    rpc("GitHubService/setRepositoryGitHubToken") { payload ->
        val key = mirroredRepository(payload)
        val token = payload["auth"]?.let { parse_RemoteRepositoryAuth(it, context).token }
        if (token == null) store.gitHubTokens.remove(key) else store.gitHubTokens.put(key, token)
        null
    }

    rpc("GitHubService/isRepositoryGitHubTokenDefined") { payload -> jsonValue { value(store.gitHubTokens[mirroredRepository(payload)] != null) } }

    rpc("GitHubService/setRepositoryGitHubWebhookSecret") { payload ->
        store.gitHubWebhookSecrets.put(mirroredRepository(payload), payload.string("secret"))
        null
    }

    rpc("GitHubService/isRepositoryGitHubWebhookSecretDefined") { payload ->
        jsonValue { value(store.gitHubWebhookSecrets[mirroredRepository(payload)] != null) }
    }
}

private fun CallBase.mirroredRepository(payload: JsonObject): String {
    val projectId = projectKeyArg(payload).project.id
    return "$projectId/${store.repository(projectId, payload.string("repository")).name}"
}
