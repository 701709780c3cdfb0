/*
 * Describes the observable progress of opening one workspace and project in an IDE. The status
 * flow moves through connecting to the dev environment, its progress, hibernation or failure,
 * connecting the client, and finally connected.
 */
package com.intellij.space.gateway.web.flow

import com.intellij.space.gateway.client.data.PR_Project
import com.intellij.space.gateway.client.data.RdWorkspace
import com.intellij.space.gateway.client.data.WorkspaceStatus

import kotlinx.coroutines.flow.StateFlow

interface SpaceGatewayOpenInIdeStatusVm {
  val workspaceInfo: RdWorkspace
  val projectInfo: PR_Project

  val devEnvLink: String

  val status: StateFlow<Status>

  sealed class Status {
    object ConnectingToDevEnv : Status()
    sealed class DevEnvStatus : Status() {
      class InProgress(val status: WorkspaceStatus) : DevEnvStatus()
      /**
       * The callback is nullable, so a hibernated state may carry no way to resume and connect.
       */
      class Hibernated(val activateAndConnect: (() -> Unit)?) : DevEnvStatus()
      object Failed : DevEnvStatus()
    }
    object ConnectingToJetBrainsClient : Status()
    object Connected : Status()
  }
}
