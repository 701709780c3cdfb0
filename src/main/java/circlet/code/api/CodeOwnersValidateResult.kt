package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Whether the code owners file of a branch is valid, and what is wrong with it otherwise.
 */
@ApiSerializable
data class CodeOwnersValidateResult(val valid: Boolean, val errors: List<String>)
