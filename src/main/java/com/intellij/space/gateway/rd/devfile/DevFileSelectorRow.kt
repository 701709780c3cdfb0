package com.intellij.space.gateway.rd.devfile

import com.intellij.ui.dsl.builder.Row
import libraries.coroutines.extra.Lifetime
import runtime.reactive.LoadingValue
import runtime.reactive.Property
import runtime.reactive.derived
import runtime.reactive.property.map

/**
 * The devfile combo box, enabled when there are devfiles to choose from, with a hint under it when
 * the repository has none.
 */
internal class DevFileSelectorRow(
  private val lifetime: Lifetime,
  private val devFileVm: Property<SpaceRdDevFileVm?>
) : (Row) -> Unit {
  override fun invoke(row: Row) {
    val devFiles = lifetime.derived { devFileVm.live?.devFiles?.live }
    // Loading counts as not empty, so the hint does not flash while the devfiles load.
    val isNotEmpty = lifetime.map(devFiles) { it !is LoadingValue.Loaded || it.value.isNotEmpty() }
    // Unlike isNotEmpty, the selector stays off while loading and on failure, because there is
    // nothing to choose from then.
    val isSelectorEnabled = lifetime.map(devFiles) { it is LoadingValue.Loaded && it.value.isNotEmpty() }

    // The empty comment makes the hint label exist up front, so it can be shown or hidden later
    // without rebuilding the row.
    val selector = row.comboBox(SpaceRdDevFileComboboxModel.create(lifetime, devFileVm), SpaceRdDevFileSelectorRenderer())
      .applyToComponent(SelectorConfigurer(lifetime, UpdateSelectedDevFile(devFileVm), isSelectorEnabled))
      .comment("")
    // The hint under the selector follows whether the repository has devfiles.
    lifetime.map(isNotEmpty, IsCommentVisible).forEach(lifetime, CommentVisibilityHandler(selector))
  }
}
