package server.rd

import server.StandInServer

/**
 * The remote-development services of the stand-in server, over the data seedRd puts in the store.
 * A workspace reaches the state a call asks for [transitionMillis] after the call.
 */
fun StandInServer.rdHandlers(transitionMillis: Long = 1500) {
    rdWorkspaceHandlers(transitionMillis)
    rdConfigHandlers()
}
