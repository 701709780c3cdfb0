/*
 * Picks the first branch of a finished load as the selection, giving null while loading, after a
 * failure, or when the loaded list is empty.
 */
package com.intellij.space.gateway.rd.branches

import circlet.client.api.BranchInfo
import circlet.platform.client.XPagedListOnFlux
import runtime.reactive.LoadingValue

internal object SpaceCreateRdBranchesVmImplSelectedBranch : (LoadingValue<XPagedListOnFlux<BranchInfo>>) -> BranchInfo? {
  override fun invoke(loadingBranches: LoadingValue<XPagedListOnFlux<BranchInfo>>): BranchInfo? {
    return (loadingBranches as? LoadingValue.Loaded)?.value?.elements?.value?.list?.firstOrNull()
  }
}
