/*
 * A project's automation settings: disabled repositories, whether triggering is on, and an
 * optional message.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class AutomationProjectConfig(
    val disabledRepos: List<String>,
    val triggeringEnabled: Boolean,
    val message: String?
)
