/*
 * Serializable record of four strings; lacking defaults, each must be present when decoding.
 */
package com.intellij.space.gateway.client.data

import kotlinx.serialization.Serializable

@Serializable
data class RdGatewayConnectionInfo(
  val originalLink: String,
  val relayAuthData: String,
  val relayLink: String,
  val version: String,
)
