// Stand-in for the IDE platform's label.
package com.intellij.ui.components

import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.SwingConstants

class JBLabel(text: String, icon: Icon? = null, horizontalAlignment: Int = SwingConstants.LEADING) : JLabel(text, icon, horizontalAlignment)
