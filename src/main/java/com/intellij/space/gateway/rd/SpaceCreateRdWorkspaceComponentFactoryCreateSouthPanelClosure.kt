/*
 * Keeps the create button enabled exactly when creation is not disabled.
 */
package com.intellij.space.gateway.rd

import javax.swing.JButton

internal class SpaceCreateRdWorkspaceComponentFactoryCreateSouthPanelClosure(private val createButton: JButton) : (Boolean) -> Unit {
  override fun invoke(creationDisabled: Boolean) {
    createButton.isEnabled = !creationDisabled
  }
}
