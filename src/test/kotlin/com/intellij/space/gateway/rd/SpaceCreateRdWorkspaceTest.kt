/*
 * Runs the dev environment creation form end to end against a StandInServer, with alice signed in.
 * SpaceCreateRdWorkspaceVm loads repositories, IDE types, instance types, branches, devfiles and
 * IDE versions. The component factory builds the Swing form on top of it. Pressing Create must add
 * an environment that a fresh SpaceGatewayRdListVm then lists. Values arrive as LoadingValue, so
 * each is awaited until Loaded, and the vm is changed only on the event thread. Sign-out, lifetime
 * end and server stop run in finally whatever fails.
 */
package com.intellij.space.gateway.rd

import circlet.client.api.BranchInfo
import circlet.rd.api.devconfig.ParsedDevfile
import com.intellij.space.components.SpaceWorkspaceComponent
import com.intellij.space.gateway.rd.list.SpaceGatewayRdListVm
import com.intellij.space.gateway.rd.list.SpaceGatewayRdManagingUiContext
import com.intellij.space.gateway.rd.repository.SpaceProjectRepository
import java.awt.Container
import javax.swing.JButton
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import runtime.reactive.LoadingValue
import server.StandInServer

class SpaceCreateRdWorkspaceTest {
  @Test
  fun `the form loads its choices, refuses a repository with no branches, and Create adds the dev environment the list shows`() {
    val server = StandInServer().start()
    val lifetime = LifetimeSource()
    try {
      val workspace = signIn(server, lifetime, "alice")
      // The context, the vm and the factory all take the same lifetime, which is terminated in
      // finally.
      val context = onEdt { SpaceGatewayRdManagingUiContext(lifetime, workspace) }
      val vm = onEdt { SpaceCreateRdWorkspaceVm(lifetime, workspace, null) }
      val factory = SpaceCreateRdWorkspaceComponentFactory(lifetime, vm, context)
      val form = onEdt { factory.createComponent() }

      // elements holds a list of lists, flattened here; the wait goes on until all four
      // repositories are present.
      val repositories = await { vm.repositoriesVm.repositories.value.elements.value.flatten().takeIf { it.size == 4 } }
      assertEquals(listOf("main", "docs", "api", "scratch"), repositories.map { it.name })
      // IDE types are compared by id, in the order the vm holds them.
      assertEquals(listOf("jvm", "python", "go", "web"), await { (vm.ideVm.ideTypes.value as? LoadingValue.Loaded)?.value }.map { it.ideType.id })
      assertEquals(listOf("regular", "large"), await { (vm.instanceTypes.value as? LoadingValue.Loaded)?.value }.map { it.id })

      // A repository with no branches: Create is off and the form's check fails.
      choose(vm, repositories.single { it.name == "scratch" })
      // hasNoBranches turns true once the empty branch list for scratch has loaded.
      await { vm.branchesVm.hasNoBranches.value }
      // validateAll on the form's center panel reports exactly one problem, with this message.
      assertEquals(listOf("The repository has no branches"), onEdt { factory.centerPanel.validateAll().map { it.message } })
      assertFalse(onEdt { createButton(form).isEnabled })

      choose(vm, repositories.single { it.name == "main" })
      // After main is chosen, takeIf keeps waiting while the branch list is null or empty.
      assertEquals(listOf("main", "feature/search"), await { branches(vm)?.takeIf { it.isNotEmpty() } }.map { it.displayName })
      val devFiles = await { (vm.devFileVm.value?.devFiles?.value as? LoadingValue.Loaded)?.value }
      // A devfile is either parsed successfully or with errors, and both kinds carry a path; the
      // cast fails the test if it is neither.
      assertEquals(listOf(".space/devfile.yaml", ".space/experimental/devfile.yaml"), devFiles.map { (it as? ParsedDevfile.ParsedSuccessfully)?.path ?: (it as ParsedDevfile.ParsedWithErrors).path })
      // Turning on other versions creates useOtherIdeVersionsVm, whose versions are then awaited.
      onEdt { vm.ideVm.toggleUseOtherVersions(true) }
      assertEquals(4, await { (vm.ideVm.useOtherIdeVersionsVm.value?.versions?.value as? LoadingValue.Loaded)?.value }.size)

      // The branch is set directly on the vm, not through the form's controls.
      onEdt { vm.branchesVm.selectedBranch.value = branches(vm)!!.single { it.displayName == "feature/search" } }
      val nameField = onEdt { components(form).filterIsInstance<javax.swing.JTextField>().single() }
      onEdt { nameField.text = "Search, second try" }
      // Create is awaited rather than clicked at once, since it only turns on after the form's
      // inputs change.
      await { createButton(form).isEnabled }
      onEdt { createButton(form).doClick() }

      // A new list vm reads the environments from the server, so the created one shows up only if
      // Create reached the server.
      val list = onEdt { SpaceGatewayRdListVm(lifetime, workspace) }
      // Waits for three environments in the single repository group, the two the server starts
      // with plus the new one, which must come first.
      val names = await {
        (list.repositories.value as? LoadingValue.Loaded)?.value?.single()?.workspaceVms?.map { it.connectVm.name.value }?.takeIf { it.size == 3 }
      }
      assertEquals("Search, second try", names.first())
    }
    finally {
      onEdt { SpaceWorkspaceComponent.getInstance().signOut() }
      lifetime.terminate()
      server.stop()
    }
  }

  /**
   * Selection goes through the vm's selectedRepository, on the event thread.
   */
  private fun choose(vm: SpaceCreateRdWorkspaceVm, repository: SpaceProjectRepository) = onEdt { vm.repositoriesVm.selectedRepository.value = repository }

  private fun branches(vm: SpaceCreateRdWorkspaceVm): List<BranchInfo>? =
    (vm.branchesVm.branches.value as? LoadingValue.Loaded)?.value?.elements?.value?.list

  private fun createButton(form: Container): JButton = components(form).filterIsInstance<JButton>().single { it.text == "Create" }

  private fun components(root: Container): List<java.awt.Component> =
    root.components.flatMap { listOf(it) + ((it as? Container)?.let(::components) ?: emptyList()) }
}
