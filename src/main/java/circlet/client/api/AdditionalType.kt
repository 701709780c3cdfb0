package circlet.client.api

/**
 * A kind of item a full text search adds to its results.
 */
interface AdditionalType
