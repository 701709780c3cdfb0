// Stand-in for the IDE platform's extension that signs shared-index downloads in.
package com.intellij.indexing.shared.download

import com.intellij.openapi.Disposable
import com.intellij.openapi.progress.ProgressIndicator

interface SharedIndexDownloadAuthExtension {
    /** The auth id of the requests this extension serves. */
    val type: String
    val presentableName: String

    /** The headers to download from [feedUrl] with, or null when no sign-in is at hand. */
    fun tryGenerateToken(feedUrl: String, indicator: ProgressIndicator): Map<String, String>?

    /** Makes sure of a sign-in before [suggestions] are downloaded, then calls [onAuthCompleted]. */
    fun checkAuthenticated(presentableReason: String,
                           suggestions: List<SharedIndexSuggestion>,
                           indicator: ProgressIndicator,
                           lifetime: Disposable,
                           onAuthCompleted: () -> Unit)
}
