package circlet.platform.api

/**
 * The kind of client that connects; its name goes into the connection URL.
 */
enum class ClientType {
    /**
     * The name is sent as it stands, so renaming a constant changes what the server receives.
     */
    Other
}
