package circlet.common.settings

/**
 * The push service a device gets its notifications from. The constants are the names the server
 * takes; this client names none of them.
 */
enum class PushNotificationsPlatform
