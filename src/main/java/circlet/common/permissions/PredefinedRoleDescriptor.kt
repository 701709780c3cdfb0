package circlet.common.permissions

import runtime.featureFlags.FeatureFlag

/**
 * A role that exists in every organization, with the right types it accepts. [oldCode] and
 * [oldCategory] name the same role in the earlier permission model.
 */
abstract class PredefinedRoleDescriptor {
    /**
     * The same code in every organization.
     */
    abstract val code: RoleCode
    abstract val title: String
    abstract val description: String
    abstract val membershipType: PermissionRoleMembershipType
    /**
     * Rights of other types cannot be put into this role.
     */
    abstract val acceptedRightTypes: Set<RightType>
    /**
     * Null, together with oldCategory, when the earlier model had no such role.
     */
    abstract val oldCode: String?
    abstract val oldCategory: String?
    abstract val contextType: PermissionContextType

    /**
     * True when the role's rights cannot be changed.
     */
    abstract val immutableRights: Boolean

    /**
     * The flag the role exists behind, if any.
     */
    open val featureFlag: FeatureFlag? = null
}
