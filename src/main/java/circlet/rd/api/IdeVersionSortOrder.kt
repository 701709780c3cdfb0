/*
 * The orders in which IDE version listings can be requested.
 */
package circlet.rd.api

enum class IdeVersionSortOrder
