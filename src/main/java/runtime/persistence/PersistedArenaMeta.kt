package runtime.persistence

/**
 * What is kept about an arena besides its records: the etag of the state the records belong to.
 */
data class PersistedArenaMeta(val etag: String)
