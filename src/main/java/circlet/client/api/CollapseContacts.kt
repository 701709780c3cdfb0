package circlet.client.api

/**
 * How the contact list is collapsed.
 */
enum class CollapseContacts
