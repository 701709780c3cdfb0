/*
 * Collects the user's dev environments by subscribing to one server channel per project. It stores
 * them by id in entries and publishes them as grouped view models in repositories. subscribe fills
 * entries from each channel's initial batch and starts one coroutine per channel to read its
 * updates. regroup runs only after every project is subscribed; it filters, sorts and groups the
 * entries, then replaces all group view models under a new lifetime. Both coroutines run on Ui,
 * and a failure during subscription turns repositories into a Failure.
 */
package com.intellij.space.gateway.rd.list

import circlet.client.api.PR_Project
import circlet.platform.api.Ref
import circlet.platform.client.property
import circlet.platform.client.resolve
import circlet.platform.client.resolveOrFetch
import circlet.rd.api.RdWorkspaceState
import circlet.rd.api.Rd_Workspace
import circlet.rd.api.impl.rdWorkspaceService
import circlet.workspaces.Workspace
import com.intellij.openapi.diagnostic.logger
import com.intellij.space.gateway.rd.SpaceCreateRdPermissionsInProjectModel
import com.intellij.space.gateway.rd.allProjects
import kotlinx.coroutines.CancellationException
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.launch
import libraries.coroutines.extra.nested
import runtime.Ui
import runtime.reactive.LoadingValue
import runtime.reactive.MutableProperty
import runtime.reactive.SequentialLifetimes
import runtime.reactive.mutableProperty
import runtime.reactive.property

/**
 * The user's dev environments in every project they can see, grouped by the repository they are
 * made from. The groups follow the server: a created dev environment joins its group and a deleted
 * one leaves it, while a change of state shows through the dev environment's record.
 */
class SpaceGatewayRdListVm(override val lifetime: Lifetime, private val workspace: Workspace) : Lifetimed {
  /**
   * repositoryId comes from the channel item and is null for a dev environment made from no
   * repository.
   */
  private class Entry(val project: Ref<PR_Project>, val repositoryId: String?, val rdWorkspace: Ref<Rd_Workspace>)

  /**
   * Keyed by dev environment id, so an update replaces the earlier record, and insertion order is
   * kept.
   */
  private val entries = LinkedHashMap<String, Entry>()
  private val groupLifetimes = SequentialLifetimes(lifetime)
  /**
   * Holds regroup back until every initial batch is in, so updates arriving in the meantime do not
   * publish a partial list.
   */
  private var subscribed = false
  /**
   * The ids last published, in order; when they are unchanged, the group view models are not
   * rebuilt.
   */
  private var shownIds: List<String>? = null

  val repositories: MutableProperty<LoadingValue<List<SpaceGatewayRdRepositoryWorkspacesVm>>> = mutableProperty(LoadingValue.Loading)

  init {
    launch(lifetime, Ui) {
      // Cancellation is rethrown so that ending lifetime is not shown as an error; any other
      // exception becomes a Failure.
      try {
        subscribe()
      }
      catch (e: CancellationException) {
        throw e
      }
      catch (e: Exception) {
        LOG.info("Reading the dev environments failed", e)
        repositories.value = LoadingValue.Failure(e)
      }
    }
  }

  private suspend fun subscribe() {
    val service = rdWorkspaceService(workspace.client.api)
    for (project in workspace.allProjects()) {
      // Each channel gets a nested lifetime of the list's lifetime.
      val channel = service.getProjectWorkspacesChannel(lifetime.nested(), project.resolveOrFetch().key, null, null, null, null)
      channel.initial.items.forEach { item ->
        item.workspacesBatch.data.forEach { entries[it.id] = Entry(project, item.repositoryId, it) }
      }
      // Updates are read while later projects are still being subscribed; until subscribed is set
      // they only update entries.
      launch(lifetime, Ui) {
        for (update in channel.channel) {
          // Resolving first lets regroup call resolve() on this record when it reads its state and
          // number.
          update.workspaceRef.resolveOrFetch()
          entries[update.workspaceRef.id] = Entry(project, update.repositoryId, update.workspaceRef)
          regroup()
        }
      }
    }
    subscribed = true
    regroup()
  }

  /**
   * Builds the groups anew when the dev environments shown have changed. Those made from no
   * repository have no group.
   */
  private fun regroup() {
    if (!subscribed) return
    val shown = entries.values
      .filter { it.repositoryId != null && it.rdWorkspace.resolve().state != RdWorkspaceState.Deleted }
      .sortedWith(compareBy<Entry>({ it.project.resolve().key.key }, { it.repositoryId }, { -it.rdWorkspace.resolve().number }))
    val ids = shown.map { it.rdWorkspace.id }
    // A state change of a dev environment already shown leaves the ids equal, so nothing is
    // rebuilt and the change shows through the record property instead.
    if (ids == shownIds) return
    shownIds = ids
    // Taking the next lifetime ends the previous one, which all earlier group and permission
    // models were built under.
    val groupLifetime = groupLifetimes.next()
    // Grouping by project id and repository id keeps same-named repositories of different projects
    // apart; groupBy keeps the sorted order inside and across groups.
    repositories.value = LoadingValue.Loaded(shown.groupBy { it.project.id to it.repositoryId }.values.map { group ->
      val project = group.first().project
      SpaceGatewayRdRepositoryWorkspacesVm(groupLifetime, workspace, group.map { it.rdWorkspace.property() },
                                           SpaceCreateRdPermissionsInProjectModel(groupLifetime, workspace, property(project)))
    })
  }

  private companion object {
    val LOG = logger<SpaceGatewayRdListVm>()
  }
}
