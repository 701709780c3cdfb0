package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The content of a plain text message; [markdown] is null for text as typed.
 */
@ApiSerializable
data class M2TextItemContent(val markdown: Boolean?) : M2ItemContentDetails {
    /**
     * Text messages always allow editing and deleting, markdown or not.
     */
    override fun canEdit(): Boolean = true
    override fun canDelete(): Boolean = true
}
