package com.intellij.space.gateway.web.flow

import com.intellij.openapi.diagnostic.logger
import com.intellij.space.gateway.client.SpaceGatewayApi
import com.intellij.space.gateway.web.flow.SpaceGatewayOpenInIdeStatusVm.Status
import com.intellij.space.runtime.spaceUIDispatcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.launch

/**
 * Opening a dev environment from a link: first signing in to the server with the link's code, then
 * connecting to the dev environment with the API that gives.
 */
class SpaceGatewayOpenInIdeFlow(private val lifetime: Lifetime, private val connectionData: AuthorizedConnectionData) {
  sealed class OpenInIdeFlowState {
    object ConnectingToSpace : OpenInIdeFlowState()

    /**
     * Signing in with the link's code failed with [error].
     */
    class SignInFailed(val error: String) : OpenInIdeFlowState()

    /**
     * Signed in: [api] reaches the server, and [connectionStatus] is how far connecting has come.
     */
    class ConnectingToDevEnv(val api: SpaceGatewayApi, val connectionStatus: MutableStateFlow<Status>) : OpenInIdeFlowState()
  }

  /**
   * The dev environment [workspaceId] of the server [spaceInstance].
   */
  class Connection(val workspaceId: String, val spaceInstance: String)

  /**
   * A [connection] with the authorization [code] that signs in to its server.
   */
  class AuthorizedConnectionData(val connection: Connection, val code: String)

  private val _state = MutableStateFlow<OpenInIdeFlowState>(OpenInIdeFlowState.ConnectingToSpace)
  val state: StateFlow<OpenInIdeFlowState> = _state

  fun start() {
    launch(lifetime, spaceUIDispatcher) {
      try {
        val api = SpaceGatewaySingleConnection.authorize(lifetime, connectionData.connection.spaceInstance, connectionData.code)
        _state.value = OpenInIdeFlowState.ConnectingToDevEnv(api, MutableStateFlow(Status.ConnectingToDevEnv))
      }
      catch (e: CancellationException) {
        throw e
      }
      catch (e: Exception) {
        LOG.info("Signing in to ${connectionData.connection.spaceInstance} with the link's code failed", e)
        _state.value = OpenInIdeFlowState.SignInFailed(e.message ?: e.toString())
      }
    }
  }

  private companion object {
    val LOG = logger<SpaceGatewayOpenInIdeFlow>()
  }
}
