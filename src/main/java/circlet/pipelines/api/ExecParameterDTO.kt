package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A parameter of a run by where it came from; secrets carry only their key.
 */
@ApiSerializable
sealed class ExecParameterDTO {
    data class GraphExecSystemParameterDTO(val key: String, val value: String) : ExecParameterDTO()

    data class GraphExecProjectParameterDTO(val key: String, val value: String) : ExecParameterDTO()

    data class GraphExecTriggerParameterDTO(val key: String, val value: String) : ExecParameterDTO()

    /**
     * Holds both the initial and the new value, and either may be null.
     */
    data class GraphExecParameterDTO(val key: String, val initialValue: String?, val newValue: String?) : ExecParameterDTO()

    /**
     * Secrets carry no value, whether they come from the project or from the run.
     */
    data class GraphExecProjectSecretDTO(val key: String) : ExecParameterDTO()

    data class GraphExecSecretDTO(val key: String) : ExecParameterDTO()
}
