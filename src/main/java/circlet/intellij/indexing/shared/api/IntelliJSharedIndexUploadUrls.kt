/*
 * Holds the named upload targets for a set of shared indexes.
 */
package circlet.intellij.indexing.shared.api

data class IntelliJSharedIndexUploadUrls(val urls: List<IntelliJSharedIndexNamedUploadUrl>)
