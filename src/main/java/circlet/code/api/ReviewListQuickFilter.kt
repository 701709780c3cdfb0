/*
 * Four preset review-list filters. They are parsed and written by enum name.
 */
package circlet.code.api

enum class ReviewListQuickFilter {
    OPEN,
    AUTHORED_BY_ME,
    NEEDS_MY_ATTENTION,
    NEEDS_MY_REVIEW
}
