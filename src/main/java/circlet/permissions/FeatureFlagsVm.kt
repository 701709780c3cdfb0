package circlet.permissions

import runtime.dataContext.FeatureFlagsProvider
import runtime.reactive.Property
import runtime.reactive.property

/**
 * The feature flags turned on for the workspace, by name.
 */
class FeatureFlagsVm(private val enabledFlags: Set<String>) : FeatureFlagsProvider {
    /**
     * The answer depends only on the set given at construction.
     */
    override fun isEnabled(flag: String): Property<Boolean> = property(flag in enabledFlags)
}
