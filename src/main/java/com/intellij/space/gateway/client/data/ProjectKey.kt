/*
 * Serializable one-field value holder; the key is required when decoding.
 */
package com.intellij.space.gateway.client.data

import kotlinx.serialization.Serializable

@Serializable
data class ProjectKey(
  val key: String
)
