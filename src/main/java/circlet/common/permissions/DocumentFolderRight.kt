package circlet.common.permissions

/**
 * A right over a document folder and the documents in it.
 */
interface DocumentFolderRight : Right
