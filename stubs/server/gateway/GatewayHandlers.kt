package server.gateway

import circlet.client.api.ProjectIdentifier
import circlet.rd.api.RdWorkspaceState
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import runtime.json.jsonObjectNode
import server.HttpCall
import server.StandInServer
import server.Store
import server.Table
import server.rd.RdWorkspaceRow
import server.rd.project
import server.rd.rdWorkspaces
import server.rd.update

/**
 * The connector's HTTP API (SpaceGatewayApi) over the workspaces and projects of the
 * remote-development handlers, and the relay a thin client joins a workspace through:
 *
 *   GET  /api/gateway/workspaces/{id}             {id, externalId, name, number, projectId, state,
 *                                                 vcsData: {repoName}, ideType: {id}}
 *   POST /api/gateway/workspaces/{id}/start       a hibernated or inactive workspace becomes
 *                                                 Activating, then Active [transitionMillis] later
 *   GET  /api/gateway/workspaces/{id}/connection  {originalLink, relayAuthData, relayLink, version} of
 *                                                 an Active workspace (409 otherwise)
 *   GET  /api/gateway/projects/{id}               {id, key: {key}, name}
 *   GET  /gateway/open/{workspaceId}              the link that opens the workspace in the launcher,
 *                                                 with a sign-in code for ?username= (default admin),
 *                                                 as text: what the web page's "open in IDE" gives
 *
 * The /api calls need "Authorization: Bearer <access token>" (401 otherwise). The relay is a TCP
 * port on localhost (relayLink tcp://127.0.0.1:port): the first line sent is the relayAuthData, and
 * from then on the workspace's backend, which the stand-in has none of, echoes every byte.
 */
internal fun StandInServer.gatewayHandlers(transitionMillis: Long = 1500) {
    val relay by lazy { GatewayRelay(this) }
    // A join link holds for one run of a workspace: it is dropped once the workspace is no longer
    // Active, so a client that joined before a restart cannot resume.
    store.rdWorkspaces.listen { change ->
        if (change.new?.workspace?.state != RdWorkspaceState.Active) store.joinTokens.remove(change.id)
    }

    http("GET", "/api/gateway/workspaces/{id}") {
        val row = signedIn { workspaceOrNull(pathParams["id"]!!) } ?: return@http
        json(jsonObjectNode {
            val ws = row.workspace
            put("id", ws.id)
            put("externalId", ws.externalId)
            put("name", ws.name)
            put("number", ws.number)
            put("projectId", ws.projectId)
            put("state", ws.state.name)
            "vcsData".put { put("repoName", ws.vcsData?.repoName ?: "") }
            "ideType".put { put("id", ws.ideType.id) }
        })
    }

    http("POST", "/api/gateway/workspaces/{id}/start") {
        val row = signedIn { workspaceOrNull(pathParams["id"]!!) } ?: return@http
        when (row.workspace.state) {
            RdWorkspaceState.Hibernated, RdWorkspaceState.Inactive -> {
                store.update(row) { it.copy(state = RdWorkspaceState.Activating) }
                CompletableFuture.delayedExecutor(transitionMillis, TimeUnit.MILLISECONDS).execute {
                    server.run {
                        val current = rdWorkspaces[row.workspace.id]
                        if (current?.workspace?.state == RdWorkspaceState.Activating) update(current) { it.copy(state = RdWorkspaceState.Active) }
                    }
                }
                respond(200, "text/plain", "")
            }
            RdWorkspaceState.Activating, RdWorkspaceState.Active -> respond(200, "text/plain", "")
            else -> respond(409, "text/plain", "Workspace ${row.workspace.id} is ${row.workspace.state}")
        }
    }

    http("GET", "/api/gateway/workspaces/{id}/connection") {
        val row = signedIn { workspaceOrNull(pathParams["id"]!!) } ?: return@http
        val ws = row.workspace
        if (ws.state != RdWorkspaceState.Active) {
            respond(409, "text/plain", "Workspace ${ws.id} is ${ws.state}")
            return@http
        }
        val joinToken = store.joinTokens[ws.id] ?: newToken().also { store.joinTokens.put(ws.id, it) }
        val relayAuthData = newToken().also { store.relayTickets.put(it, ws.id) }
        json(jsonObjectNode {
            put("originalLink", "tcp://${ws.id}.devenv.localhost:5990#jt=$joinToken&p=${ws.ideType.id}&cb=${ws.ideVersionDetails.build}")
            put("relayAuthData", relayAuthData)
            put("relayLink", relay.link)
            put("version", "1")
        })
    }

    http("GET", "/api/gateway/projects/{id}") {
        val project = signedIn { project(ProjectIdentifier.Id(pathParams["id"]!!)) } ?: return@http
        json(jsonObjectNode {
            put("id", project.id)
            "key".put { put("key", project.key.key) }
            put("name", project.name)
        })
    }

    http("GET", "/gateway/open/{workspaceId}") {
        val workspaceId = pathParams["workspaceId"]!!
        if (store.workspaceOrNull(workspaceId) == null) {
            respond(404, "text/plain", "Workspace $workspaceId is not found")
            return@http
        }
        val code = server.signIn.newCode("gateway-link", query["username"]?.ifBlank { null } ?: "admin", "**")
        val parameters = listOf("type" to "space", "workspaceId" to workspaceId, "spaceInstance" to server.url, "code" to code)
        respond(200, "text/plain", "jetbrains-gateway://connect#" + parameters.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, Charsets.UTF_8) })
    }
}

/**
 * What [read] gives from the store when the call is signed with a valid token and it is found;
 * otherwise the answer is 401 or 404 and the result null.
 */
private fun <T : Any> HttpCall.signedIn(read: Store.() -> T?): T? {
    val token = bearerToken
    if (token == null || server.signIn.subjectOf(token) == null) {
        respond(401, "text/plain", "Not signed in")
        return null
    }
    val found = try {
        store.read()
    } catch (e: server.HandlerFailure) {
        null
    }
    if (found == null) respond(404, "text/plain", "Not found")
    return found
}

private fun Store.workspaceOrNull(id: String): RdWorkspaceRow? =
    rdWorkspaces[id]?.takeIf { it.workspace.state != RdWorkspaceState.Deleted }

/**
 * The join token of each Active workspace, by workspace id.
 */
private val Store.joinTokens: Table<String> get() = table("gateway.joinTokens")

/**
 * The workspace each relayAuthData given out lets into, by relayAuthData.
 */
internal val Store.relayTickets: Table<String> get() = table("gateway.relayTickets")

private val random = SecureRandom()

private fun newToken(): String = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(24).also { random.nextBytes(it) })
