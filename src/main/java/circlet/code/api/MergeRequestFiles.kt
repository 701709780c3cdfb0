package circlet.code.api

import circlet.client.api.GitMergeStatus
import circlet.client.api.GitMergedFile
import circlet.platform.api.serialization.ApiSerializable
import runtime.batch.Batch

/**
 * The files a merge request changes, and how merging it would go (null while unknown).
 */
@ApiSerializable
data class MergeRequestFiles(val modifiedFiles: Batch<GitMergedFile>, val mergeStatus: GitMergeStatus?)
