/*
 * Severity levels an event can carry through duration().
 */
package circlet.platform.metrics

enum class Severity {
    INFO,
    WARN
}
