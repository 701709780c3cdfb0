package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The rights ([rightCodes]) a subscription's application asks for in [permissionContext].
 */
@ApiSerializable
data class SubscriptionRequestedAuthorizations(
    val permissionContext: PermissionContextApi?,
    val rightCodes: List<String>
)
