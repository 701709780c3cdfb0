/*
 * Checks the display names of chat contacts against a fixed set of records: two member profiles
 * and a channel, looked up by id through the resolver and seen by profile p1.
 */
package circlet.client.api

import circlet.client.api.chat.ChatContactDetails
import circlet.client.api.chat.ChatContactRecord
import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.RefResolver
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * How chat contacts name themselves in lists.
 */
class ChatContactNamesTest {
    private val alice = TD_MemberProfile("p1", "alice", TD_ProfileName("Alice", "Archer"), true, null, null, null, emptyList(), false, false, null, null, null, "People")
    private val bob = TD_MemberProfile("p2", "bob", TD_ProfileName("Bob", "Baker"), true, null, null, null, emptyList(), false, false, null, null, null, "People")
    private val general = ChatContactRecord("c1", "general", "shared", ChatContactDetails.Default("general", M2.Access.Public), false, null, null, null, false, "ChatContacts")
    private val records = listOf<ARecord>(alice, bob, general).associateBy { it.id }
    /**
     * Resolves a ref by its id alone; the cast is unchecked, so a wrong type fails only where the
     * result is used.
     */
    private val resolver = object : RefResolver {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ARecord> resolveOrNull(ref: Ref<T>): T? = records[ref.id] as T?
    }
    private val context = ContactInfoContext(resolver, "p1")

    @Test
    fun `each kind of contact has its name`() {
        // A profile contact shows the profile's first and last name.
        assertEquals("Bob Baker", ChatContactDetails.Profile(Ref("p2", "People")).name(context))
        val message = MessageInfo("m1", "shall we?", 0, CPrincipal("Alice Archer", null), null, null)
        // A thread with a message is named by that message's text.
        assertEquals("shall we?", ChatContactDetails.Thread(Ref("c1", "ChatContacts"), false, null, message).name(context))
        // A thread without a message shows as its parent.
        assertEquals("general", ChatContactDetails.Thread(Ref("c1", "ChatContacts"), true, true, null).name(context))
    }

    @Test
    fun `a conversation without a subject is named by the other members`() {
        val members = listOf(Ref<TD_MemberProfile>("p1", "People"), Ref("p2", "People"))
        // A blank subject falls back to the members other than viewer p1, leaving Bob.
        assertEquals("Bob Baker", M2PrivateConversationChannelContent("ch1", " ", members).name(context))
        // A real subject wins over the members.
        assertEquals("Plans", M2ChannelContact("conversation", "ch1", M2PrivateConversationChannelContent("ch1", "Plans", members)).contactName(context))
        // With no content the name is ch2.
        assertEquals("ch2", M2ChannelContact("ch2", "ch2", null).contactName(context))
        // The viewer's own profile shows as "Me".
        assertEquals("Me", fullnameOrMe(alice, "p1", null))
    }
}
