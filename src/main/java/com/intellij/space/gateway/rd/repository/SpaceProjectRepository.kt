/*
 * Pairs a repository name with its project; toString shows only the name.
 */
package com.intellij.space.gateway.rd.repository

import circlet.client.api.PR_Project
import circlet.platform.api.Ref

internal data class SpaceProjectRepository(val project: Ref<PR_Project>, val name: String) {
  override fun toString(): String {
    return name
  }
}
