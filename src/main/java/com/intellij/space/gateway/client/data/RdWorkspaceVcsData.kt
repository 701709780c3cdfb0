/*
 * Serializable holder for the repository name nested inside RdWorkspace.
 */
package com.intellij.space.gateway.client.data

import kotlinx.serialization.Serializable

@Serializable
data class RdWorkspaceVcsData(
  val repoName: String
)
