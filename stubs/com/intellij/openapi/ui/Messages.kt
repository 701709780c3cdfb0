// Stand-in for the IDE platform's message dialogs: an error shows in a plain Swing dialog.
package com.intellij.openapi.ui

import javax.swing.JOptionPane

object Messages {
  fun showErrorDialog(message: String, title: String) {
    JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE)
  }
}
