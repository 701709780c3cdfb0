// Stand-in for the IDE platform's pairing of a shared-index request with the sign-in that serves it.
package com.intellij.indexing.shared.download

data class SharedIndexAuthParams(val id: String, val url: String)
