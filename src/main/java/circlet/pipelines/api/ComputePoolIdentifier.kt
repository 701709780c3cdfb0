package circlet.pipelines.api

import circlet.pipelines.common.api.ComputePoolKey
import circlet.platform.api.serialization.ApiSerializable

/**
 * Names a compute pool by its id or by its key. [fieldName] is the name of the identifying field,
 * sent along for the server's messages.
 */
@ApiSerializable
sealed class ComputePoolIdentifier {
    abstract val fieldName: String

    data class Id(val id: String) : ComputePoolIdentifier() {
        override val fieldName: String get() = "id"
    }

    /**
     * The value is the raw key string; use key for the typed form.
     */
    data class Key(val value: String) : ComputePoolIdentifier() {
        override val fieldName: String get() = "key"

        /**
         * Built from value on each read, so it always matches it.
         */
        val key: ComputePoolKey get() = ComputePoolKey(value)
    }
}
