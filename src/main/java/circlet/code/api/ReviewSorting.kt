/*
 * Two creation-time sort orders, parsed only by their exact names.
 */
package circlet.code.api

enum class ReviewSorting {
    CreatedAtAsc,
    CreatedAtDesc
}
