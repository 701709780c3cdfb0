/*
 * Turns a workspace state string into a WorkspaceStatus value; the JvmName annotation names the
 * class that holds the top-level function.
 */
@file:JvmName("RdWorkspaceKt")

package com.intellij.space.gateway.client.data

fun convertToWorkspaceStatus(value: String) : WorkspaceStatus{
  // Matching is exact and case-sensitive, so an unlisted string such as "active" becomes Other,
  // keeping the original text, and no input throws.
  return when (value) {
    "Created" -> WorkspaceStatus.Created
    "Deleted" -> WorkspaceStatus.Deleted
    "Activating" -> WorkspaceStatus.Activating
    "Hibernated" -> WorkspaceStatus.Hibernated
    "Initializing" -> WorkspaceStatus.Initializing
    "Inactive" -> WorkspaceStatus.Inactive
    "Unhealthy" -> WorkspaceStatus.Unhealthy
    "Restarting" -> WorkspaceStatus.Restarting
    "Hibernating" -> WorkspaceStatus.Hibernating
    "Deleting" -> WorkspaceStatus.Deleting
    "FailedToStart" -> WorkspaceStatus.FailedToStart
    "Active" -> WorkspaceStatus.Active
    "Failed" -> WorkspaceStatus.Failed
    else -> WorkspaceStatus.Other(value)
  }
}
