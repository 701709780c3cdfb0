package circlet.intellij.indexing.shared.api

/**
 * Where to upload a shared index, and with which HTTP [method].
 */
data class IntelliJSharedIndexUploadUrl(val url: String, val method: String)
