/*
 * Pairs an index upload target with the name it is uploaded under.
 */
package circlet.intellij.indexing.shared.api

data class IntelliJSharedIndexNamedUploadUrl(val name: String, val url: IntelliJSharedIndexUploadUrl)
