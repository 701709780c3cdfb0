// Stand-in for the IDE platform's button look; only the client-property key that marks a default button.
package com.intellij.ide.ui.laf.darcula.ui

object DarculaButtonUI {
    const val DEFAULT_STYLE_KEY: String = "JButton.defaultStyle"
}
