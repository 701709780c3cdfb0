/*
 * A commit with its repository name and project ref. The ref is read through the registry and
 * written as its selector.
 */
package circlet.code.api

import circlet.client.api.GitCommitInfo
import circlet.client.api.PR_Project
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class GitCommitWithProject(val project: Ref<PR_Project>, val repository: String, val commit: GitCommitInfo)
