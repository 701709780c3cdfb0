package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A parameter of a step run: whether and how the run changed it, or where it came from.
 */
@ApiSerializable
sealed class ParameterDTO {
    /**
     * Parameters a run changed, each with the time of the change and the value before, after or
     * both.
     */
    sealed class Modified : ParameterDTO() {
        data class Added(val key: String, val newValue: String, val updateTime: Long) : Modified()

        data class Deleted(val key: String, val initialValue: String, val updateTime: Long) : Modified()

        data class Updated(val key: String, val initialValue: String, val newValue: String, val updateTime: Long) : Modified()
    }

    data class NotModified(val key: String, val initialValue: String) : ParameterDTO()

    /**
     * A value given to the run rather than changed by it, so there is no initial and new split.
     */
    data class ProvidedParameterDTO(val key: String, val value: String) : ParameterDTO()

    data class WorkerParameterDTO(val key: String, val value: String) : ParameterDTO()
}
