/*
 * Looks up texts by key in the messages.SpaceBundle resource bundle, loaded on first use, and
 * fills their placeholders with MessageFormat.
 */
package com.intellij.space.messages

import java.text.MessageFormat
import java.util.ResourceBundle
import org.jetbrains.annotations.Nls

/**
 * Texts of the plug-in's shared parts (messages/SpaceBundle.properties).
 */
object SpaceBundle {
  private val bundle by lazy { ResourceBundle.getBundle("messages.SpaceBundle") }

  @Nls
  fun message(key: String, vararg params: Any): String = MessageFormat.format(bundle.getString(key), *params)
}
