/*
 * Declares the rights calls of applications. Required rights belong to an application alone, while
 * authorized rights are per permission context. Requests take right codes as strings, and updates
 * take RightUpdateDTO lists.
 */
package circlet.client.api.apps

import circlet.client.api.PermissionContextIdentifier
import circlet.client.api.RightDTO
import circlet.client.api.RightUpdateDTO
import circlet.platform.api.Api

/**
 * The rights applications need, ask for and are given in permission contexts.
 */
interface ApplicationRights : Api {
    suspend fun getAuthorizedRights(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier): List<RightDTO>

    suspend fun getRequiredRights(application: ApplicationIdentifier): List<RightDTO>

    suspend fun requestRights(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier, rightCodes: List<String>)

    suspend fun updateAuthorizedRights(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier, updates: List<RightUpdateDTO>)

    /**
     * Takes separate lists of codes to add and to remove; the internal variant takes
     * RightUpdateDTO updates instead, and both take the requestRightsInAuthorizedContexts flag.
     */
    suspend fun updateRequiredRights(
        application: ApplicationIdentifier,
        rightCodesToAdd: List<String>,
        rightCodesToRemove: List<String>,
        requestRightsInAuthorizedContexts: Boolean
    )

    suspend fun updateRequiredRightsInternal(application: ApplicationIdentifier, updates: List<RightUpdateDTO>, requestRightsInAuthorizedContexts: Boolean)
}
