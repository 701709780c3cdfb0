/*
 * Holds the shown state of one listed dev environment and the actions offered for it. state
 * combines the server record with locallyChangedStatus, a transitional state that is set when the
 * user starts an action. That status is cleared when rdWorkspace emits again or when the call
 * fails. actionOnHover and additionalActions are derived from state, so they switch to the
 * transitional state's actions at once. Each action launches a service call on Ui under lifetime.
 */
package com.intellij.space.gateway.rd.list

import circlet.platform.api.KDateTime
import circlet.platform.client.resolve
import circlet.rd.api.IdeType
import circlet.rd.api.RdWorkspaceService
import circlet.rd.api.RdWorkspaceState
import circlet.rd.api.Rd_Workspace
import circlet.rd.api.impl.rdWorkspaceService
import circlet.workspaces.Workspace
import com.intellij.ide.BrowserUtil
import com.intellij.openapi.diagnostic.logger
import com.intellij.space.gateway.messages.SpaceGatewayBundle
import kotlinx.coroutines.CancellationException
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.launch
import runtime.Ui
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.mutableProperty
import runtime.reactive.property.map

/**
 * One row of the list: the dev environment [rdWorkspace] with its state, its IDE and what can be
 * done with it. A state change the user asks for shows at once, until the server reports the dev
 * environment again.
 */
class SpaceGatewayRdWorkspaceComponentVm(
  override val lifetime: Lifetime,
  private val workspace: Workspace,
  val rdWorkspace: Property<Rd_Workspace>,
  val connectVm: SpaceGatewayRdListConnectVm
) : Lifetimed {
  class AdditionalAction(val name: String, val action: () -> Unit)

  class ChangeStateAction(val name: String, val action: () -> Unit)

  val isHovered: MutableProperty<Boolean> = mutableProperty(false)

  /**
   * Null means the server's state is shown; a non-null value replaces it until the next record
   * arrives.
   */
  private val locallyChangedStatus: MutableProperty<RdWorkspaceState?> = mutableProperty(null)

  val state: Property<RdWorkspaceState> = map(rdWorkspace, locallyChangedStatus, SpaceGatewayRdWorkspaceComponentVmStateClosure)

  val ide: Property<IdeType> = map(rdWorkspace) { it.ideType }

  val updated: Property<KDateTime> = map(rdWorkspace, SpaceGatewayRdWorkspaceComponentVmUpdatedClosure)

  val actionOnHover: Property<ChangeStateAction?> = map(state) {
    // Offers at most one quick action: stop while Active, and start while Hibernated or Inactive.
    // Any other state, such as Activating, offers none.
    when (it) {
      RdWorkspaceState.Active -> ChangeStateAction(SpaceGatewayBundle.message("rd.list.action.stop")) { stop() }
      RdWorkspaceState.Hibernated, RdWorkspaceState.Inactive -> ChangeStateAction(SpaceGatewayBundle.message("rd.list.action.start")) { start() }
      else -> null
    }
  }

  /**
   * Example: Active gives stop, restart and delete; Inactive gives start and delete; Deleting or
   * Deleted gives none.
   */
  val additionalActions: Property<List<AdditionalAction>> = map(state) { state ->
    val stopped = state == RdWorkspaceState.Hibernated || state == RdWorkspaceState.Inactive
    val running = state == RdWorkspaceState.Active
    val deleted = state == RdWorkspaceState.Deleting || state == RdWorkspaceState.Deleted
    listOfNotNull(
      if (stopped) AdditionalAction(SpaceGatewayBundle.message("rd.list.action.start")) { start() } else null,
      if (running) AdditionalAction(SpaceGatewayBundle.message("rd.list.action.stop")) { stop() } else null,
      if (running) AdditionalAction(SpaceGatewayBundle.message("rd.list.action.restart")) { restart() } else null,
      if (!deleted) AdditionalAction(SpaceGatewayBundle.message("rd.list.action.delete")) { delete() } else null
    )
  }

  init {
    // A new record from the server drops the local transitional state.
    rdWorkspace.forEach(lifetime) { locallyChangedStatus.value = null }
  }

  /**
   * The dev environment's page on the server.
   */
  fun openInWeb() {
    val ws = rdWorkspace.value
    // The link uses the project key and the environment's number, not its id.
    BrowserUtil.browse("${workspace.server}/p/${ws.project.resolve().key.key}/environments/${ws.number}")
  }

  private fun start() = changeState(RdWorkspaceState.Activating) { activateWorkspace(it) }

  private fun stop() = changeState(RdWorkspaceState.Hibernating) { hibernateWorkspace(it) }

  private fun restart() = changeState(RdWorkspaceState.Restarting) { restartWorkspace(it) }

  private fun delete() = changeState(RdWorkspaceState.Deleting) { deleteWorkspace(it) }

  /**
   * The transitional state is set before the call is launched, so the row changes at once.
   */
  private fun changeState(passingState: RdWorkspaceState, call: suspend RdWorkspaceService.(workspaceId: String) -> Unit) {
    locallyChangedStatus.value = passingState
    launch(lifetime, Ui) {
      try {
        // The id is read from the current record when the coroutine runs.
        rdWorkspaceService(workspace.client.api).call(rdWorkspace.value.id)
      }
      catch (e: CancellationException) {
        // Cancellation is rethrown so that ending lifetime is not logged as a failed change.
        throw e
      }
      catch (e: Exception) {
        LOG.info("Changing ${rdWorkspace.value.id} to $passingState failed", e)
        // After a failure, clearing the transitional state shows the server's state again.
        locallyChangedStatus.value = null
      }
    }
  }

  private companion object {
    val LOG = logger<SpaceGatewayRdWorkspaceComponentVm>()
  }
}
