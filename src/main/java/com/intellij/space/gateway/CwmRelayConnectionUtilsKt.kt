/*
 * Polls the gateway API until a workspace reaches a wanted status, returning that workspace;
 * activation waiting is the same poll with Active as the target.
 */
package com.intellij.space.gateway

import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.space.gateway.client.SpaceGatewayApi
import com.intellij.space.gateway.client.data.RdWorkspace
import com.intellij.space.gateway.client.data.WorkspaceStatus
import com.intellij.space.gateway.client.data.convertToWorkspaceStatus
import kotlinx.coroutines.delay
import kotlinx.serialization.SerializationException

private val LOG = logger<CwmRelayConnectionUtils>()

suspend fun SpaceGatewayApi.awaitWorkspaceActivation(workspaceId: String) {
  awaitWorkspaceStatus(workspaceId) { it == WorkspaceStatus.Active }
}

// Polls the workspace until its status satisfies statusCheck
suspend fun SpaceGatewayApi.awaitWorkspaceStatus(workspaceId: String, statusCheck: (WorkspaceStatus) -> Boolean): RdWorkspace {
  // There is no timeout or attempt limit, so only a matching status or coroutine cancellation ends
  // the loop; delay is cancellable.
  while (true) {
    val workspace = try {
      // A failed fetch is logged and yields null, so the loop retries instead of throwing.
      runCatching { rdWorkspace(workspaceId) }.getOrLogException(LOG)
    }
    catch (e: SerializationException) {
      LOG.info("Await workspace status exception", e)
      null
    }

    // A null workspace skips the status check and falls through to the wait.
    if (workspace != null) {
      val status = convertToWorkspaceStatus(workspace.state)

      if (statusCheck(status)) {
        return workspace
      }
    }

    // For example, a workspace that becomes Active at 7 s is seen on the fourth fetch, at about 9
    // s.
    delay(3_000)
  }
}
