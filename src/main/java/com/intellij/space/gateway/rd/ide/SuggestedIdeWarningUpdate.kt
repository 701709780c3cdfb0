/*
 * Sets a warning text pane to match how the suggested IDE compares with the selected one, filling
 * a localized message with the suggested IDE's presentable name, then repaints the pane.
 */
package com.intellij.space.gateway.rd.ide

import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.gateway.rd.ide.SpaceCreateRdIdeVm.SuggestedIdeComparison
import javax.swing.JEditorPane

internal class SuggestedIdeWarningUpdate(private val warningComment: JEditorPane) : (SuggestedIdeComparison) -> Unit {
  override fun invoke(suggestedIdeComparison: SuggestedIdeComparison) {
    when (suggestedIdeComparison) {
      is SuggestedIdeComparison.Different -> {
        warningComment.text = SpaceGatewayBundle.message("suggested.ide.warning", suggestedIdeComparison.suggestedIde.presentableName())
      }
      is SuggestedIdeComparison.DifferentNotSupportedIde -> {
        warningComment.text = SpaceGatewayBundle.message("suggested.ide.is.not.supported.warning",
                                                         suggestedIdeComparison.suggestedNotSupportedIde.presentableName())
      }
      // Same sets no text, so whatever text was written earlier stays in the pane.
      SuggestedIdeComparison.Same -> {
      }
    }
    // Runs for every case, including Same.
    warningComment.repaint()
  }
}
