/*
 * Mirrors a reactive dev file list in a combo box model, clearing the items and refilling them on
 * each new value. The create factory derives that list from an optional view model and treats a
 * missing one as loading. A loaded list yields a leading no-dev-file entry plus one entry per
 * file.
 */
package com.intellij.space.gateway.rd.devfile

import circlet.rd.api.devconfig.ParsedDevfile
import com.intellij.ui.CollectionComboBoxModel
import libraries.coroutines.extra.Lifetime
import runtime.reactive.LoadingValue
import runtime.reactive.Property
import runtime.reactive.derived

class SpaceRdDevFileComboboxModel private constructor(lifetime: Lifetime, devFilesList: Property<LoadingValue<List<ParsedDevfile>>>)
  : CollectionComboBoxModel<SpaceRdDevFileComboboxModel.Item>() {

  init {
    devFilesList.forEach(lifetime) { devFiles ->
      removeAll()
      when {
        devFiles is LoadingValue.Loaded -> updateDevFilesModel(devFiles.value)

        devFiles == LoadingValue.Loading -> {
          add(Item.Loading)
        }

        devFiles is LoadingValue.Failure -> {
          // a failed load leaves the list empty
        }
      }
    }
  }

  private fun updateDevFilesModel(devFiles: List<ParsedDevfile>) {
    if (devFiles.isEmpty()) {
      add(Item.Empty)
      selectedItem = Item.Empty
    }
    else {
      val devFilesItems = devFiles.map { Item.DevFile(it) }
      add(Item.NoDevFile)
      add(devFilesItems)
      // The first real file is selected rather than the no-dev-file entry; for example, files [a,
      // b] give the items NoDevFile, a, b with a selected.
      selectedItem = devFilesItems.first()
    }
  }

  sealed class Item {
    object Empty : Item()

    object NoDevFile : Item()

    object Loading : Item()

    class DevFile(val file: ParsedDevfile) : Item()
  }

  companion object {
    fun create(lifetime: Lifetime, devFileVm: Property<SpaceRdDevFileVm?>): SpaceRdDevFileComboboxModel {
      val devFilesList = lifetime.derived {
        devFileVm.live?.devFiles?.live ?: LoadingValue.Loading
      }
      return SpaceRdDevFileComboboxModel(lifetime, devFilesList)
    }
  }
}
