/*
 * Serializable user profile with an id, a structured name and username.
 */
package com.intellij.space.gateway.client.data

import kotlinx.serialization.Serializable

@Serializable
data class UserProfile(
  val id: String,
  val name: ProfileName,
  val username: String,
)
