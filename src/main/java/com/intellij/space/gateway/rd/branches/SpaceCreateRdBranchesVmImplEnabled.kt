/*
 * Answers true exactly when a project repository is supplied; the lifetime argument plays no part
 * in the result.
 */
package com.intellij.space.gateway.rd.branches

import com.intellij.space.gateway.rd.repository.SpaceProjectRepository
import libraries.coroutines.extra.Lifetimed

internal object SpaceCreateRdBranchesVmImplEnabled : (Lifetimed, SpaceProjectRepository?) -> Boolean {
  override fun invoke(lt: Lifetimed, repo: SpaceProjectRepository?): Boolean {
    return repo != null
  }
}
