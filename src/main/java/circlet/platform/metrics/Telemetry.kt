package circlet.platform.metrics

import libraries.coroutines.extra.Lifetime

/**
 * Collects usage metrics of the client.
 */
interface Telemetry {
    /**
     * A metric named [name], reported while [lifetime] lasts.
     */
    fun alloc(lifetime: Lifetime, name: String): MetricId

    /**
     * Reports one event of [metric], its properties set by [body].
     */
    fun update(metric: MetricId, body: MetricEvent.() -> Unit)
}
