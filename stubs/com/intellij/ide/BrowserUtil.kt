// Stand-in for the IDE platform's opening of a link in the system browser.
package com.intellij.ide

import com.intellij.openapi.diagnostic.Logger
import java.awt.Desktop
import java.net.URI

object BrowserUtil {
    private val LOG = Logger.getInstance(BrowserUtil::class.java)

    fun browse(url: String) {
        val desktop = if (Desktop.isDesktopSupported()) Desktop.getDesktop() else null
        if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
            desktop.browse(URI(url))
        }
        else {
            LOG.info("No browser to open $url")
        }
    }
}
