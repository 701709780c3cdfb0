package server.gateway

import circlet.rd.api.RdWarmupSnapshot
import circlet.rd.api.WarmupSnapshotsInRepo
import circlet.rd.api.devconfig.DevEnvironmentConfiguration
import circlet.rd.api.devconfig.EditorConfiguration
import circlet.rd.api.devconfig.EnvironmentVariable
import circlet.rd.api.devconfig.EnvironmentVariablesMapping
import circlet.rd.api.devconfig.ParsedDevfile
import circlet.rd.api.devconfig.UserParameter
import circlet.rd.api.impl.jsonify_DevEnvironmentConfiguration
import circlet.rd.api.impl.jsonify_List_WarmupSnapshotsInRepo
import circlet.rd.api.impl.parse_ProjectKey
import runtime.json.get
import runtime.json.jsonObjectNode
import server.StandInServer
import server.Store
import server.Table
import server.rd.ideTypes
import server.rd.jsonValue
import server.rd.kNow
import server.rd.project
import server.rd.seedRd
import server.rd.string

/**
 * What the create form reads beside the workspace services, over the projects of the
 * remote-development handlers:
 *
 *   RdWorkspaceService/getDevEnvironmentConfiguration {projectKey, repository, branch}
 *       -> DevEnvironmentConfiguration: the repository's devfiles, read or with their errors, and
 *          the caller's parameters and secrets that can fill their variables
 *   RdWorkspaceService/getWarmupSnapshots {projectKey} -> [WarmupSnapshotsInRepo]
 */
internal fun StandInServer.devConfigurationHandlers() {
    store.seedRd()
    store.seedDevConfiguration()

    rpc("RdWorkspaceService/getDevEnvironmentConfiguration") { payload ->
        val project = store.project(payload["projectKey"]!!.parse_ProjectKey(context))
        val repository = payload.string("repository")
        val configuration = DevEnvironmentConfiguration(
            store.devfiles["${project.id}/$repository"].orEmpty(),
            store.userVariables[session.subject] ?: EnvironmentVariablesMapping(emptyList(), emptyList(), emptyList(), emptyList()),
            payload.string("branch"),
            repository
        )
        jsonObjectNode { configuration.jsonify_DevEnvironmentConfiguration(this, registry) }
    }

    rpc("RdWorkspaceService/getWarmupSnapshots") { payload ->
        val project = store.project(payload["projectKey"]!!.parse_ProjectKey(context))
        jsonValue { store.warmupSnapshots[project.id].orEmpty().jsonify_List_WarmupSnapshotsInRepo(this, registry) }
    }
}

/**
 * The devfiles of each repository, by "<project id>/<repository>".
 */
internal val Store.devfiles: Table<List<ParsedDevfile>> get() = table("gateway.devfiles")

/**
 * The parameters and secrets of each user, by username.
 */
internal val Store.userVariables: Table<EnvironmentVariablesMapping> get() = table("gateway.userVariables")

internal val Store.warmupSnapshots: Table<List<WarmupSnapshotsInRepo>> get() = table("gateway.warmupSnapshots")

/**
 * Devfiles in DEMO's "main" (one for the JVM IDE that asks for a parameter, one that does not
 * parse) and BACKEND's "api" (for the Python IDE), a parameter for every user who signs in, and a
 * warm-up snapshot of DEMO's "main". Calling it again changes nothing.
 */
internal fun Store.seedDevConfiguration() {
    if (devfiles.all().isNotEmpty()) return
    devfiles.put("p-demo/main", listOf(
        ParsedDevfile.ParsedSuccessfully(
            ".space/devfile.yaml", "Main development",
            listOf(EnvironmentVariable("JAVA_OPTS", "-Xmx2g", null)),
            listOf(UserParameter("REGISTRY_USER", "The user name for the package registry")),
            emptyList(),
            EditorConfiguration("jvm", null),
            "large",
            null
        ),
        ParsedDevfile.ParsedWithErrors(".space/experimental/devfile.yaml", listOf("Unknown key 'imagee' at line 3"))
    ))
    devfiles.put("p-backend/api", listOf(
        ParsedDevfile.ParsedSuccessfully(".space/devfile.yaml", "API", emptyList(), emptyList(), emptyList(), EditorConfiguration("python", null), null, "service")
    ))
    listOf("admin", "alice", "bob", "carol", "dave").forEach {
        userVariables.put(it, EnvironmentVariablesMapping(emptyList(), listOf("REGISTRY_USER"), emptyList(), emptyList()))
    }
    val jvm = ideTypes["jvm"]
    warmupSnapshots.put("p-demo", listOf(WarmupSnapshotsInRepo("main", listOf(
        RdWarmupSnapshot("ws-snapshot-1", "jvm-default", kNow(), "warmup", "/p/DEMO/automation/jobs/warmup", 12, "main", true,
            jvm, "2024.1.3", "241.18034.62", ".space/devfile.yaml")
    ))))
}
