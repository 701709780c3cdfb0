/*
 * Looks up a key in the bundle, which is loaded on first use, and fills its {0}-style placeholders
 * from params with MessageFormat. An unknown key throws MissingResourceException.
 */
package com.intellij.space.gateway.messages

import java.text.MessageFormat
import java.util.ResourceBundle
import org.jetbrains.annotations.Nls

/**
 * Texts of the connector (messages/SpaceGatewayBundle.properties).
 */
object SpaceGatewayBundle {
  private val bundle by lazy { ResourceBundle.getBundle("messages.SpaceGatewayBundle") }

  @Nls
  fun message(key: String, vararg params: Any): String = MessageFormat.format(bundle.getString(key), *params)
}
