package com.intellij.space.gateway.rd

import circlet.client.api.PR_Project
import circlet.client.api.ProjectIdentifier
import circlet.client.api.impl.projects
import circlet.platform.api.Ref
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import runtime.reactive.LoadingValue
import runtime.reactive.Property
import runtime.reactive.load

/**
 * Whether the user may create dev environments in [project], read from the user's rights there.
 * A dev environment works on the project's repositories, so whoever may see the project may make
 * one; the server checks the rest when it is created. With no project yet nothing is refused.
 */
internal class SpaceCreateRdPermissionsInProjectModel(
  lifetime: Lifetime,
  workspace: Workspace,
  project: Property<Ref<PR_Project>?>
) : SpaceCreateRdPermissionsModel {
  private val projects = projects(workspace.client.api)

  /**
   * Loaded again whenever the project changes; with no project the answer is true without a call.
   */
  override val hasPermissionsToCreateDevEnv: Property<LoadingValue<Boolean>> = lifetime.load(project) { ref ->
    ref == null || projects.completeProject(ProjectIdentifier.Id(ref.id)).permissions.rights.any { it.code == VIEW_PROJECT_RIGHT }
  }

  private companion object {
    const val VIEW_PROJECT_RIGHT = "Project.View"
  }
}
