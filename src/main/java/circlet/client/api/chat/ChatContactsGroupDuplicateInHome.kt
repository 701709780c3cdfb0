package circlet.client.api.chat

/**
 * Whether a contact group also shows in the home group.
 */
enum class ChatContactsGroupDuplicateInHome
