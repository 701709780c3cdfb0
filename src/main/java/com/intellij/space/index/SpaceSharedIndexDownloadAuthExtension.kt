/*
 * Supplies HTTP headers for shared-index downloads, using an access token fetched through the
 * current workspace's client. tryGenerateToken returns a single Bearer Authorization header, or
 * null when no workspace is set or any step throws. checkAuthenticated does no check of its own
 * and calls the completion callback at once.
 */
package com.intellij.space.index

import com.intellij.indexing.shared.download.SharedIndexDownloadAuthExtension
import com.intellij.indexing.shared.download.SharedIndexSuggestion
import com.intellij.openapi.Disposable
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.space.auth.SpaceTokenProvider
import com.intellij.space.components.SpaceWorkspaceComponent
import com.intellij.space.messages.SpaceBundle

class SpaceSharedIndexDownloadAuthExtension : SharedIndexDownloadAuthExtension {
  /**
   * Matches the type that SpaceSharedIndexLookupRequest puts in its SharedIndexAuthParams.
   */
  override val type: String = "SPACE_AUTH"

  override fun tryGenerateToken(feedUrl: String, indicator: ProgressIndicator): Map<String, String>? {
    return runCatching {
      val componentInstance = SpaceWorkspaceComponent.getInstance()
      val workspace = componentInstance.workspace.value ?: return null
      // Blocks this thread while the suspending fetch runs, and the indicator can cancel it;
      // runCatching turns that cancellation, like any other failure, into null.
      val spaceTokenInfo = runBlockingCancellable(indicator) {
        SpaceTokenProvider.getToken(workspace.client)
      }
      mapOf("Authorization" to "Bearer ${spaceTokenInfo.accessToken}")
    }.getOrNull()
  }

  override val presentableName: String = SpaceBundle.message("product.name")

  override fun checkAuthenticated(presentableReason: String,
                                  suggestions: List<SharedIndexSuggestion>,
                                  indicator: ProgressIndicator,
                                  lifetime: Disposable,
                                  onAuthCompleted: () -> Unit) = onAuthCompleted.invoke()

}
