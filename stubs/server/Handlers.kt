package server

import server.apps.appsHandlers
import server.chat.chatHandlers
import server.chat.starHandlers
import server.gateway.devConfigurationHandlers
import server.gateway.gatewayHandlers
import server.code.codeHandlers
import server.code.reviewVmHandlers
import server.people.peopleHandlers
import server.permissions.permissionsHandlers
import server.pipelines.pipelinesHandlers
import server.projects.projectsHandlers
import server.rd.rdHandlers
import server.start.startHandlers

/**
 * Every set of handlers of the stand-in server. A set is an extension function of StandInServer in
 * its own file that calls rpc("Service/method") { payload -> ... }, flux("Service/method") { ... }
 * and http("GET", "/path/{param}") { ... }; add a line for it here.
 */
internal fun StandInServer.registerAll() {
    signInRoutes()
    platformHandlers()
    peopleHandlers()
    chatHandlers()
    starHandlers()
    projectsHandlers()
    codeHandlers()
    reviewVmHandlers()
    appsHandlers()
    permissionsHandlers()
    pipelinesHandlers()
    rdHandlers()
    startHandlers()
    gatewayHandlers()
    devConfigurationHandlers()
}
