/*
 * Swing panel that shows a loading spinner until the open-in-IDE status view model is ready. It
 * then swaps its inner content for either the sign-in error text or a connection status component.
 * Both the spinner's disposable and the waiting coroutine are bound to the same lifetime, so
 * ending the lifetime disposes the spinner and cancels the wait.
 */
package com.intellij.space.gateway.web.flow

import com.intellij.openapi.util.Disposer
import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.runtime.spaceUIDispatcher
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.gateway.api.CustomConnectionFrameContext

import java.awt.BorderLayout

import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel

import kotlinx.coroutines.CancellationException

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.launch

import net.miginfocom.layout.CC
import net.miginfocom.layout.LC
import net.miginfocom.swing.MigLayout

internal class SpaceGatewayRdConnectionComponent(
  private val lifetime: Lifetime,
  private val openInIdeVm: SpaceGatewayOpenInIdeVm,
  private val context: CustomConnectionFrameContext,
) : BorderLayoutPanel() {
  /**
   * Sits inside the loading panel, so updateContent replaces only this inner area and leaves the
   * spinner wrapper in place.
   */
  private val contentPanel = BorderLayoutPanel()

  init {
    // JBLoadingPanel requires a parent Disposable; disposing it when the lifetime ends releases
    // the panel's resources.
    val disposable = Disposer.newDisposable()
    lifetime.add { Disposer.dispose(disposable) }
    val loadingPanel = JBLoadingPanel(BorderLayout(), disposable).apply {
      startLoading()
      add(contentPanel, BorderLayout.CENTER)
    }
    loadingPanel.setLoadingText(
      SpaceGatewayBundle.message("login.panel.connecting.to.server.label", openInIdeVm.server)
    )

    lifetime.launch(spaceUIDispatcher) {
      // Suspends on the UI dispatcher until the first status view model exists; the spinner stays
      // until then, or until signing in has failed, which then shows why.
      val statusVm = try {
        openInIdeVm.statusVm.await()
      }
      catch (e: CancellationException) {
        throw e
      }
      catch (e: Exception) {
        // The spinner is stopped first so the error label becomes visible in its place.
        loadingPanel.stopLoading()
        updateContent(JLabel(e.message, JLabel.CENTER))
        return@launch
      }

      loadingPanel.loadingText = ""
      loadingPanel.stopLoading()

      // The status component shares this panel's lifetime, so it is torn down together with it.
      val connectionStatusComponent = SpaceGatewayRdConnectionStatusComponent(lifetime, statusVm, context)
      updateContent(connectionStatusComponent)
    }

    // MigLayout with zero gaps and insets, plus grow and push, makes the loading panel fill the
    // whole area.
    val fillWrapper = JPanel(null).apply {
      isOpaque = false
      layout = MigLayout(LC().gridGap("0", "0").insets("0", "0", "0", "0").fill())
      add(loadingPanel, CC().grow().push())
    }
    addToCenter(fillWrapper)
  }

  /**
   * Must run on the UI thread, as the launch above does. Swing does not relayout after child
   * changes on its own, so revalidate and repaint are needed for the new content to appear.
   */
  private fun updateContent(newContent: JComponent) {
    contentPanel.apply {
      removeAll()
      addToCenter(newContent)
      revalidate()
      repaint()
    }
  }
}
