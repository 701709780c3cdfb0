// Stand-in for the IDE platform's welcome-screen colours.
package com.intellij.openapi.wm.impl.welcomeScreen

import java.awt.Color
import javax.swing.UIManager

object WelcomeScreenUIManager {
    fun getMainAssociatedComponentBackground(): Color = UIManager.getColor("Panel.background") ?: Color.WHITE
}
