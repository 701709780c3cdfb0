/*
 * Identifies a metric by name; two ids with the same name are equal.
 */
package circlet.platform.metrics

data class MetricId(val name: String)
