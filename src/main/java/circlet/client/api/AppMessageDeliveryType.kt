package circlet.client.api

/**
 * The kind of a message sent to an application. The constants are the names the server sends; this
 * client names none of them.
 */
enum class AppMessageDeliveryType
