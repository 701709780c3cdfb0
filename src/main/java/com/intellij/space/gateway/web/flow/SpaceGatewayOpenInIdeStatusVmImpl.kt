/*
 * Drives one dev environment from its first known state to a joined thin client, publishing each
 * stage into the shared status flow that the UI collects. The constructor decides how it starts: a
 * hibernated or inactive environment only gets a Hibernated status whose action runs connect with
 * starting, and anything else is connected at once. connect runs on the UI dispatcher: it
 * optionally starts the environment, waits until it is Active or failed, then asks for relay
 * connection info and launches the client, which sets Connected once it has started. Any error
 * other than cancellation ends in Failed.
 */
package com.intellij.space.gateway.web.flow

import com.intellij.openapi.diagnostic.logger
import com.intellij.space.gateway.CwmRelayConnectionUtils
import com.intellij.space.gateway.awaitWorkspaceStatus
import com.intellij.space.gateway.client.SpaceGatewayApi
import com.intellij.space.gateway.client.data.PR_Project
import com.intellij.space.gateway.client.data.RdWorkspace
import com.intellij.space.gateway.client.data.WorkspaceStatus
import com.intellij.space.gateway.client.data.convertToWorkspaceStatus
import com.intellij.space.gateway.rdLifetime
import com.intellij.space.gateway.web.flow.SpaceGatewayOpenInIdeStatusVm.Status
import com.intellij.space.runtime.spaceUIDispatcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.launch

/**
 * Connects to the dev environment [workspaceInfo] and tells how far it has come in
 * [connectionStatus]: a hibernated or inactive dev environment waits for the user to start it, a
 * starting one is waited for until it is Active, then the host starts a thin client that joins it.
 */
class SpaceGatewayOpenInIdeStatusVmImpl(
  private val lifetime: Lifetime,
  private val api: SpaceGatewayApi,
  override val workspaceInfo: RdWorkspace,
  override val projectInfo: PR_Project,
  private val connectionStatus: MutableStateFlow<Status>
) : SpaceGatewayOpenInIdeStatusVm {
  /**
   * For example, with project key ABC and environment number 5, the link is the base URL followed
   * by /p/ABC/environments/5.
   */
  override val devEnvLink: String = "${api.baseUrl}/p/${projectInfo.key.key}/environments/${workspaceInfo.number}"

  override val status: StateFlow<Status> = connectionStatus

  init {
    when (convertToWorkspaceStatus(workspaceInfo.state)) {
      WorkspaceStatus.Hibernated, WorkspaceStatus.Inactive -> connectionStatus.value = Status.DevEnvStatus.Hibernated {
        connect(start = true)
      }
      else -> connect(start = false)
    }
  }

  private fun connect(start: Boolean) {
    launch(lifetime, spaceUIDispatcher) {
      try {
        if (start) api.startWorkspace(workspaceInfo.id)
        // The predicate runs for each status seen: intermediate ones are shown as InProgress, and
        // waiting ends on Active or a failure. For example, Deleted stops the wait without an
        // InProgress update.
        val workspace = api.awaitWorkspaceStatus(workspaceInfo.id) { status ->
          if (status != WorkspaceStatus.Active && !status.isFailure()) connectionStatus.value = Status.DevEnvStatus.InProgress(status)
          status == WorkspaceStatus.Active || status.isFailure()
        }
        if (convertToWorkspaceStatus(workspace.state).isFailure()) {
          connectionStatus.value = Status.DevEnvStatus.Failed
          return@launch
        }
        connectionStatus.value = Status.ConnectingToJetBrainsClient
        val connectionInfo = api.rdGatewayConnectionInfo(workspaceInfo.id)
        CwmRelayConnectionUtils.startCwmWithRelayConnection(
          lifetime.rdLifetime(), api, workspaceInfo.id, connectionInfo,
          onClientStarted = { connectionStatus.value = Status.Connected },
          onClientClose = { LOG.info("The client of ${workspaceInfo.id} has closed") }
        )
      }
      catch (e: CancellationException) {
        // Rethrown so that ending the lifetime cancels the coroutine instead of being reported as
        // Failed.
        throw e
      }
      catch (e: Exception) {
        LOG.info("Connecting to ${workspaceInfo.id} failed", e)
        connectionStatus.value = Status.DevEnvStatus.Failed
      }
    }
  }

  private fun WorkspaceStatus.isFailure(): Boolean =
    this == WorkspaceStatus.Failed || this == WorkspaceStatus.FailedToStart || this == WorkspaceStatus.Deleted

  private companion object {
    val LOG = logger<SpaceGatewayOpenInIdeStatusVmImpl>()
  }
}
