/*
 * Builds a branch combo box for a form row, with its items, selection, validation and enabled
 * state all tied to the branches view model for the given lifetime.
 */
package com.intellij.space.gateway.rd.branches

import circlet.client.api.BranchInfo
import com.intellij.openapi.ui.ComboBox
import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.gateway.rd.SpaceRdUiBindings.bindItemOnInput
import com.intellij.space.gateway.rd.comboBox
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.Row
import libraries.coroutines.extra.Lifetime

fun Row.branchesSelector(lifetime: Lifetime, branchesVm: SpaceCreateRdBranchesVm): Cell<ComboBox<BranchInfo>> =
  comboBox(lifetime, branchesVm.branches, SpaceRdBranchSelectorRenderer(), { it })
    .validation {
      // Validation fails only while the model says the repository has no branches; returning null
      // marks the field valid.
      if (branchesVm.hasNoBranches.value) {
        error(SpaceGatewayBundle.message("dialog.message.repository.has.no.branches"))
      }
      else {
        null
      }
    }
    .bindItemOnInput(lifetime, branchesVm.selectedBranch)
    .validationRequestor { validate ->
      // re-run validation whenever the "repository has no branches" state changes
      branchesVm.hasNoBranches.forEach(lifetime) {
        validate()
      }
    }
    .applyToComponent {
      // Runs for each value of the model's enabled flag until the lifetime ends, so the combo box
      // follows it.
      branchesVm.enabled.forEach(lifetime) {
        isEnabled = it
      }
    }
