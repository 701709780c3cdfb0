/*
 * Reports the mouse entering and leaving a component by watching every mouse event in the
 * application rather than the component's own listeners, so moving over child components does not
 * count as leaving. The toolkit listener is added when the component becomes shown and removed
 * when it is hidden. Hiding also reports leaving if the component was hovered.
 */
package com.intellij.space.ui

import java.awt.AWTEvent
import java.awt.Toolkit
import java.awt.event.AWTEventListener
import java.awt.event.HierarchyEvent
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.SwingUtilities

object Mouse {
  /**
   * Tells [onHover] whether the mouse is over [component], its children included. Mouse events
   * are watched while the component is shown.
   */
  fun addMouseHoveringListener(component: JComponent, onHover: (Boolean) -> Unit) {
    var hovered = false
    val listener = AWTEventListener { event ->
      val mouseEvent = event as? MouseEvent ?: return@AWTEventListener
      val source = mouseEvent.component ?: return@AWTEventListener
      // Converting from the event's source makes points in children or other windows comparable
      // with the component's bounds.
      val inside = component.isShowing && component.contains(SwingUtilities.convertPoint(source, mouseEvent.point, component))
      if (inside != hovered) {
        hovered = inside
        onHover(inside)
      }
    }
    val mask = AWTEvent.MOUSE_EVENT_MASK or AWTEvent.MOUSE_MOTION_EVENT_MASK
    component.addHierarchyListener { e ->
      if (e.changeFlags and HierarchyEvent.SHOWING_CHANGED.toLong() != 0L) {
        if (component.isShowing) {
          Toolkit.getDefaultToolkit().addAWTEventListener(listener, mask)
        }
        else {
          Toolkit.getDefaultToolkit().removeAWTEventListener(listener)
          if (hovered) {
            hovered = false
            onHover(false)
          }
        }
      }
    }
  }
}
