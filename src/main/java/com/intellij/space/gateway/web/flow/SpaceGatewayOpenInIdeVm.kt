package com.intellij.space.gateway.web.flow

import kotlinx.coroutines.CompletableDeferred

/**
 * The connection window of a link: the server it signs in to, and the status of the dev
 * environment once it is known.
 */
interface SpaceGatewayOpenInIdeVm {
  val server: String

  /**
   * Awaiting it suspends until a status view model has been given.
   */
  val statusVm: CompletableDeferred<SpaceGatewayOpenInIdeStatusVm>
}
