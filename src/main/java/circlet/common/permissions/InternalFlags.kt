package circlet.common.permissions

import runtime.featureFlags.FeatureFlag
import runtime.featureFlags.FeatureFlagStatus

/**
 * Flags for parts meant for the people who run the service, not for the organization's members.
 */
object InternalFlags {
    /**
     * Diagnostic data of dev environments. It is behind a flag of INTERNAL status.
     */
    val RD_INTERNAL = FeatureFlag(
        "RD_INTERNAL",
        "Dev environments: internal diagnostic data",
        FeatureFlagStatus.INTERNAL,
        "Dev Environments Team"
    )
}
