package circlet.client.api.fields

/**
 * How the values of an enumeration custom field are sorted. The constants are the names the server
 * takes; this client names none of them.
 */
enum class EnumValueOrdering
