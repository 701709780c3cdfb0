/*
 * Serializable workspace record: the state stays a raw string and the VCS details sit in a nested
 * serializable type.
 */
package com.intellij.space.gateway.client.data

import kotlinx.serialization.Serializable

@Serializable
data class RdWorkspace(
  val id: String,
  val externalId: String,
  val name: String,
  val number: Int,
  val projectId: String,
  val state: String,
  val vcsData: RdWorkspaceVcsData,
  val ideType: IdeType
)
