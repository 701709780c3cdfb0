/*
 * Helpers that set named, commonly used properties on a metric event.
 */
package circlet.platform.metrics

/**
 * The properties of one reported event.
 */
interface MetricEvent {
    fun prop(name: String, value: Any?)
}

fun MetricEvent.action(name: String) = prop("action", name)

fun MetricEvent.message(text: String) = prop("message", text)

/**
 * Sets both properties, so every duration reported here also carries a severity.
 */
fun MetricEvent.duration(ms: Long, severity: Severity = Severity.INFO) {
    prop("duration", ms)
    prop("severity", severity)
}
