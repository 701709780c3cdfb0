package circlet.m2.contacts2

import circlet.client.api.TD_MemberProfile
import circlet.client.api.apps.ES_App
import circlet.client.api.chat.ChatContactDetails
import circlet.client.api.chat.ChatContactRecord
import circlet.m2.CHAT_CONTACTS_ARENA
import circlet.m2.contacts.type.applicationContactKey
import circlet.platform.api.Ref
import circlet.platform.client.resolve

// Contacts made on the client for a chat the server may not have yet. Until it has, such a
// contact uses its key as its id and as its temporary id.

/**
 * The direct chat of [me] with [profile].
 */
fun optimisticProfileContact(profile: Ref<TD_MemberProfile>, me: String): ChatContactRecord {
    // The key comes from the username, so the same member always gets the same key.
    val key = "user/${profile.resolve().username}"
    // The key fills the id, the temporary id and the key, as the file's note says.
    return ChatContactRecord(
        key, key, ContactChannelTypes.P2P, ChatContactDetails.Profile(profile), false, null, null, null, false, CHAT_CONTACTS_ARENA, key
    )
}

/**
 * The chat of [me] with the application [app].
 */
fun optimisticAppContact(app: Ref<ES_App>, me: String): ChatContactRecord {
    // Built by applicationContactKey, so it matches the key of the app contact from elsewhere.
    val key = applicationContactKey(app)
    return ChatContactRecord(
        key, key, ContactChannelTypes.APP, ChatContactDetails.Default(app.resolve().name, null), false, null, null, null, false, CHAT_CONTACTS_ARENA, key
    )
}
