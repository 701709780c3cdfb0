/*
 * Kinds of changed diff line, including filtered and conflict variants.
 */
package runtime.code

enum class DiffLineType {
    ADDED,
    DELETED,
    MODIFIED,
    FILTERED_ADDED,
    FILTERED_DELETED,
    FILTERED_MODIFIED,
    CONFLICT_OLD,
    CONFLICT_NEW
}
