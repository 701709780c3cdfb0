package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Names the organization as a whole as a permission context: the global rights apply in it.
 */
@ApiSerializable
object GlobalPermissionContextIdentifier : PermissionContextIdentifier
