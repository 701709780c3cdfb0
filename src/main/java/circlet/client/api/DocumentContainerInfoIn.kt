package circlet.client.api

/**
 * Where a document or folder is to live, as the client names it.
 */
interface DocumentContainerInfoIn
