/*
 * Builds a ContextWithStatus summary of one application's rights in one permission context, either
 * by querying the client API for authorized rights and allowed operations or from an already
 * loaded ApplicationAuthorizationInContext. Both paths pick the most recently modified right and
 * count the rights with GRANTED, REQUESTED and REJECTED status.
 */
package circlet.subscriptions

import circlet.client.api.PermissionContextApi
import circlet.client.api.RightDTO
import circlet.client.api.apps.ApplicationAuthorizationInContext
import circlet.client.api.apps.ES_App
import circlet.client.api.apps.ES_AppMetadata
import circlet.client.api.apps.identifier
import circlet.client.api.impl.applicationContexts
import circlet.client.api.impl.applicationRights
import circlet.common.permissions.RightStatus
import circlet.platform.api.aDateTime
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve

/**
 * An application's authorization in a permission context: its rights there, how many of them are
 * granted, requested and rejected, the last one changed, and the operations it may do.
 */
data class ContextWithStatus(
    val app: ES_App,
    val allRights: List<RightDTO>,
    val appMetadata: ES_AppMetadata?,
    val context: PermissionContextApi,
    val granted: Int,
    val requested: Int,
    val rejected: Int,
    val lastRight: RightDTO?,
    val allowedOperations: List<String>
)

suspend fun KCircletClient.createContextWithStatus(
        app: ES_App,
        appMetadata: ES_AppMetadata?,
        context: PermissionContextApi,
        allNeededRights: List<String>? = null
): ContextWithStatus {
    /**
     * Fetches the app's authorized rights in the context; a null allNeededRights keeps them all,
     * otherwise only rights whose code is in that list remain, so the counts and lastRight cover
     * just those rights.
     */
    val rights = api.applicationRights()
            .getAuthorizedRights(app.identifier, context.identifier)
            .filter { allNeededRights == null || allNeededRights.contains(it.rightCode) }
    /**
     * The allowed operations are not narrowed by allNeededRights.
     */
    val allowedOperations = api.applicationContexts()
            .allowedOperations(app.identifier, context.identifier)

    /**
     * A right with no modification timestamp is treated as time 0L, so any right that has a
     * timestamp ranks after it; an empty list gives a null lastRight.
     */
    val lastRight = rights.maxByOrNull { it.modificationTimestamp ?: 0L.aDateTime()}

    val grantedRights = rights.count { it.status == RightStatus.GRANTED }
    val requestedRights =  rights.count { it.status == RightStatus.REQUESTED }
    val rejectedRights =  rights.count { it.status == RightStatus.REJECTED }
    return ContextWithStatus(
        app, rights, appMetadata, context,
        grantedRights, requestedRights, rejectedRights,
        lastRight, allowedOperations)
}

fun createContextWithStatus(appInContext: ApplicationAuthorizationInContext): ContextWithStatus {
    val rights = appInContext.rights
    // When rights is null, lastRight is null, allRights becomes an empty list and each of the
    // three counts is 0.
    val lastRight = rights?.maxByOrNull { it.modificationTimestamp ?: 0L.aDateTime()}
    return ContextWithStatus(
        appInContext.application.resolve(),
        appInContext.rights ?: emptyList(),
        appInContext.applicationMetadata.resolve(),
        appInContext.context,
        appInContext.rights?.count { it.status == RightStatus.GRANTED } ?: 0,
        appInContext.rights?.count { it.status == RightStatus.REQUESTED } ?: 0,
        appInContext.rights?.count { it.status == RightStatus.REJECTED } ?: 0,
        lastRight,
        appInContext.allowedOperations
    )
}
