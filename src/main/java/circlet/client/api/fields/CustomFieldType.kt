package circlet.client.api.fields

/**
 * The type of a custom field. The constants are the names the server takes; this client names none
 * of them.
 */
enum class CustomFieldType
