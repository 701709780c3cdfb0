/*
 * Declares the manager for Workspace and WorkspaceState, adding a lifetime override and a
 * workspace configuration to CoreWorkspaceManager.
 */
package circlet.workspaces

import circlet.platform.workspaces.CoreWorkspaceManager
import circlet.platform.workspaces.WorkspaceConfiguration
import libraries.coroutines.extra.Lifetime

interface WorkspaceManager : CoreWorkspaceManager<Workspace, WorkspaceState> {
    override val lifetime: Lifetime
    val wsConfig: WorkspaceConfiguration
}
