/*
 * Serializable first and last name pair; neither has a default, so decoding requires both.
 */
package com.intellij.space.gateway.client.data

import kotlinx.serialization.Serializable

@Serializable
data class ProfileName(
    val firstName: String,
    val lastName: String
)
