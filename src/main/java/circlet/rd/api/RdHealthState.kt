package circlet.rd.api

/**
 * How a workspace's checks went; travels as the constant name. No line of the client names one,
 * but a workspace record cannot be read without its health, so the two plain states are here.
 */
enum class RdHealthState {
    /**
     * Renaming a constant changes what is written and read, because the name travels.
     */
    Healthy,
    Unhealthy
}
