package circlet.client.api

/**
 * What a full text search found, by kind of item.
 */
interface HitDetails
