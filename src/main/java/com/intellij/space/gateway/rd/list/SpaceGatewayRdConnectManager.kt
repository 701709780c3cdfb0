package com.intellij.space.gateway.rd.list

import circlet.rd.api.Rd_Workspace
import circlet.workspaces.Workspace
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import runtime.reactive.Property

/**
 * Keeps one connect view model per dev environment for as long as the user's workspace lasts, so
 * a connection goes on while the list is built anew.
 */
@Service
class SpaceGatewayRdConnectManager {
  private val connectVms = HashMap<Pair<Workspace, String>, SpaceGatewayRdListConnectVm>()

  fun getConnectVm(workspace: Workspace, rdWorkspace: Property<Rd_Workspace>): SpaceGatewayRdListConnectVm {
    val key = workspace to rdWorkspace.value.id
    // The key is the workspace and the dev environment id. The entry is removed when the
    // workspace's lifetime ends, so a new workspace gets new view models.
    return connectVms.getOrPut(key) {
      workspace.lifetime.add { connectVms.remove(key) }
      SpaceGatewayRdListConnectVm(workspace.lifetime, workspace, rdWorkspace)
    }
  }

  companion object {
    fun getInstance(): SpaceGatewayRdConnectManager = service()
  }
}
