/*
 * Marks document rights as a kind of DocumentFolderRight, adding no members of its own.
 */
package circlet.common.permissions

interface DocumentRight : DocumentFolderRight
