package circlet.client.api.apps

/**
 * How the application lists are sorted. The constants are the names the server takes; this client
 * names none of them.
 */
enum class AppsOrdering
