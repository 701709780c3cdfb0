/*
 * Builds the placeholder shown when the remote dev environment list is empty. It stacks an image
 * that swaps between two pictures, a centered description and a button that starts creating a new
 * environment, and centers the stack in a panel. The image swapping and the button action are both
 * tied to the lifetime passed in.
 */
package com.intellij.space.gateway.rd.list

import com.intellij.ide.ui.laf.darcula.ui.DarculaButtonUI
import com.intellij.openapi.util.text.HtmlBuilder
import com.intellij.openapi.util.text.HtmlChunk
import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.gateway.ui.createEmptyRemoteDevLabel
import com.intellij.space.gateway.ui.createEmptyRemoteDevLabel2
import com.intellij.space.ui.panel.SpaceComponentWrapper
import com.intellij.ui.components.JBLabel
import com.intellij.ui.components.panels.VerticalLayout
import com.intellij.util.ui.JBDimension
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel

import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JPanel

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.delay
import libraries.coroutines.extra.launch

import net.miginfocom.layout.CC
import net.miginfocom.layout.LC
import net.miginfocom.swing.MigLayout

import runtime.reactive.mutableProperty
import runtime.Ui

internal object SpaceGatewayRdListEmptyComponentFactory {
    /**
     * The lifetime passed in scopes both the image animation and the new-environment action
     * started by the button.
     */
    fun createEmptyComponent(lifetime: Lifetime, uiContext: SpaceGatewayRdManagingUiContext): JComponent {
        val catLabel = createBeautifulAnimatedCatImage(lifetime)

        // Wraps the localized text in a centered div inside an HTML body, so the JBLabel renders
        // it centered.
        val html = HtmlBuilder().append(
          HtmlChunk.div("text-align:center").addText(SpaceGatewayBundle.message("rd.list.empty.text"))).wrapWithHtmlBody().toString()
        val label = JBLabel(html)
        val descriptionPanel = BorderLayoutPanel().apply {
            isOpaque = false
            border = JBUI.Borders.empty(20, 0)
            // Caps the description at a width of 325 through JBDimension.
            maximumSize = JBDimension(325, 800)
            addToCenter(label)
        }

        val newEnvAction = JButton(SpaceGatewayBundle.message("rd.list.header.action.text"))
        newEnvAction.apply {
            isOpaque = false
            // Gives the button the default-button style under the Darcula look and feel.
            putClientProperty(DarculaButtonUI.DEFAULT_STYLE_KEY, true)
            addActionListener {
                // Each click passes the same lifetime and UI context on to createNewEnv.
                SpaceGatewayRdManagingComponentFactory.createNewEnv(lifetime, uiContext)
            }
        }

        // Centers the image, description and button inside the panel
        return JPanel(null).apply {
            isOpaque = false
            // No gaps or insets and fill mode, so the only spacing comes from the 21 by 24 empty
            // border.
            setLayout(MigLayout(LC()
                                  .gridGap("0", "0")
                                  .insets("0", "0", "0", "0")
                                  .fill()))
            border = JBUI.Borders.empty(21, 24)

            // Stacks the image, the description and the button top to bottom with no gap between
            // them.
            val stuff = JPanel(VerticalLayout(0, 0)).apply {
                isOpaque = false
                add(catLabel)
                add(descriptionPanel)
                add(newEnvAction)
            }

            add(stuff, CC().alignY("center").alignX("center"))
        }
    }

    /**
     * Returns a wrapper whose content is replaced each time catState changes.
     */
    private fun createBeautifulAnimatedCatImage(lifetime: Lifetime) : JComponent {
        val component = SpaceComponentWrapper()
        val catState = mutableProperty(true)
        // Fires for the initial true value too, so the first image shows right away.
        catState.forEach(lifetime) {
            val p = if (it) createEmptyRemoteDevLabel() else createEmptyRemoteDevLabel2()
            component.setContent(p)
        }

        // Alternates the images: 4 s for the first one, 1 s for the second one
        launch(lifetime, Ui) {
            // Trace: true waits 4000 ms then becomes false and shows the second image, which waits
            // 1000 ms then becomes true again; the loop has no exit of its own.
            while (true) {
                if (catState.value) {
                    delay(4000)
                }
                else {
                    delay(1000)
                }
                catState.value = !catState.value
            }
        }
        return component
    }
}
