package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A parameter a job declares, offered when the job is started by hand. [readOnly] parameters are
 * shown but cannot be changed.
 */
@ApiSerializable
sealed class DeclaredParameterDTO {
    /**
     * Text and Plain parameters have the same fields; only the subclass tells the client how to
     * show them.
     */
    data class TextDeclaredParameterDTO(
        val name: String,
        val value: String?,
        val description: String?,
        val readOnly: Boolean
    ) : DeclaredParameterDTO()

    /**
     * The value may be null, and requiresValue tells whether the user must give one.
     */
    data class SecretDeclaredParameterDTO(
        val name: String,
        val value: String?,
        val description: String?,
        val readOnly: Boolean,
        val requiresValue: Boolean
    ) : DeclaredParameterDTO()

    /**
     * With [multiSelect], the chosen options are joined with [valueSeparator].
     */
    data class SelectDeclaredParameterDTO(
        val name: String,
        val value: String?,
        val options: List<String>,
        val multiSelect: Boolean,
        val valueSeparator: String,
        val description: String?,
        val readOnly: Boolean
    ) : DeclaredParameterDTO()

    /**
     * Unlike the other parameters, the value is not nullable. The two states of the box map to
     * checkedValue and uncheckedValue.
     */
    data class CheckboxDeclaredParameterDTO(
        val name: String,
        val value: String,
        val checkedValue: String,
        val uncheckedValue: String,
        val description: String?,
        val readOnly: Boolean
    ) : DeclaredParameterDTO()

    /**
     * Has the same fields as TextDeclaredParameterDTO.
     */
    data class PlainDeclaredParameterDTO(
        val name: String,
        val value: String?,
        val description: String?,
        val readOnly: Boolean
    ) : DeclaredParameterDTO()
}
