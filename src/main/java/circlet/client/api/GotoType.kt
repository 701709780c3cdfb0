package circlet.client.api

/**
 * A kind of item a search finds.
 */
interface GotoType
