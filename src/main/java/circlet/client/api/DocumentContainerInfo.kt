package circlet.client.api

/**
 * Where a document or folder lives (a project, a profile...).
 */
interface DocumentContainerInfo
