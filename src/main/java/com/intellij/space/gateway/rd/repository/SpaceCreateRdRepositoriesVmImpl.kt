/*
 * Backs the repository picker for creating a dev environment. It lists repositories of the filter
 * project, or of all projects when there is no filter, and tracks the initial and selected
 * repository. It checks create permission against the filter project, or else the selected
 * repository's project. Changing the filter drops selections from other projects, and a lone
 * listed repository is selected automatically.
 */
package com.intellij.space.gateway.rd.repository

import circlet.client.api.PR_Project
import circlet.client.api.ProjectReposRecord
import circlet.client.pr
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.XPagedListOnFlux
import circlet.platform.client.resolveOrFetch
import circlet.platform.client.toExtensionRef
import circlet.platform.client.xTransformedPagedListOnFlux
import circlet.workspaces.Workspace
import com.intellij.space.gateway.rd.SpaceCreateRdPermissionsInProjectModel
import com.intellij.space.gateway.rd.SpaceCreateRdPermissionsModel
import libraries.coroutines.extra.Lifetime
import runtime.batch.toBatch
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.effect
import runtime.reactive.lastLoadedValueOrDefault
import runtime.reactive.mutableProperty
import runtime.reactive.property.map

internal class SpaceCreateRdRepositoriesVmImpl(
  lifetime: Lifetime,
  private val workspace: Workspace,
  filterProject: Property<Ref<PR_Project>?>,
  repository: SpaceProjectRepository?
) : SpaceCreateRdRepositoriesVm {
  /**
   * Kept mutable so the init block can clear it when the filter moves to another project; it is
   * exposed read-only below.
   */
  private val _initialRepository: MutableProperty<SpaceProjectRepository?> = mutableProperty(repository)

  override val initialRepository: Property<SpaceProjectRepository?> = _initialRepository

  override val filteredByProject = map(lifetime, filterProject) {
    it != null
  }

  override val selectedRepository = mutableProperty(repository)
  /**
   * A new paged list is built each time the filter project changes.
   */
  override val repositories = map(lifetime, filterProject) { project ->
    repositories(lifetime, workspace.client, project)
  }

  /**
   * The filter wins; with no filter the selected repository's project is used, and null if neither
   * is set.
   */
  private val filterOrSelectedProject = map(lifetime, filterProject, selectedRepository) { projectFromFilter, projectFromSelection ->
    projectFromFilter ?: projectFromSelection?.project
  }
  private val permissionVm: SpaceCreateRdPermissionsModel = SpaceCreateRdPermissionsInProjectModel(lifetime, workspace, filterOrSelectedProject)
  /**
   * Uses true as the default while no loaded value is available.
   */
  override val hasPermissionsToCreateDevEnv: Property<Boolean> = lastLoadedValueOrDefault(lifetime, permissionVm.hasPermissionsToCreateDevEnv, true)

  init {
    filterProject.forEach(lifetime) {
      // Example: a selection in project A with the filter set to B, or cleared to null, has a
      // different id, so it becomes null.
      if (it?.id != _initialRepository.value?.project?.id) _initialRepository.value = null
      if (it?.id != selectedRepository.value?.project?.id) selectedRepository.value = null
    }

    // Auto-select the repository when it is the only one available
    effect(lifetime) {
      // singleOrNull gives null for zero or several repositories across the loaded pages, so only
      // exactly one selects and any other selection is kept.
      val repos = repositories.live.elements.live.list.flatten().singleOrNull()
      if (repos != null) {
        selectedRepository.value = repos
      }
    }
  }

  private fun repositories(
    lifetime: Lifetime,
    client: KCircletClient,
    project: Ref<PR_Project>?
  ): XPagedListOnFlux<List<SpaceProjectRepository>> {
    return lifetime.xTransformedPagedListOnFlux(
      client,
      { _, projectRefs ->
        projectRefs.map { projectRef ->
          val projectRepos = projectRef.toExtensionRef(ProjectReposRecord::class).resolveOrFetch().repos
          projectRepos.map { SpaceProjectRepository(projectRef, it.name) }
        }
      },
      { it.id },
      true
    ) { batchInfo ->
      if (project != null) {
        // With a filter, the source is a one-item batch holding just that project.
        listOf(project).toBatch()
      }
      else {
        client.pr.projectsBatch(batchInfo, null)
      }
    }
  }
}
