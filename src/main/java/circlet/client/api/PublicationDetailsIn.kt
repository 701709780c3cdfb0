package circlet.client.api

/**
 * Where a document is to be published, as the client names it.
 */
interface PublicationDetailsIn<T : PublicationDetails>
