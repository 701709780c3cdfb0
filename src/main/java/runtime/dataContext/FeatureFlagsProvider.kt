package runtime.dataContext

import runtime.reactive.Property

/**
 * Tells which feature flags are on, by flag name; the answer follows changes.
 */
interface FeatureFlagsProvider {
    /**
     * Reactive, so code watching a flag sees it switch without asking again.
     */
    fun isEnabled(flag: String): Property<Boolean>
}
