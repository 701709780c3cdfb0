/*
 * Gate settings with a nullable passed flag and a QualityGatePermission.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class MergeRequestQualityGate(
    val settings: MergeRequestQualityGateSettings,
    val passed: Boolean?,
    val permission: QualityGatePermission
)
