package circlet.platform.metrics.product

/**
 * Product metrics of the client; requests carry the id of its [session].
 */
interface Metrics {
    /**
     * Nullable: a client may run with no metrics session.
     */
    val session: MetricsSession?
}

interface MetricsSession {
    fun currentSessionId(): String?
}
