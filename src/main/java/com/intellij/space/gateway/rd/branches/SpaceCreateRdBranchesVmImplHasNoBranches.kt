/*
 * Tells whether a finished branch load produced an empty list of branches.
 */
package com.intellij.space.gateway.rd.branches

import circlet.client.api.BranchInfo
import circlet.platform.client.XPagedListOnFlux
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.LoadingValue

internal object SpaceCreateRdBranchesVmImplHasNoBranches : (Lifetimed, LoadingValue<XPagedListOnFlux<BranchInfo>>) -> Boolean {
  override fun invoke(lifetime: Lifetimed, loadingBranches: LoadingValue<XPagedListOnFlux<BranchInfo>>): Boolean {
    // Loading, failed or missing elements all fall through to false, so only a loaded list that is
    // actually empty counts as having no branches.
    return (loadingBranches as? LoadingValue.Loaded)?.value?.elements?.value?.list?.isEmpty() ?: false
  }
}
