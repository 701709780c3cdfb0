package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode
import runtime.featureFlags.FeatureFlag

/**
 * Base of the right objects. [description] is the short text a right is listed with,
 * [descriptionContext] the longer explanation where there is one.
 *
 * [appliesToChildren]: a grant in a context also holds in the contexts below it.
 * [touchesParentPd]: using the right changes data of the parent permission domain as well.
 * [includedRights]: the rights that holding this one brings along.
 * [projectFeature]: the project feature the right belongs to; it matters only while that is on.
 * [isOwnersOnly]: held only by the owners of the context. [isManager]: a right of the managers of
 * the context. [tier2Rights]: further rights it brings along on higher plans.
 */
abstract class RightImpl(
    val type: RightType,
    uniqueRightCode: UniqueRightCode,
    val description: String,
    val descriptionContext: String? = null,
    val group: RightGroup,
    val appliesToChildren: Boolean = true,
    val touchesParentPd: Boolean = false,
    val includedRights: List<Right> = emptyList(),
    val projectFeature: ProjectFeature? = null,
    val deprecated: Boolean = false,
    override val applicableForExternalUser: Boolean = false,
    val isOwnersOnly: Boolean = false,
    val isManager: Boolean = false,
    val tier2Rights: List<Right>? = null
) : Right {
    /**
     * Stored from the constructor and never changed. The defaults let a grant reach child contexts
     * and keep the right from external users.
     */
    override val uniqueCode: UniqueRightCode = uniqueRightCode

    /**
     * AdminChannel gives "Channel.Admin".
     */
    override val code: String get() = uniqueCode.value

    /**
     * Null unless a subclass overrides it, so by default a right exists without any flag.
     */
    override val featureFlag: FeatureFlag? get() = null
}
