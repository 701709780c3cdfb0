package circlet.client.api.fields

/**
 * Who may see a custom field. The constants are the names the server takes; this client names none
 * of them.
 */
enum class AccessType
