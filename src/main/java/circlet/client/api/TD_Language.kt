package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * A language record. [firstNameTitle] and [lastNameTitle] are the labels of the name fields in
 * that language.
 */
@ApiSerializable
data class TD_Language(
    override val id: String,
    val code: String,
    val name: String,
    val nativeName: String,
    val firstNameTitle: String,
    val lastNameTitle: String,
    override val arenaId: String
) : ARecord {
    /**
     * Always false, so the constructor takes no archived flag for a language.
     */
    override val archived: Boolean
        get() = false
}
