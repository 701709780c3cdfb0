/*
 * Reads a workspace's updated timestamp and ignores the lifetime, so it can be passed around as a
 * plain function value.
 */
package com.intellij.space.gateway.rd.list

import circlet.platform.api.KDateTime
import circlet.rd.api.Rd_Workspace
import libraries.coroutines.extra.Lifetimed

internal object SpaceGatewayRdWorkspaceComponentVmUpdatedClosure : (Lifetimed, Rd_Workspace) -> KDateTime {

  override fun invoke(lifetimed: Lifetimed, it: Rd_Workspace): KDateTime = it.updated
}
