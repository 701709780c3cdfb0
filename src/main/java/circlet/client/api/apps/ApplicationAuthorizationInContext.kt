package circlet.client.api.apps

import circlet.client.api.PermissionContextApi
import circlet.client.api.RightDTO
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * An application authorized in a permission context, with its rights there (null when they were
 * not asked for) and the operations it may do.
 */
@ApiSerializable
data class ApplicationAuthorizationInContext(
    val application: Ref<ES_App>,
    val applicationMetadata: Ref<ES_AppMetadata>,
    val context: PermissionContextApi,
    val rights: List<RightDTO>?,
    val allowedOperations: List<String>
)
