package com.intellij.space.gateway.rd.devfile

import libraries.coroutines.extra.Lifetimed

/**
 * The devfile row shows once a repository and a branch are chosen, which is when there is a view
 * model.
 */
internal object IsSelectorRowVisible : (Lifetimed, SpaceRdDevFileVm?) -> Boolean {
  /**
   * Only whether a view model exists decides this; the lifetime argument is not read.
   */
  override fun invoke(lifetimed: Lifetimed, devFileVm: SpaceRdDevFileVm?): Boolean = devFileVm != null
}
