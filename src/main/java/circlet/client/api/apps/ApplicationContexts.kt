/*
 * Declares the calls that tie applications to permission contexts, each context named by a
 * PermissionContextIdentifier. The plain getters answer app refs or PermissionContextApi values,
 * while the Full variants answer ApplicationAuthorizationInContext, which adds metadata, rights
 * and allowed operations.
 */
package circlet.client.api.apps

import circlet.client.api.PermissionContextApi
import circlet.client.api.PermissionContextIdentifier
import circlet.platform.api.Api
import circlet.platform.api.Ref

/**
 * The permission contexts applications are authorized in.
 */
interface ApplicationContexts : Api {
    suspend fun allowedOperations(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier): List<String>

    suspend fun authorizeInContext(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier)

    suspend fun getAuthorizedApplications(contextIdentifier: PermissionContextIdentifier): List<Ref<ES_App>>

    suspend fun getAuthorizedApplicationsFull(contextIdentifier: PermissionContextIdentifier): List<ApplicationAuthorizationInContext>

    suspend fun getAuthorizedContexts(application: ApplicationIdentifier): List<PermissionContextApi>

    suspend fun getAuthorizedContextsFull(application: ApplicationIdentifier): List<ApplicationAuthorizationInContext>

    /**
     * Takes only a context and no application.
     */
    suspend fun hasAdminRights(contextIdentifier: PermissionContextIdentifier): Boolean

    suspend fun removeAuthorization(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier)

    /**
     * Turns a PermissionContextIdentifier into the PermissionContextApi that the other calls
     * answer.
     */
    suspend fun resolvePermissionContext(contextIdentifier: PermissionContextIdentifier): PermissionContextApi
}
