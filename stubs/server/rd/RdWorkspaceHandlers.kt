/*
 * Registers the workspace calls and channels on the server, all reading and writing the rows of
 * the store's workspace table. A state change first checks that the workspace is not deleted and
 * sets the passing state. A delayed task then moves the workspace to the lasting state after
 * transitionMillis, but only if it is still in the passing state by then. Each channel returns an
 * initial snapshot, then pushes again whenever a matching row is added or changed.
 */
package server.rd

import circlet.client.api.PR_Project
import circlet.client.api.ProjectIdentifier
import circlet.platform.api.Ref
import circlet.rd.api.ClientDownloadLinks
import circlet.rd.api.OpenInIDELinks
import circlet.rd.api.RdWorkspacePreview
import circlet.rd.api.RdWorkspaceSource
import circlet.rd.api.RdWorkspaceState
import circlet.rd.api.RdWorkspaceVcsData
import circlet.rd.api.Rd_Workspace
import circlet.rd.api.RunningWorkspacesInRepositoryInitialRecord
import circlet.rd.api.RunningWorkspacesInRepositoryUpdate
import circlet.rd.api.WorkspaceIdentifier
import circlet.rd.api.WorkspaceInProjectUpdate
import circlet.rd.api.impl.jsonify_List_String
import circlet.rd.api.impl.jsonify_OpenInIDELinks
import circlet.rd.api.impl.jsonify_RdWorkspacePreview
import circlet.rd.api.impl.jsonify_RunningWorkspacesInRepositoryInitialRecord
import circlet.rd.api.impl.jsonify_RunningWorkspacesInRepositoryUpdate
import circlet.rd.api.impl.jsonify_WorkspaceInProjectUpdate
import circlet.rd.api.impl.parse_BatchInfo
import circlet.rd.api.impl.parse_Collection_RdWorkspaceState
import circlet.rd.api.impl.parse_List_String
import circlet.rd.api.impl.parse_PreferredIdeVersion
import circlet.rd.api.impl.parse_ProjectIdentifier
import circlet.rd.api.impl.parse_ProjectKey
import circlet.rd.api.impl.parse_RdCreateWorkspaceRequest
import circlet.rd.api.impl.parse_WorkspaceIdentifier
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import runtime.FailureInfo
import runtime.batch.BatchInfo
import runtime.json.JsonObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.get
import runtime.json.intValue
import runtime.json.jsonObjectNode
import server.CallBase
import server.HandlerFailure
import server.StandInServer
import server.notFound

/**
 * RdWorkspaceService: the workspaces of the projects, made by createWorkspace and moved between
 * states by activate, hibernate, restart and delete. A change goes through its passing state
 * (Activating, Hibernating, ...) and reaches the lasting one [transitionMillis] later; the
 * workspace channels push both.
 */
internal fun StandInServer.rdWorkspaceHandlers(transitionMillis: Long = 1500) {
    store.seedRd()

    /**
     * Puts the workspace from [passing] into [lasting] after a while, unless it has been changed
     * again by then.
     */
    fun settle(workspaceId: String, passing: RdWorkspaceState, lasting: RdWorkspaceState) {
        CompletableFuture.delayedExecutor(transitionMillis, TimeUnit.MILLISECONDS).execute {
            run {
                val current = rdWorkspaces[workspaceId]
                if (current != null && current.workspace.state == passing) update(current) { it.copy(state = lasting) }
            }
        }
    }

    fun CallBase.transition(workspaceId: String, passing: RdWorkspaceState, lasting: RdWorkspaceState) {
        val row = store.workspace(workspaceId)
        if (row.workspace.state == RdWorkspaceState.Deleted) throw notFound("Workspace $workspaceId is deleted")
        store.update(row) { it.copy(state = passing) }
        settle(workspaceId, passing, lasting)
    }

    rpc("RdWorkspaceService/createWorkspace") { payload ->
        val project = store.project(payload["projectKey"]!!.parse_ProjectKey(context))
        val request = payload["createWorkspace"]!!.parse_RdCreateWorkspaceRequest(context)
        val ideType = store.ideTypes[request.ideTypeId] ?: throw notFound("IDE type ${request.ideTypeId} is not found")
        val instanceType = store.instanceTypes[request.instanceTypeId]?.takeIf { it.enabled }
            ?: throw failure("Instance type ${request.instanceTypeId} is not available")
        val build = request.ideVersion?.let { store.latestBuild(ideType.id, it) }
            ?: store.preferredIdeVersions[ideType.id]?.let { store.latestBuild(ideType.id, it) }
            ?: store.buildsOf(ideType.id).first { it.quality == RELEASE }
        val vcsData = when (val source = request.source) {
            is RdWorkspaceSource.Branch -> RdWorkspaceVcsData(source.repoName, source.branchName, source.revision, null, false)
            is RdWorkspaceSource.MergeRequest -> throw failure("Merge request ${source.number} is not found")
        }
        val row = store.newWorkspace(project, request.workspaceName, ideType, build, instanceType, vcsData, session.subject,
            RdWorkspaceState.Initializing, request.warmupSnapshotId, request.devfilePath)
        settle(row.workspace.id, RdWorkspaceState.Initializing, RdWorkspaceState.Active)
        workspaceJson(row, store, registry)
    }

    rpc("RdWorkspaceService/activateWorkspace") { payload ->
        transition(payload.string("workspaceId"), RdWorkspaceState.Activating, RdWorkspaceState.Active)
        null
    }

    rpc("RdWorkspaceService/hibernateWorkspace") { payload ->
        transition(payload.string("workspaceId"), RdWorkspaceState.Hibernating, RdWorkspaceState.Hibernated)
        null
    }

    rpc("RdWorkspaceService/restartWorkspace") { payload ->
        transition(payload.string("workspaceId"), RdWorkspaceState.Restarting, RdWorkspaceState.Active)
        null
    }

    rpc("RdWorkspaceService/deleteWorkspace") { payload ->
        transition(payload.string("workspaceTid"), RdWorkspaceState.Deleting, RdWorkspaceState.Deleted)
        null
    }

    rpc("RdWorkspaceService/share") { payload ->
        val shared = payload["shared"]!!.asValue().boolValue()
        store.update(store.workspace(payload.string("workspaceId"))) { it.copy(shared = shared) }
        null
    }

    rpc("RdWorkspaceService/updateIdeVersion") { payload ->
        val row = store.workspace(payload.string("workspaceId"))
        val preferred = payload["ideVersion"]!!.parse_PreferredIdeVersion(context)
        val build = store.latestBuild(row.workspace.ideType.id, preferred) ?: throw notFound("No build matches $preferred")
        store.update(row) {
            @Suppress("DEPRECATION")
            it.copy(ideVersion = build.version, ideBuild = build.build, ideVersionDetails = it.ideVersionDetails.copy(version = build.version, build = build.build, quality = build.quality))
        }
        null
    }

    // The configuration is read again from the workspace's branch, as it is now.
    rpc("RdWorkspaceService/reloadWorkspaceConfig") { payload ->
        val row = find(payload["workspace"]!!.parse_WorkspaceIdentifier(context)) ?: throw notFound("Workspace is not found")
        store.update(row) { it.copy(configurationRevision = it.vcsData?.revision ?: it.configurationRevision) }
        null
    }

    rpc("RdWorkspaceService/getByExternalId") { payload ->
        find(WorkspaceIdentifier.ExternalId(payload.string("externalId")))?.let { workspaceJson(it, store, registry) }
    }

    rpc("RdWorkspaceService/getByNumberInProject") { payload ->
        val key = payload["projectKey"]!!.parse_ProjectKey(context)
        find(WorkspaceIdentifier.ByProject(ProjectIdentifier.Key(key.key), payload["workspaceNumber"]!!.asValue().intValue()))?.let { workspaceJson(it, store, registry) }
    }

    rpc("RdWorkspaceService/getWorkspacePreview") { payload ->
        store.rdWorkspaces[payload.string("workspaceId")]?.let { row ->
            val ws = row.workspace
            jsonObjectNode {
                RdWorkspacePreview(ws.id, ws.number, ws.name, ws.project, ws.vcsData).jsonify_RdWorkspacePreview(this, registry)
                put("project", store.arena(PROJECTS_ARENA)[ws.projectId])
            }
        }
    }

    rpc("RdWorkspaceService/canOpenInIde") { payload ->
        val ids = payload["workspaceIds"]!!.parse_List_String(context)
        val openable = ids.filter { store.rdWorkspaces[it]?.workspace?.state == RdWorkspaceState.Active }
        jsonValue { openable.jsonify_List_String(this, registry) }
    }

    // Opening goes through the client's own link, so there is neither a redirect nor a download.
    rpc("RdWorkspaceService/openInIdeLinks") { payload ->
        store.workspace(payload.string("workspaceId"))
        jsonObjectNode { OpenInIDELinks(null, ClientDownloadLinks(emptyList(), null, null)).jsonify_OpenInIDELinks(this, registry) }
    }

    listOf("getProjectWorkspaces", "getWorkspacesInProject").forEach { method ->
        rpc("RdWorkspaceService/$method") { payload ->
            batchJson(listed(payload, repository = null), payload["batchInfo"]?.parse_BatchInfo(context), store, registry)
        }
    }
    listOf("getProjectWorkspacesByRepositoryId", "getWorkspacesByRepositoryId").forEach { method ->
        rpc("RdWorkspaceService/$method") { payload ->
            val repository = payload["repositoryId"]?.let { payload.string("repositoryId") }
            batchJson(listed(payload, repository), payload["batchInfo"]?.parse_BatchInfo(context), store, registry)
        }
    }
    listOf("getProjectWorkspacesByRepositoryName", "getWorkspacesByRepositoryName").forEach { method ->
        rpc("RdWorkspaceService/$method") { payload ->
            batchJson(listed(payload, payload.string("repositoryName")), payload["batchInfo"]?.parse_BatchInfo(context), store, registry)
        }
    }

    // The project's workspaces by repository, then every workspace of the project that is added
    // or changes, whatever its state: the client drops those it does not show.
    listOf("getProjectWorkspacesChannel", "getWorkspacesInProjectChannel").forEach { method ->
        flux("RdWorkspaceService/$method") { payload ->
            val project = store.project(payload["projectKey"]!!.parse_ProjectKey(context))
            val rows = listed(payload, repository = null, project = project)
            val batchInfo = BatchInfo(null, payload["initialBatchSize"]?.asValue()?.intValue() ?: rows.size)
            onChange(store.rdWorkspaces) { change ->
                val row = change.new?.takeIf { it.workspace.projectId == project.id } ?: return@onChange
                push(jsonObjectNode {
                    WorkspaceInProjectUpdate(row.repositoryId, ref(row)).jsonify_WorkspaceInProjectUpdate(this, registry)
                    "workspaceRef".put { writeWorkspace(row, store, registry) }
                })
            }
            jsonObjectNode {
                "items".putArray {
                    rows.groupBy { it.repositoryId }.forEach { (repositoryId, inRepository) ->
                        push {
                            repositoryId?.let { put("repositoryId", it) }
                            "workspacesBatch".put { writeBatch(inRepository, batchInfo, store, registry) }
                        }
                    }
                }
            }
        }
    }

    // The running workspace of each branch of the repository, then a branch's running workspace
    // (or none) whenever a workspace of the repository changes.
    flux("RdWorkspaceService/getRunningWorkspacesInRepositoryChannel") { payload ->
        val project = store.project(payload["projectKey"]!!.parse_ProjectKey(context))
        val repositoryId = payload.string("repositoryId")
        fun running() = store.rdWorkspaces.all().filter {
            it.workspace.projectId == project.id && it.repositoryId == repositoryId && it.workspace.state in RUNNING
        }
        onChange(store.rdWorkspaces) { change ->
            val row = change.new?.takeIf { it.workspace.projectId == project.id && it.repositoryId == repositoryId } ?: return@onChange
            val branch = row.workspace.vcsData?.branchName ?: return@onChange
            val runningOnBranch = running().firstOrNull { it.workspace.vcsData?.branchName == branch }
            push(jsonObjectNode {
                RunningWorkspacesInRepositoryUpdate(branch, runningOnBranch?.let { ref(it) }).jsonify_RunningWorkspacesInRepositoryUpdate(this, registry)
                runningOnBranch?.let { "workspaceRef".put { writeWorkspace(it, store, registry) } }
            })
        }
        jsonValue {
            array {
                running().filter { it.workspace.vcsData != null }.forEach { row ->
                    push {
                        RunningWorkspacesInRepositoryInitialRecord(row.workspace.vcsData!!.branchName, ref(row))
                            .jsonify_RunningWorkspacesInRepositoryInitialRecord(this, registry)
                        "workspaceRef".put { writeWorkspace(row, store, registry) }
                    }
                }
            }
        }
    }

    // The workspace made for the merge request, if any, then again whenever one of it changes.
    flux("RdWorkspaceService/getWorkspaceForMergeRequestChannel") { payload ->
        val project = store.project(payload["projectKey"]!!.parse_ProjectKey(context))
        val number = payload["mergeRequestNumber"]!!.asValue().intValue()
        fun ofRequest(row: RdWorkspaceRow) = row.workspace.projectId == project.id && row.workspace.vcsData?.mergeRequestNumber == number
        fun maybe(): JsonObject {
            val row = store.rdWorkspaces.all().firstOrNull { ofRequest(it) && it.workspace.state != RdWorkspaceState.Deleted }
            return jsonObjectNode {
                if (row == null) put("className", "None")
                else {
                    put("className", "Just")
                    "value".put { writeWorkspace(row, store, registry) }
                }
            }
        }
        onChange(store.rdWorkspaces) { change -> if (change.new?.let { ofRequest(it) } == true) push(maybe()) }
        maybe()
    }
}

/**
 * States in which a workspace runs or is about to.
 */
private val RUNNING = setOf(RdWorkspaceState.Initializing, RdWorkspaceState.Activating, RdWorkspaceState.Active, RdWorkspaceState.Restarting)

private fun failure(message: String) = HandlerFailure(FailureInfo(requestError = message))

private fun ref(row: RdWorkspaceRow): Ref<Rd_Workspace> = Ref(row.workspace.id, row.workspace.arenaId)

private fun CallBase.find(identifier: WorkspaceIdentifier): RdWorkspaceRow? = store.rdWorkspaces.all().firstOrNull { row ->
    when (identifier) {
        is WorkspaceIdentifier.Id -> row.workspace.id == identifier.id
        is WorkspaceIdentifier.ExternalId -> row.workspace.externalId == identifier.externalId
        is WorkspaceIdentifier.ByProject -> row.workspace.number == identifier.number && row.workspace.projectId == store.project(identifier.project).id
    }
}

/**
 * The workspaces of the call's project ("projectIdentifier", or [project]) from [repository] (null:
 * any), in the "states" asked for (by default all but the deleted ones), of the "ideTypeId" if
 * given; newest first.
 */
private fun CallBase.listed(payload: JsonObject, repository: String?, project: PR_Project? = null): List<RdWorkspaceRow> {
    val inProject = project ?: store.project(payload["projectIdentifier"]!!.parse_ProjectIdentifier(context))
    val states = payload["states"]?.parse_Collection_RdWorkspaceState(context)
    val ideTypeId = payload["ideTypeId"]?.let { payload.string("ideTypeId") }
    return store.rdWorkspaces.all()
        .filter { it.workspace.projectId == inProject.id }
        .filter { repository == null || it.repositoryId == repository }
        .filter { if (states != null) it.workspace.state in states else it.workspace.state != RdWorkspaceState.Deleted }
        .filter { ideTypeId == null || it.workspace.ideType.id == ideTypeId }
        .sortedByDescending { it.workspace.number }
}
