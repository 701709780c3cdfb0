// Stand-in for the IDE platform's link that opens a URL in the browser.
package com.intellij.ui.components

import com.intellij.ide.BrowserUtil

class BrowserLink(text: String, url: String) : ActionLink(text, { BrowserUtil.browse(url) }) {
    init {
        toolTipText = url
    }
}
