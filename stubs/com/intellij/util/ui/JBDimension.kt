// Stand-in for the IDE platform's dimension given in unscaled pixels.
package com.intellij.util.ui

import com.intellij.ui.scale.JBUIScale
import java.awt.Dimension

class JBDimension(width: Int, height: Int) : Dimension(JBUIScale.scale(width), JBUIScale.scale(height))
