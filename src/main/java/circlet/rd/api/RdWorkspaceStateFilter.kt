/*
 * Type of the nullable stateFilter arguments of RdWorkspaceService; declaring no constants, it can
 * only be passed as null.
 */
package circlet.rd.api

enum class RdWorkspaceStateFilter
