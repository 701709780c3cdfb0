package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A change of a watched compute pool; NotAccessible when the user may no longer see it.
 */
@ApiSerializable
sealed class ComputePoolChangedEvent {
    /**
     * Carries the whole pool, not only the fields that changed.
     */
    data class Updated(val newValue: ComputePoolDTO) : ComputePoolChangedEvent()

    object NotAccessible : ComputePoolChangedEvent()
}
