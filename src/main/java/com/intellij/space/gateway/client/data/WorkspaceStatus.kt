/*
 * Models the lifecycle states of a workspace as a closed set of singletons, each pairing a raw
 * status string with a localized label looked up in the message bundle. Any raw value outside this
 * set is carried by Other, which shows the raw text itself as its label.
 */
package com.intellij.space.gateway.client.data

import com.intellij.space.gateway.messages.SpaceGatewayBundle

/**
 * stringValue holds the raw token, such as "FailedToStart", while visibleString is the user-facing
 * text.
 */
public sealed class WorkspaceStatus(val stringValue: String, val visibleString: String) {
  /**
   * Each object fetches its label from the bundle when Kotlin first initializes that object, and
   * the label does not change after that.
   */
  object Initializing : WorkspaceStatus("Initializing", SpaceGatewayBundle.message("connections.status.dev.env.state.initializing"))
  object Activating : WorkspaceStatus("Activating", SpaceGatewayBundle.message("connections.status.dev.env.state.activating"))
  object Active : WorkspaceStatus("Active", SpaceGatewayBundle.message("connections.status.dev.env.state.active"))
  object Restarting : WorkspaceStatus("Restarting", SpaceGatewayBundle.message("connections.status.dev.env.state.restarting"))
  object Unhealthy : WorkspaceStatus("Unhealthy", SpaceGatewayBundle.message("connections.status.dev.env.state.unhealthy"))
  object Inactive : WorkspaceStatus("Inactive", SpaceGatewayBundle.message("connections.status.dev.env.state.inactive"))
  object Hibernating : WorkspaceStatus("Hibernating", SpaceGatewayBundle.message("connections.status.dev.env.state.hibernating"))
  object Hibernated : WorkspaceStatus("Hibernated", SpaceGatewayBundle.message("connections.status.dev.env.state.hibernated"))
  object Deleting : WorkspaceStatus("Deleting", SpaceGatewayBundle.message("connections.status.dev.env.state.deleting"))
  object Deleted : WorkspaceStatus("Deleted", SpaceGatewayBundle.message("connections.status.dev.env.state.deleted"))
  object Failed : WorkspaceStatus("Failed", SpaceGatewayBundle.message("connections.status.dev.env.state.failed"))
  object FailedToStart : WorkspaceStatus("FailedToStart", SpaceGatewayBundle.message("connections.status.dev.env.state.failed.to.start"))
  object Created : WorkspaceStatus("Created", SpaceGatewayBundle.message("connections.status.dev.env.state.created"))
  /**
   * Other is a plain class, so equality is by reference: two Other("X") instances are not equal,
   * and matching them needs an is-check.
   */
  class Other(value: String) : WorkspaceStatus(value, value)
}
