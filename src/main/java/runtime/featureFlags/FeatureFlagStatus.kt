/*
 * The three statuses a FeatureFlag can carry, one per flag.
 */
package runtime.featureFlags

enum class FeatureFlagStatus {
    WIP,
    EXPERIMENTAL,
    INTERNAL
}
