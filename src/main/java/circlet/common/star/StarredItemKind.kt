package circlet.common.star

/**
 * The kind of an item a user stars.
 */
enum class StarredItemKind
