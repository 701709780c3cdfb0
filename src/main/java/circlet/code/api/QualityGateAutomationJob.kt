package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * An automation job that must succeed.
 */
@ApiSerializable
data class QualityGateAutomationJob(val id: String, val name: String, val passed: Boolean?)
