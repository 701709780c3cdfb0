package com.intellij.space.gateway.rd

import com.intellij.ui.CollectionComboBoxModel
import libraries.coroutines.extra.Lifetimed

/**
 * Fills the snapshot combo box with the snapshots there are and selects the chosen one.
 */
internal class SpaceCreateRdWorkspaceComponentFactoryWarmupSnapshotClosure(
  private val model: CollectionComboBoxModel<SpaceRdWarmupSnapshotVM>
) : (Lifetimed, List<SpaceRdWarmupSnapshotVM>, SpaceRdWarmupSnapshotVM?) -> Unit {
  override fun invoke(lifetimed: Lifetimed, snapshots: List<SpaceRdWarmupSnapshotVM>, selected: SpaceRdWarmupSnapshotVM?) {
    // The items are replaced only when they differ from snapshots element by element, so an
    // unchanged list keeps its items.
    if ((0 until model.size).map { model.getElementAt(it) } != snapshots) {
      model.removeAll()
      model.add(snapshots)
    }
    // The selection is set on every call, even when the items stay; null clears it.
    model.selectedItem = selected
  }
}
