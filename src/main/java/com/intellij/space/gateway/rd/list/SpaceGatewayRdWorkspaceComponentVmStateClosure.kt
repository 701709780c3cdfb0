/*
 * Picks the workspace state to show: a locally changed status, when present, wins over the state
 * the workspace itself reports.
 */
package com.intellij.space.gateway.rd.list

import circlet.rd.api.RdWorkspaceState
import circlet.rd.api.Rd_Workspace
import libraries.coroutines.extra.Lifetimed

internal object SpaceGatewayRdWorkspaceComponentVmStateClosure
  : (Lifetimed, Rd_Workspace, RdWorkspaceState?) -> RdWorkspaceState {

  override fun invoke(
    lifetimed: Lifetimed,
    currentRdWorkspace: Rd_Workspace,
    currentLocallyChangedStatus: RdWorkspaceState?
  ): RdWorkspaceState = currentLocallyChangedStatus ?: currentRdWorkspace.state
}
