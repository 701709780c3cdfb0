// Stand-in for the IDE platform's request to look shared indexes up on a server.
package com.intellij.indexing.shared.download

interface SharedIndexLookupRequest {
    val kind: String
    val presentableChunkName: String
    val authId: SharedIndexAuthParams

    fun baseUrl(): String

    fun indexUrls(): List<String>
}
