package server

import server.apps.appsHandlers
import server.chat.chatHandlers
import server.code.codeHandlers
import server.people.peopleHandlers
import server.permissions.permissionsHandlers
import server.pipelines.pipelinesHandlers
import server.projects.projectsHandlers
import server.rd.rdHandlers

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
    projectsHandlers()
    codeHandlers()
    appsHandlers()
    permissionsHandlers()
    pipelinesHandlers()
    rdHandlers()
}
