/*
 * A project's automation state: its disabled repositories and whether its jobs may be triggered.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class AutomationProjectState(val disabledRepos: List<String>, val triggering: GeneralTriggeringState)
