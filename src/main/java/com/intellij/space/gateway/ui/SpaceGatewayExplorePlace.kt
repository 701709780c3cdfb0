package com.intellij.space.gateway.ui

/**
 * Where an explore link is shown; it tells the link's campaign term apart.
 */
enum class SpaceGatewayExplorePlace {
  MAIN_GATEWAY,
  MAIN_SPACE,
  LOGIN
}
