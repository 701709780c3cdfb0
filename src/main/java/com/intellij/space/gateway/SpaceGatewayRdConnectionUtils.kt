package com.intellij.space.gateway

import com.intellij.openapi.diagnostic.logger
import com.intellij.space.gateway.client.SpaceGatewayApi
import com.intellij.space.gateway.client.data.RdWorkspace
import com.intellij.space.gateway.client.data.WorkspaceStatus
import com.intellij.space.gateway.client.data.convertToWorkspaceStatus
import kotlinx.coroutines.CancellationException
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.launch
import runtime.Ui

object SpaceGatewayRdConnectionUtils {
  private val LOG = logger<SpaceGatewayRdConnectionUtils>()

  /**
   * Starts [rdWorkspace] when it is hibernated or inactive, waits until it is Active and has the
   * host start a thin client that joins it through the relay. [onConnected] is called once the
   * client runs, [onFailure] when connecting fails or the client has closed. All of it ends with
   * [lifetime].
   */
  fun connectToDevEnv(
    lifetime: Lifetime,
    api: SpaceGatewayApi,
    rdWorkspace: RdWorkspace,
    onConnected: () -> Unit,
    onFailure: () -> Unit
  ) {
    launch(lifetime, Ui) {
      try {
        val status = convertToWorkspaceStatus(rdWorkspace.state)
        // Only these two states need a start; any other state is simply waited on.
        if (status == WorkspaceStatus.Hibernated || status == WorkspaceStatus.Inactive) {
          api.startWorkspace(rdWorkspace.id)
        }
        // Connection info is asked for only once the workspace is Active, as the API requires.
        api.awaitWorkspaceActivation(rdWorkspace.id)
        val connectionInfo = api.rdGatewayConnectionInfo(rdWorkspace.id)
        CwmRelayConnectionUtils.startCwmWithRelayConnection(
          lifetime.rdLifetime(), api, rdWorkspace.id, connectionInfo,
          onClientStarted = onConnected,
          onClientClose = onFailure
        )
      }
      catch (e: CancellationException) {
        // Rethrown so that the end of the lifetime does not call onFailure.
        throw e
      }
      catch (e: Exception) {
        LOG.info("Connecting to workspace ${rdWorkspace.id} failed", e)
        // onFailure is given no cause; the cause is only logged.
        onFailure()
      }
    }
  }
}
