package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The organization as a whole as a permission context.
 */
@ApiSerializable
object GlobalPermissionContext : PermissionContextApi {
    /**
     * The getter always returns the same identifier object.
     */
    override val identifier: PermissionContextIdentifier
        get() = GlobalPermissionContextIdentifier
}
