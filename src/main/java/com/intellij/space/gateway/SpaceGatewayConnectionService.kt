/*
 * Mirrors the Space workspace login state into a read-only StateFlow of ConnectionStatus that
 * Gateway UI code can observe, and builds an API client whenever a workspace connects. The init
 * block subscribes to the workspace component's loginState and autoSignInSignal for the service's
 * lifetime, so updates stop when the service is disposed. authorize and signOut only delegate to
 * the workspace component; the flow then changes through the loginState subscription.
 */
package com.intellij.space.gateway

import circlet.workspaces.Workspace
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.space.components.SpaceWorkspaceComponent
import com.intellij.space.gateway.client.SpaceGatewayApi
import com.intellij.space.gateway.client.SpaceGatewayApiImpl
import com.intellij.space.gateway.statistics.SpaceGatewayCounterCollector
import com.intellij.space.gateway.token.SpaceGatewayTokenProvider
import com.intellij.space.settings.SpaceLoginState
import com.intellij.space.utils.LifetimedDisposable
import java.awt.Component
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import org.jetbrains.annotations.Nls

@Service
class SpaceGatewayConnectionService : LifetimedDisposable by LifetimedDisposable() {
  companion object {
    fun getInstance(): SpaceGatewayConnectionService = service()
  }

  val connectionStatus: StateFlow<ConnectionStatus>

  init {
    // Starts as Disconnected until the first login state arrives; only this private reference can
    // update the flow, while callers see the StateFlow.
    val connectionStatus = MutableStateFlow<ConnectionStatus>(ConnectionStatus.Disconnected)
    this.connectionStatus = connectionStatus
    SpaceWorkspaceComponent.getInstance().loginState.forEach(lifetime) { loginState ->
      when (loginState) {
        is SpaceLoginState.Connected -> {
          // A new client is built on every Connected event, so Connected and the api property
          // always carry the client for the latest workspace.
          val api = getApi(loginState.workspace)
          this.api = api
          connectionStatus.update {
            ConnectionStatus.Connected(loginState.server, api)
          }
        }

        is SpaceLoginState.Connecting -> connectionStatus.update { ConnectionStatus.Connecting(loginState.server, loginState::cancel) }

        is SpaceLoginState.Disconnected -> {
          // A Disconnected state that has an error becomes ConnectingError so the message can be
          // shown; without one it is plain Disconnected.
          val error = loginState.error
          if (error != null) {
            connectionStatus.update { ConnectionStatus.ConnectingError(error) }
          }
          else {
            connectionStatus.update { ConnectionStatus.Disconnected }
          }

        }
      }
    }

    SpaceWorkspaceComponent.getInstance().autoSignInSignal.forEach(lifetime) {
      // Automatic sign-in is logged with true, while manual sign-in through authorize logs false.
      SpaceGatewayCounterCollector.LOGGED_IN.log(true)
    }
  }

  /**
   * Set on each Connected state and not cleared on disconnect or error.
   */
  var api: SpaceGatewayApi? = null

  fun authorize(server: String, componentToFocusOnLogin: Component, onLogin: () -> Unit) {
    SpaceWorkspaceComponent.getInstance().signInManually(
      server = server,
      lifetime = lifetime,
      focusOnLoginPolicy = SpaceWorkspaceComponent.FocusOnLoginPolicy.FocusFrameWithComponent(componentToFocusOnLogin),
      onLoggedIn = onLogin
    )
    // Logged as soon as manual sign-in starts, not when onLogin fires.
    SpaceGatewayCounterCollector.LOGGED_IN.log(false)
  }

  fun signOut() {
    SpaceWorkspaceComponent.getInstance().signOut()
  }

  private fun getApi(workspace: Workspace): SpaceGatewayApi = SpaceGatewayApiImpl(
    baseUrl = workspace.server,
    tokenProvider = SpaceGatewayWorkspaceTokenProvider(workspace)
  )

  class SpaceGatewayWorkspaceTokenProvider(private val workspace: Workspace) : SpaceGatewayTokenProvider {
    // Asks the workspace's token source on every call rather than caching a token here.
    override suspend fun getToken(): String = workspace.client.tokenSource.token().accessToken
  }

  /**
   * Sealed, so a when over the statuses must cover all four cases.
   */
  sealed class ConnectionStatus {
    object Disconnected : ConnectionStatus()
    class Connecting(val server: String, val cancel: () -> Unit) : ConnectionStatus()
    class ConnectingError(val error: @Nls String) : ConnectionStatus()
    class Connected(val server: String, val api: SpaceGatewayApi) : ConnectionStatus()
  }
}
