/*
 * Serializable wrapper holding one string id; equality compares only that id.
 */
package com.intellij.space.gateway.client.data

import kotlinx.serialization.Serializable

@Serializable
data class IdeType(
    val id: String
)
