package circlet.m2.contacts.drafts

import circlet.client.api.ContactInfoContext
import circlet.client.api.chat.ChatContactRecord
import circlet.platform.client.ClientArena
import circlet.platform.client.modifications.ModificationsListPersistence

/**
 * A contact whose channel does not exist yet, [data] as the contact list shows it; it lives in
 * [arena] and, until the channel is made, in [persistence].
 */
class NewChannelContact(
    val data: ChatContactRecord,
    val contactInfoContext: ContactInfoContext,
    val arena: ClientArena,
    val persistence: ModificationsListPersistence<ChatContactRecord>
)
