/*
 * Serializable project record combining a string id, a ProjectKey and a name.
 */
package com.intellij.space.gateway.client.data

import kotlinx.serialization.Serializable

@Serializable
data class PR_Project(
    val id: String,
    val key: ProjectKey,
    val name: String
)
