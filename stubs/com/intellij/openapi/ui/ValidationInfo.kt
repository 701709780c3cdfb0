// Stand-in for the IDE platform's result of a failed input check: the message and the component it is about.
package com.intellij.openapi.ui

import javax.swing.JComponent

class ValidationInfo(val message: String, val component: JComponent?)
