package com.intellij.space.gateway.statistics

/**
 * The host screen an event happened on.
 */
enum class GatewayScreen {
  /**
   * An event writes its name, as the value of its screen field.
   */
  REMOTE_DEVELOPMENT,
  SPACE_WELCOME
}
