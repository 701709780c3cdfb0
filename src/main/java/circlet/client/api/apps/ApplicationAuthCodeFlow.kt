/*
 * Declares one call, issueToken, which takes the scope as a raw string rather than as an
 * XScopeApi.
 */
package circlet.client.api.apps

import circlet.platform.api.Api

interface ApplicationAuthCodeFlow : Api {
    suspend fun issueToken(application: ApplicationIdentifier, scope: String): ApplicationExecutionResult
}
