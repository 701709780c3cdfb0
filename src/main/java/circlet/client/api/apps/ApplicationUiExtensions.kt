/*
 * Declares the calls that switch application UI on and off in a permission context, plus ForMe
 * variants of both, and that read and set UI extensions. setUiExtensions takes only a context and
 * a list of AppUiExtensionIn, with no application.
 */
package circlet.client.api.apps

import circlet.client.api.PermissionContextIdentifier
import circlet.platform.api.Api

/**
 * The UI extensions of applications and where they are switched on.
 */
interface ApplicationUiExtensions : Api {
    suspend fun disableAppUi(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier)

    suspend fun disableAppUiForMe(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier)

    suspend fun enableAppUi(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier)

    suspend fun enableAppUiForMe(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier)

    /**
     * The answer is a nullable list, so null is distinct from an empty list.
     */
    suspend fun getUiExtensions(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier): List<AppUiExtensionApi>?

    suspend fun setUiExtensions(contextIdentifier: PermissionContextIdentifier, extensions: List<AppUiExtensionIn>)
}
