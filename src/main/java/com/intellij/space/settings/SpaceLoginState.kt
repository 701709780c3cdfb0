package com.intellij.space.settings

import circlet.workspaces.Workspace
import org.jetbrains.annotations.Nls

/**
 * Where signing in to a server stands.
 */
sealed class SpaceLoginState {
  class Connected(val server: String, val workspace: Workspace) : SpaceLoginState()

  /** Signing in to [server] is under way; [cancel] gives it up. */
  class Connecting(val server: String, private val onCancel: () -> Unit) : SpaceLoginState() {
    /**
     * Runs the callback given when the state was made.
     */
    fun cancel() = onCancel()
  }

  /** Signed out, or a sign-in failed with [error]. */
  class Disconnected(@Nls val error: String?) : SpaceLoginState()
}
