package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The quality gate of a branch: every rule must pass.
 */
@ApiSerializable
data class MergeRequestQualityGateSettings(val rules: List<MergeRequestQualityGateSettingsRule>)
