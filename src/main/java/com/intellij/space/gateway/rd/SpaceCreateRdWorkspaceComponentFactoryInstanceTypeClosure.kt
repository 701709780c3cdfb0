/*
 * Builds one radio button per instance type inside a labelled group, and binds the group to
 * rdWorkspaceVm.instanceTypeId, so choosing a button sets that id.
 */
package com.intellij.space.gateway.rd

import circlet.rd.api.RdInstanceType
import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.ui.dsl.builder.Panel

/**
 * A radio button per instance type, standing for its id.
 */
internal class SpaceCreateRdWorkspaceComponentFactoryInstanceTypeClosure(
  private val factory: SpaceCreateRdWorkspaceComponentFactory,
  private val instanceTypes: List<RdInstanceType>
) : (Panel) -> Unit {
  override fun invoke(panel: Panel) = with(factory) {
    panel.buttonsGroup(SpaceGatewayBundle.message("label.dev.env.instance.type")) {
      instanceTypes.forEach { type ->
        row {
          // memMb / 1024 is integer division: 6144 MB shows as 6, and 1536 MB shows as 1.
          radioButton(SpaceGatewayBundle.message("rd.create.instance.type.text", type.name, type.vcpus, type.memMb / 1024, type.volumeGb), type.id)
        }
      }
    }.bind(rdWorkspaceVm.instanceTypeId)
    Unit
  }
}
