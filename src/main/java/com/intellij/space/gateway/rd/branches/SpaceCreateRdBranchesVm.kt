package com.intellij.space.gateway.rd.branches

import circlet.client.api.BranchInfo
import circlet.platform.client.XPagedListOnFlux
import runtime.reactive.LoadingValue
import runtime.reactive.MutableProperty
import runtime.reactive.Property

/**
 * The branches of the selected repository and the one chosen to work on.
 */
interface SpaceCreateRdBranchesVm {
  val branches: Property<LoadingValue<XPagedListOnFlux<BranchInfo>>>

  val enabled: Property<Boolean>

  val hasNoBranches: Property<Boolean>

  /**
   * This is null while no branch is chosen, and creation stays disabled in that case.
   */
  val selectedBranch: MutableProperty<BranchInfo?>
}
