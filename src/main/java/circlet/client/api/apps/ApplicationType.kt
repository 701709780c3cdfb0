package circlet.client.api.apps

/**
 * The kind of an application. The constants are the names the server sends; this client names none
 * of them.
 */
enum class ApplicationType
