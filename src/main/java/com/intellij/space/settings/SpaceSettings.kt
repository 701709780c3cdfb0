package com.intellij.space.settings

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import java.util.prefs.Preferences

/**
 * The plug-in's settings, kept in the user's preferences so that they outlive the host.
 */
@Service
class SpaceSettings {
  /**
   * Read on every access; the properties hold no cached copy.
   */
  private val preferences = Preferences.userRoot().node(NODE)

  /** The server signed in to last (or being signed in to); enabled while signed in to it. */
  var serverSettings: SpaceServerSettings
    get() = SpaceServerSettings(preferences.getBoolean(ENABLED, false), preferences.get(SERVER, ""))
    set(value) {
      preferences.putBoolean(ENABLED, value.enabled)
      preferences.put(SERVER, value.server)
      // Flushed at once, so the settings outlive a host that exits early.
      preferences.flush()
    }

  /** The signed-in workspace's state as JSON (workspaceStateToString), null when signed out. */
  var workspaceState: String?
    get() = preferences.get(WORKSPACE_STATE, null)
    set(value) {
      // Null removes the key, because Preferences.put does not accept a null value.
      if (value == null) preferences.remove(WORKSPACE_STATE) else preferences.put(WORKSPACE_STATE, value)
      preferences.flush()
    }

  companion object {
    private const val NODE = "com/intellij/space/gateway"
    private const val ENABLED = "enabled"
    private const val SERVER = "server"
    private const val WORKSPACE_STATE = "workspaceState"

    fun getInstance(): SpaceSettings = service()
  }
}

/**
 * The defaults match what the getter gives when nothing is kept: disabled, with an empty server.
 */
data class SpaceServerSettings(val enabled: Boolean = false, val server: String = "")
