/*
 * Each invoke adds one document listener. Inserts, removals and attribute changes each copy the
 * component's whole text into property. Text already present before invoke reaches property only
 * with the first edit.
 */
package com.intellij.space.gateway.rd

import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener
import javax.swing.text.JTextComponent
import runtime.reactive.MutableProperty

/**
 * Every edit of the text goes to [property] at once.
 */
internal class SpaceCreateRdWorkspaceComponentFactoryBindTextOnInputClosure(
  private val property: MutableProperty<String>
) : (JTextComponent) -> Unit {
  override fun invoke(component: JTextComponent) {
    component.document.addDocumentListener(object : DocumentListener {
      override fun insertUpdate(e: DocumentEvent) = update()
      override fun removeUpdate(e: DocumentEvent) = update()
      override fun changedUpdate(e: DocumentEvent) = update()

      private fun update() {
        property.value = component.text
      }
    })
  }
}
