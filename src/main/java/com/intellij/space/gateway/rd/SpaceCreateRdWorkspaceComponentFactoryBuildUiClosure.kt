/*
 * Runs inside the factory's scope and adds its rows to panel one after another, so the order of
 * the calls is the order the rows appear.
 */
package com.intellij.space.gateway.rd

import com.intellij.space.gateway.rd.devfile.devFileSelector
import com.intellij.space.gateway.rd.ide.ideSelector
import com.intellij.ui.dsl.builder.Panel
import runtime.reactive.property.map

/**
 * The rows of the create form, in the order the choices depend on each other.
 */
internal class SpaceCreateRdWorkspaceComponentFactoryBuildUiClosure(
  private val factory: SpaceCreateRdWorkspaceComponentFactory
) : (Panel) -> Unit {
  override fun invoke(panel: Panel) = with(factory) {
    // The chosen warm-up entry is reduced to its snapshot, or null when nothing is chosen, so the
    // IDE selector can follow it.
    val selectedSnapshot = lifetime.map(rdWorkspaceVm.selectedWarmupSnapshot) { it?.snapshot }
    panel.repositoryWithProjectFilter()
    panel.branch()
    panel.devFileSelector(lifetime, rdWorkspaceVm.devFileVm)
    panel.ideSelector(lifetime, rdWorkspaceVm.ideVm, selectedSnapshot)
    panel.warmupSnapshot()
    panel.instanceType()
    panel.name()
    panel.environmentVariablesState()
  }
}
