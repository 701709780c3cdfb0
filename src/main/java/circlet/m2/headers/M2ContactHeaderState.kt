/*
 * Holds the header state shared by channel and thread headers. It pairs a context with an
 * extension and, on first access, creates a participants source from the contact's channel id.
 */
package circlet.m2.headers

import circlet.client.api.chat.ChatContactRecord
import circlet.m2.ParticipantsProfilesSourceProvider
import circlet.m2.contacts2.channelId
import circlet.m2.contacts2.channelIdOrNull
import circlet.platform.api.isTemporary

/**
 *  Common state for Channel and Thread headers
 */
internal class M2ContactHeaderState(val context: M2ContactHeaderContext, val ext: M2ContactHeaderStateExt, createParticipantsSource: (id: String, areMembers: Boolean) -> ParticipantsProfilesSourceProvider) {
    @Deprecated("Use `context.contact: Property<ChatContactRecord>`", ReplaceWith("context.contact"))
    val contact: ChatContactRecord get() = context.contact.value

    init {
        // Checked once at construction against the contact value at that moment, and it only logs.
        if (ext.showMembersCounter && context.contact.value.isTemporary) {
            log.warn { "Channel subscribers counter for ${context.contact.value} won't be shown." }
        }
    }

    val profilesParticipants: ParticipantsProfilesSourceProvider? by lazy {
        if (ext.showMembersCounter && context.contact.value.channelIdOrNull != null) {
            // The second argument is false when the extension is a thread extension and true
            // otherwise.
            createParticipantsSource(context.contact.value.channelId, ext !is ThreadHeaderStateExt)
        }
        else null
    }
}
