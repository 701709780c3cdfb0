package server.projects

import circlet.client.api.BranchInfo
import circlet.client.api.PR_RepositoryInfo
import circlet.client.api.impl.jsonify_BranchInfo
import circlet.client.api.impl.jsonify_PR_RepositoryInfo
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import java.security.SecureRandom
import runtime.FailureInfo
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.jsonObjectNode
import server.CallBase
import server.HandlerFailure
import server.StandInServer
import server.notFound

/**
 * RepositoryService: the repositories of a project, by name.
 */
internal fun StandInServer.repositoryHandlers() {
    // With initialize the repository starts with one commit on its default branch; without it, it
    // has no branches until something is pushed.
    rpc("RepositoryService/createNewRepository") { payload ->
        val project = projectArg(payload).project
        val name = payload.string("repository")
        if (!canCreate(project.id, name)) throw HandlerFailure(FailureInfo(requestError = "Repository $name cannot be created"))
        val defaultBranch = payload.stringOrNull("defaultBranch") ?: "main"
        val branches = if (payload.boolOrNull("initialize") == true) mapOf(headOf(defaultBranch) to newCommitId()) else emptyMap()
        store.putRepository(RepositoryRow(project.id, name, payload.string("description"), defaultBranch, branches))
        infoJson(name)
    }

    rpc("RepositoryService/canCreateRepository") { payload ->
        jsonValue { value(canCreate(projectKeyArg(payload).project.id, payload.string("repository"))) }
    }

    rpc("RepositoryService/deleteRepository") { payload ->
        val project = projectArg(payload).project
        store.repository(project.id, payload.string("repository"))
        store.removeRepository(project.id, payload.string("repository"))
        null
    }

    rpc("RepositoryService/repositoryInfo") { payload -> infoJson(repositoryArg(payload).name) }

    rpc("RepositoryService/renameRepository") { payload ->
        val repository = repositoryArg(payload)
        val newName = payload.string("newName")
        if (!canCreate(repository.projectId, newName)) throw HandlerFailure(FailureInfo(requestError = "Repository $newName exists"))
        store.removeRepository(repository.projectId, repository.name)
        store.putRepository(repository.copy(name = newName))
        null
    }

    rpc("RepositoryService/getRepositoryDefaultBranch") { payload -> jsonValue { value(repositoryArg(payload).defaultBranch) } }

    rpc("RepositoryService/setRepositoryDefaultBranch") { payload ->
        val repository = repositoryArg(payload)
        val branch = payload.string("branch").removePrefix("refs/heads/")
        repository.head(branch) ?: throw notFound("Branch $branch is not found")
        store.putRepository(repository.copy(defaultBranch = branch))
        null
    }
}

/**
 * CodeViewService: the branches of a repository.
 */
internal fun StandInServer.codeViewHandlers() {
    // The heads whose full names start with one of the prefixes (any, when none is given) and
    // contain the filter; the default branch comes first, the others by name.
    rpc("CodeViewService/getFilteredHeads") { payload ->
        val repository = repositoryArg(payload)
        val prefixes = payload.strings("prefix")
        val filter = payload.string("filter")
        val heads = branchesOf(repository).filter { branch ->
            (prefixes.isEmpty() || prefixes.any { branch.head!!.startsWith(it) }) && branch.head!!.contains(filter, ignoreCase = true)
        }
        batchJson(page(heads, batchInfoArg(payload)), ::branchJson)
    }

    rpc("CodeViewService/getDefaultHead") { payload ->
        val repository = repositoryArg(payload)
        branchJson(repository.head(repository.defaultBranch) ?: throw notFound("Repository ${repository.name} has no branch ${repository.defaultBranch}"))
    }

    rpc("CodeViewService/getBranchesCount") { payload ->
        val query = payload.stringOrNull("query").orEmpty()
        jsonValue { value(branchesOf(repositoryArg(payload)).count { it.head!!.contains(query, ignoreCase = true) }) }
    }

    rpc("CodeViewService/getCommitBranches") { payload ->
        val commit = payload.string("commit")
        listJson(branchesOf(repositoryArg(payload)).filter { it.ref == commit }, ::branchJson)
    }

    rpc("CodeViewService/createBranch") { payload ->
        val repository = repositoryArg(payload)
        val head = headOf(payload.string("branch"))
        if (head in repository.branches) throw HandlerFailure(FailureInfo(requestError = "Branch $head exists"))
        store.putRepository(repository.copy(branches = repository.branches + (head to payload.string("commit"))))
        null
    }

    rpc("CodeViewService/deleteBranch") { payload ->
        val repository = repositoryArg(payload)
        val head = headOf(payload.string("branch"))
        if (head !in repository.branches) throw notFound("Branch $head is not found")
        if (head == headOf(repository.defaultBranch)) throw HandlerFailure(FailureInfo(requestError = "The default branch cannot be deleted"))
        store.putRepository(repository.copy(branches = repository.branches - head))
        null
    }
}

private fun CallBase.repositoryArg(payload: JsonObject): RepositoryRow =
    store.repository(projectKeyArg(payload).project.id, payload.string("repository"))

private fun CallBase.canCreate(projectId: String, name: String): Boolean =
    Regex("[A-Za-z0-9._-]+").matches(name) && store.repositories["$projectId/$name"] == null

private fun branchesOf(repository: RepositoryRow): List<BranchInfo> =
    repository.branches.map { (head, commit) -> BranchInfo(head, commit) }
        .sortedWith(compareBy({ it.head != headOf(repository.defaultBranch) }, { it.head }))

private fun branchJson(branch: BranchInfo): JsonElement = jsonObjectNode { jsonify_BranchInfo(branch, this, registry) }

private fun infoJson(name: String): JsonElement = jsonObjectNode { jsonify_PR_RepositoryInfo(PR_RepositoryInfo(name), this, registry) }

private val registry get() = ExtendableSerializationRegistry.global

private val random = SecureRandom()

/**
 * The commit id here is seven random hexadecimal digits that no commit content produces. In git, a
 * commit id is the hash of the commit's content and has 40 hexadecimal digits under SHA-1, so an
 * id made here is only as long as an abbreviated git id.
 */
internal fun newCommitId(): String = (1..7).map { "0123456789abcdef"[random.nextInt(16)] }.joinToString("")
