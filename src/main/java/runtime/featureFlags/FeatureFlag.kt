package runtime.featureFlags

/**
 * A switchable feature, known by its [name]. The date says when it was added and the issue number
 * where it is tracked, when there is one.
 */
class FeatureFlag(
    val name: String,
    val description: String,
    val status: FeatureFlagStatus,
    val owner: String,
    val date: FeatureFlagDate? = null,
    val issue: Int? = null
)
