package circlet.client.api

/**
 * The order of a batch of messages.
 */
enum class MessagesSorting {
    FromOldestToNewest,
    FromNewestToOldest
}
