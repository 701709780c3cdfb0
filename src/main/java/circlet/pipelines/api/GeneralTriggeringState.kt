package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Whether jobs of a project may be triggered; when not, why and what the user can do.
 */
@ApiSerializable
sealed class GeneralTriggeringState {
    object Allowed : GeneralTriggeringState()

    /**
     * The list of actions may be empty, but the title and description are always given.
     */
    data class NotAllowed(
        val title: String,
        val description: String,
        val actions: List<TriggeringStateAction>
    ) : GeneralTriggeringState()
}
