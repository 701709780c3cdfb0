/*
 * Four safe-merge states. parse_SafeMerge reads the state by name with valueOf.
 */
package circlet.code.api

enum class SafeMergeState {
    STARTING,
    RUNNING,
    SUCCEEDED,
    FAILED
}
