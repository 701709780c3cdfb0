package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode
import runtime.featureFlags.FeatureFlag

/**
 * A right a member, team or application may hold. Rights are granted and reported by their
 * [uniqueCode]; [code] is the same code as a plain string.
 */
interface Right {
    /**
     * Grants are made and reported by this code, so changing it breaks the match with existing
     * grants.
     */
    val uniqueCode: UniqueRightCode
    /**
     * For RightImpl this is always uniqueCode.value.
     */
    val code: String

    /**
     * False keeps the right from external users even where a role grants it to them.
     */
    val applicableForExternalUser: Boolean

    /**
     * The flag the right exists behind, if any.
     */
    val featureFlag: FeatureFlag?
}
