package circlet.client.api

/**
 * Options of a file listing.
 */
enum class ListFilesOptions
