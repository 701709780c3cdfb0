package circlet.client.api.chat

import circlet.client.api.ContactInfoContext
import circlet.client.api.M2
import circlet.client.api.MessageInfo
import circlet.client.api.TD_MemberProfile
import circlet.client.api.englishFullName
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * What is specific to a kind of chat contact. [name] is how the contact shows in lists.
 */
@ApiSerializable
sealed class ChatContactDetails {
    /**
     * Refs are resolved against the arena of [context], so the records they point to must already
     * be in that arena.
     */
    abstract fun name(context: ContactInfoContext): String

    /**
     * A direct conversation with [user].
     */
    data class Profile(val user: Ref<TD_MemberProfile>) : ChatContactDetails() {
        /**
         * Always the English form of the name, whatever the client's language.
         */
        override fun name(context: ContactInfoContext): String = user.resolveWith(context.arena).englishFullName()
    }

    /**
     * A thread of [message] in the channel of [parent]. An [absorbed] thread shows under its parent.
     */
    data class Thread(
        val parent: Ref<ChatContactRecord>,
        val absorbed: Boolean,
        val absorbingParent: Boolean?,
        val message: MessageInfo?
    ) : ChatContactDetails() {
        // A thread is named by its first message; without one, by its parent contact.
        override fun name(context: ContactInfoContext): String =
            message?.text?.takeIf { it.isNotBlank() } ?: parent.resolveWith(context.arena).details.name(context)
    }

    /**
     * Any other channel, named by [defaultName]; [access] is set for shared channels.
     */
    data class Default(val defaultName: String, val access: M2.Access?) : ChatContactDetails() {
        /**
         * A fixed name; it does not depend on [context].
         */
        override fun name(context: ContactInfoContext): String = defaultName
    }
}
