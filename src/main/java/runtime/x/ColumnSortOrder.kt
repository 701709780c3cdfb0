/*
 * Direction a column is sorted in: ascending or descending.
 */
package runtime.x

enum class ColumnSortOrder {
    ASC,
    DESC
}
