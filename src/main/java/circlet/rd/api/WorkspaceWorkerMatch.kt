/*
 * Enum that declares no constants, so no value of it can exist.
 */
package circlet.rd.api

enum class WorkspaceWorkerMatch
