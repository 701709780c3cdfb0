package com.intellij.space.gateway.rd.repository

import circlet.platform.client.XPagedListOnFlux
import runtime.reactive.MutableProperty
import runtime.reactive.Property

/**
 * The repositories a dev environment can be made from, a project's repositories per item, and the
 * one chosen.
 */
internal interface SpaceCreateRdRepositoriesVm {
  val initialRepository: Property<SpaceProjectRepository?>

  val filteredByProject: Property<Boolean>

  /**
   * The only writable member; the view sets the user's choice here, and null means nothing is
   * chosen.
   */
  val selectedRepository: MutableProperty<SpaceProjectRepository?>

  val repositories: Property<XPagedListOnFlux<List<SpaceProjectRepository>>>

  val hasPermissionsToCreateDevEnv: Property<Boolean>
}
