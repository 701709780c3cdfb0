package circlet.code.review

import circlet.client.api.GitMergeStatus
import circlet.client.api.GitMergedFile
import circlet.client.api.ProjectKey
import runtime.batch.Batch

/**
 * What merging the source branch of a merge request into its target would give: the files it
 * changes, whether it merges cleanly ([mergeStatus], null while unknown) and whether the target
 * branch merges through a safe merge ([isSafeMerge], null while unknown). The branch refs are the
 * revisions the preview was made from.
 */
class MergePreview(
    val projectKey: ProjectKey,
    val repositoryName: String,
    val sourceBranchRef: String,
    val targetBranchRef: String,
    val modifiedFiles: Batch<GitMergedFile>,
    val mergeStatus: GitMergeStatus?,
    val isSafeMerge: Boolean?
)
