/*
 * Builds a view model for one repository's dev environments, pairing each environment property
 * with a connect view model from the shared connect manager.
 */
package com.intellij.space.gateway.rd.list

import circlet.rd.api.Rd_Workspace
import circlet.workspaces.Workspace

import com.intellij.space.gateway.rd.SpaceCreateRdPermissionsModel

import libraries.coroutines.extra.Lifetime

import runtime.reactive.Property
import runtime.reactive.lastLoadedValueOrDefault

class SpaceGatewayRdRepositoryWorkspacesVm(
  private val lifetime: Lifetime,
  private val workspace: Workspace,
  private val workspaces: List<Property<Rd_Workspace>>,
  createDevEnvPermissionVm: SpaceCreateRdPermissionsModel,
) {
  /**
   * Requires a non-empty list whose first entry has vcsData; the name is read once, not tracked.
   */
  val repositoryName: String = workspaces.first().value.vcsData!!.repoName
  /**
   * Reads true until the permission value has loaded.
   */
  val canCreateDevEnv: Property<Boolean> = lifetime.lastLoadedValueOrDefault(createDevEnvPermissionVm.hasPermissionsToCreateDevEnv, true)

  val workspaceVms: List<SpaceGatewayRdWorkspaceComponentVm> = workspaces.map { workspaceProp ->
    val vm = SpaceGatewayRdConnectManager.getInstance().getConnectVm(workspace, workspaceProp)
    SpaceGatewayRdWorkspaceComponentVm(lifetime, workspace, workspaceProp, vm)
  }
}
