package com.intellij.space.gateway.rd

import circlet.rd.api.IdeType
import com.intellij.space.gateway.SpaceGatewayIcons
import javax.swing.Icon

/**
 * The products the launcher starts a client of, for the server's IDE types.
 */
object SpaceIdeTypeMapping {
  class PlatformProduct(val name: String, val icon: Icon)

  /**
   * The client product of [ideType], null for a type the launcher has no client for. The launcher
   * starts the client an IDE type names, so here every type has one.
   */
  fun getPlatformProduct(ideType: IdeType): PlatformProduct? =
    PlatformProduct(ideType.names.clientFullName, SpaceGatewayIcons.Main_16)
}
