/*
 * Checks that SpaceGatewayRdListVm groups alice's dev environments under their repository. It also
 * checks that a row's state follows its actions. The hover action stops an active environment,
 * Start brings it back, and Delete removes it from the list. Each change after an action is
 * awaited on the event thread, because the final state arrives only after the server moves it.
 */
package com.intellij.space.gateway.rd.list

import circlet.rd.api.RdWorkspaceState
import com.intellij.space.components.SpaceWorkspaceComponent
import com.intellij.space.gateway.rd.await
import com.intellij.space.gateway.rd.onEdt
import com.intellij.space.gateway.rd.signIn
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import runtime.reactive.LoadingValue
import server.StandInServer

class SpaceGatewayRdListTest {
  @Test
  fun `the list groups the dev environments by repository and follows stop, start and delete`() {
    val server = StandInServer().start()
    val lifetime = LifetimeSource()
    try {
      val workspace = signIn(server, lifetime, "alice")
      val list = onEdt { SpaceGatewayRdListVm(lifetime, workspace) }
      val groups = await { (list.repositories.value as? LoadingValue.Loaded)?.value }
      assertEquals(listOf("main"), groups.map { it.repositoryName })
      val rows = groups.single().workspaceVms
      // Rows keep the server's order, the hibernated environment first and the active one last.
      assertEquals(listOf("Search feature" to RdWorkspaceState.Hibernated, "Main development" to RdWorkspaceState.Active),
                   onEdt { rows.map { it.connectVm.name.value to it.state.value } })
      assertEquals("jvm", rows.first().ide.value.id)

      val row = rows.last()
      // On the active row the hover action stops it; the row shows Hibernating at once, before
      // Hibernated arrives.
      onEdt { row.actionOnHover.value!!.action() }
      assertEquals(RdWorkspaceState.Hibernating, onEdt { row.state.value })
      await { row.state.value == RdWorkspaceState.Hibernated }
      // Start is found by name among the row's additional actions; Delete below is found the same
      // way.
      onEdt { row.additionalActions.value.single { it.name == "Start" }.action() }
      await { row.state.value == RdWorkspaceState.Active }

      onEdt { row.additionalActions.value.single { it.name == "Delete" }.action() }
      // Waits until the reloaded list still has one group but only one row in it.
      val afterDelete = await { (list.repositories.value as? LoadingValue.Loaded)?.value?.takeIf { it.single().workspaceVms.size == 1 } }
      assertEquals("Search feature", onEdt { afterDelete.single().workspaceVms.single().connectVm.name.value })
    }
    finally {
      onEdt { SpaceWorkspaceComponent.getInstance().signOut() }
      lifetime.terminate()
      server.stop()
    }
  }
}
