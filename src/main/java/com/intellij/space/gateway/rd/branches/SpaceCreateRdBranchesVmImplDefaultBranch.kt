/*
 * Yields the repository's default branch, or null when there is no repository; the lifetime
 * argument goes unused.
 */
package com.intellij.space.gateway.rd.branches

import circlet.client.api.BranchInfo
import libraries.coroutines.extra.Lifetimed

internal val defaultBranch: suspend (Lifetimed, repo: SpaceCreateRdBranchesVmImpl.RepositoryWithDefaultBranch?) -> BranchInfo? = { _, repository ->
  repository?.defaultBranch
}
