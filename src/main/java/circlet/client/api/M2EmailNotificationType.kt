package circlet.client.api

/**
 * Whether and how channel messages go out by e-mail. The constants are the names the server
 * sends; this client names none of them.
 */
enum class M2EmailNotificationType { Off }
