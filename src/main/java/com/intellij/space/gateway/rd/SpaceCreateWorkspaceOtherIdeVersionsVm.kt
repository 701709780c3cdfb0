package com.intellij.space.gateway.rd

import circlet.rd.api.IdeType
import circlet.rd.api.RdConfigService
import circlet.rd.api.ide.versions.IdeVersionDetails
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.batch.BatchInfo
import runtime.reactive.LoadingValue
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.load
import runtime.reactive.mutableProperty

/**
 * The builds of [ideType] to choose from instead of the default one: the newest build of each
 * version and quality, newest first. The newest is chosen until the user picks another.
 */
class SpaceCreateWorkspaceOtherIdeVersionsVm(
  override val lifetime: Lifetime,
  rdConfig: RdConfigService,
  val ideType: IdeType
) : Lifetimed {
  val versions: Property<LoadingValue<List<IdeVersionDetails>>> = load {
    // At most MAX_VERSIONS builds are read, in one batch; any beyond that are never fetched.
    rdConfig.getIdeVersions(BatchInfo(null, MAX_VERSIONS), "", ideType.id, null, true, null).data
  }

  val selectedVersion: MutableProperty<IdeVersionDetails?> = mutableProperty(null)

  init {
    versions.forEach(lifetime) {
      // Only a load that finds nothing chosen picks a build, so a user's pick survives a reload.
      // An empty list leaves null.
      if (it is LoadingValue.Loaded && selectedVersion.value == null) selectedVersion.value = it.value.firstOrNull()
    }
  }

  private companion object {
    const val MAX_VERSIONS = 100
  }
}
