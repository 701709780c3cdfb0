/*
 * Declares two calls: running an Action, and listing an application's commands by a plain string.
 */
package circlet.client.api.apps

import circlet.platform.api.Api

/**
 * The chat commands of applications.
 */
interface ApplicationsMC : Api {
    suspend fun executeAction(action: Action): ApplicationExecutionResult

    suspend fun listCommands(application: String): List<CommandDetail>
}
