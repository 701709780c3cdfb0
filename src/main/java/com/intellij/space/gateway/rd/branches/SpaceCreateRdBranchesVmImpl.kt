/*
 * Loads the branches of a reactive repository. Each repository change first fetches the default
 * head and then builds a paged branch list that puts that default first and removes its duplicate
 * from the pages. The enabled, empty and selected-branch properties are derived from the
 * repository and the list through named helper mappings.
 */
package com.intellij.space.gateway.rd.branches

import circlet.client.api.BranchInfo
import circlet.client.api.impl.codeViewService
import circlet.platform.client.XPagedListOnFlux
import circlet.platform.client.loadingFlux
import circlet.platform.client.xTransformedPagedListOnFlux
import circlet.workspaces.Workspace
import com.intellij.space.gateway.rd.repository.SpaceProjectRepository
import com.intellij.space.gateway.rd.repository.projectKey
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.RpcException
import runtime.reactive.LoadingValue
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.load
import runtime.reactive.mapMutable
import runtime.reactive.property.map

/**
 * The branches of [repository], its default branch first, which is also the one selected until the
 * user picks another.
 */
internal class SpaceCreateRdBranchesVmImpl(
  override val lifetime: Lifetime,
  private val workspace: Workspace,
  repository: Property<SpaceProjectRepository?>
) : SpaceCreateRdBranchesVm, Lifetimed {
  /**
   * Pairs a repository with its default branch, so the list is only built once the default head is
   * known.
   */
  class RepositoryWithDefaultBranch(val repository: SpaceProjectRepository, val defaultBranch: BranchInfo?)

  private val codeView = codeViewService(workspace.client.api)

  private val repositoryWithDefaultBranch: Property<LoadingValue<RepositoryWithDefaultBranch?>> = load(repository) { repo ->
    repo?.let { RepositoryWithDefaultBranch(it, defaultHead(it)) }
  }

  /**
   * Each new loading state gets its own lifetime from map, and the branch list for that state is
   * built within it.
   */
  override val branches: Property<LoadingValue<XPagedListOnFlux<BranchInfo>>> =
    loadingFlux(map(repositoryWithDefaultBranch) { branchesLifetime, loading -> branchesOf(branchesLifetime, loading) })

  override val enabled: Property<Boolean> = map(repository, SpaceCreateRdBranchesVmImplEnabled)

  override val hasNoBranches: Property<Boolean> = map(branches, SpaceCreateRdBranchesVmImplHasNoBranches)

  override val selectedBranch: MutableProperty<BranchInfo?> = mapMutable(this, branches, SpaceCreateRdBranchesVmImplSelectedBranch)

  // A repository with no branches has no default head either.
  private suspend fun defaultHead(repository: SpaceProjectRepository): BranchInfo? = try {
    codeView.getDefaultHead(repository.projectKey(), repository.name)
  }
  catch (e: RpcException) {
    // Any RpcException, not only a missing head, yields null, and the list then has no default
    // entry.
    null
  }

  /**
   * The branch list of the repository once it is loaded; until then the list does not load, so it
   * reads as loading rather than as empty.
   */
  private fun branchesOf(lifetimed: Lifetimed, loading: LoadingValue<RepositoryWithDefaultBranch?>): XPagedListOnFlux<BranchInfo> {
    // Null while the repository or its default head is still loading, or when no repository is
    // chosen.
    val repository = (loading as? LoadingValue.Loaded)?.value
    return lifetimed.xTransformedPagedListOnFlux(
      workspace.client,
      { lengthBefore, heads ->
        val default = defaultBranch(lifetimed, repository)
        val others = heads.filter { it.head != default?.head }
        // For example, a default main and a first page of main and dev give main, dev, while a
        // later page only has main removed from it.
        if (lengthBefore == 0) listOfNotNull(default) + others else others
      },
      { it.head ?: it.ref },
      loadImmediately = repository != null
    ) { batchInfo ->
      codeView.getFilteredHeads(repository!!.repository.projectKey(), repository.repository.name, listOf("refs/heads/"), "", batchInfo)
    }
  }
}
