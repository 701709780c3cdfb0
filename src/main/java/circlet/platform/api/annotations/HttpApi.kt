package circlet.platform.api.annotations

/**
 * Publishes a service in the HTTP API as [resource].
 */
annotation class HttpApi(
    val resource: String = "",
    val displayPlural: String = "",
    val hideAllEndpoints: Boolean = false,
    val featureFlag: String = ""
)
