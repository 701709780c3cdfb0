package server.pipelines

import server.StandInServer

/**
 * The automation services of the stand-in server, over the data seedAutomation puts in the store.
 */
fun StandInServer.pipelinesHandlers() {
    store.seedAutomation()
    jobHandlers()
    logHandlers()
    computeHandlers()
    workerHandlers()
    dslHandlers()
    statsHandlers()
}
