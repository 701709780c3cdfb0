package com.intellij.space.gateway.client

import com.intellij.space.gateway.client.data.PR_Project
import com.intellij.space.gateway.client.data.RdGatewayConnectionInfo
import com.intellij.space.gateway.client.data.RdWorkspace

/**
 * The server's HTTP API for dev environments.
 */
interface SpaceGatewayApi {
  /**
   * The server the calls go to.
   */
  val baseUrl: String

  /**
   * The workspace [id] as the server has it, its current state included.
   */
  suspend fun rdWorkspace(id: String): RdWorkspace

  /**
   * Starts the hibernated or inactive workspace [id]; it becomes Active after a while.
   */
  suspend fun startWorkspace(id: String)

  /**
   * How a thin client joins the Active workspace [workspaceId] through the server's relay.
   */
  suspend fun rdGatewayConnectionInfo(workspaceId: String): RdGatewayConnectionInfo

  /**
   * The project [projectId] as the server has it.
   */
  suspend fun projectInfo(projectId: String): PR_Project

  /**
   * Makes the server refuse the token these calls are signed with.
   */
  suspend fun revokeAccess()
}
