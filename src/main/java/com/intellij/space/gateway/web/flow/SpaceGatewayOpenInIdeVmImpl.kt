/*
 * Turns a stream of open-in-IDE flow states into a single status view model that the UI can await.
 * Collection runs on the UI dispatcher for as long as the lifetime lasts. A sign-in failure fails
 * the deferred. A dev-environment state fetches the workspace and then its project through the
 * state's API, and completes the deferred with a status view model built from them. Consumers only
 * ever see the first outcome.
 */
package com.intellij.space.gateway.web.flow

import com.intellij.space.gateway.web.flow.SpaceGatewayOpenInIdeFlow.OpenInIdeFlowState
import com.intellij.space.runtime.spaceUIDispatcher

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.launch

class SpaceGatewayOpenInIdeVmImpl(
  private val lifetime: Lifetime,
  server: String,
  workspaceId: String,
  openInIdeFlowState: StateFlow<OpenInIdeFlowState>
) : SpaceGatewayOpenInIdeVm {
  override val server: String = server

  /**
   * Completed with the first ConnectingToDevEnv state, or failed with a SignInFailed one; later
   * states cannot replace the value, since a deferred completes once.
   */
  override val statusVm: CompletableDeferred<SpaceGatewayOpenInIdeStatusVm> = CompletableDeferred()

  init {
    lifetime.launch(spaceUIDispatcher) {
      @Suppress("DuplicatedCode")
      openInIdeFlowState.collectLatest { state ->
        when (state) {
          // Still connecting, so the deferred stays pending and any awaiting caller keeps waiting.
          OpenInIdeFlowState.ConnectingToSpace -> {}

          is OpenInIdeFlowState.SignInFailed -> statusVm.completeExceptionally(Exception(state.error))

          is OpenInIdeFlowState.ConnectingToDevEnv -> {
            // Every dev-environment state repeats these fetches, even after the deferred has
            // completed; complete then returns false and the new view model is dropped.
            val api = state.api
            val workspaceInfo = api.rdWorkspace(workspaceId)
            // The project lookup has to follow the workspace lookup, because it needs the
            // workspace's projectId.
            val projectInfo = api.projectInfo(workspaceInfo.projectId)
            statusVm.complete(
              SpaceGatewayOpenInIdeStatusVmImpl(
                lifetime,
                api,
                workspaceInfo,
                projectInfo,
                connectionStatus = state.connectionStatus,
              )
            )
          }
        }
      }
    }
  }
}
