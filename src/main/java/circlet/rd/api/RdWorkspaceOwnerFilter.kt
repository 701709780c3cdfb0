/*
 * Type of the nullable ownerFilter arguments of RdWorkspaceService; it declares no constants, so
 * those arguments can only be null.
 */
package circlet.rd.api

enum class RdWorkspaceOwnerFilter
