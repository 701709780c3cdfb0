package com.intellij.space.index

import com.intellij.space.messages.SpaceBundle
import java.util.prefs.Preferences
import javax.swing.JCheckBox

/**
 * The setting of the shared-index settings page: whether shared indexes are downloaded from the
 * signed-in server. The box shows the kept value until [apply] keeps what it shows.
 */
class SpaceSharedIndexesConfigurableComponent : JCheckBox(SpaceBundle.message("shared.indexes.download.from.server")) {
  init {
    isOpaque = false
    // Shows the kept value from the start, so isModified stays false until the user clicks.
    reset()
  }

  /**
   * Read from the preferences on each call, so a value kept after the box was built counts too.
   */
  val isModified: Boolean
    get() = isSelected != downloadSharedIndexes

  fun apply() {
    downloadSharedIndexes = isSelected
  }

  fun reset() {
    isSelected = downloadSharedIndexes
  }

  companion object {
    /**
     * The plug-in's own node. With nothing kept, downloading counts as on.
     */
    private val preferences = Preferences.userRoot().node("com/intellij/space/index")
    private const val DOWNLOAD_SHARED_INDEXES = "downloadSharedIndexes"

    /**
     * Whether shared indexes are downloaded from the signed-in server, as the settings keep it.
     */
    var downloadSharedIndexes: Boolean
      get() = preferences.getBoolean(DOWNLOAD_SHARED_INDEXES, true)
      set(value) {
        preferences.putBoolean(DOWNLOAD_SHARED_INDEXES, value)
        // Flushed at once, so the value reaches the backing store even if the host exits early.
        preferences.flush()
      }
  }
}
