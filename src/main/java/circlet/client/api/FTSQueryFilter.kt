package circlet.client.api

/**
 * A filter of a full text search.
 */
interface FTSQueryFilter
