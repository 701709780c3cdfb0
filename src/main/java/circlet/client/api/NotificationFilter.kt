package circlet.client.api

/**
 * Which messages of a channel notify. The constants are the names the server sends; this client
 * names none of them.
 */
enum class NotificationFilter { All }
