/*
 * Picks the merge status out of a merge preview, passing a null status through unchanged.
 */
package circlet.code.review

import circlet.client.api.GitMergeStatus

internal object MergeRequestMergeButtonVMImplMergeStatusClosure : (MergePreview) -> GitMergeStatus? {
    override fun invoke(preview: MergePreview): GitMergeStatus? = preview.mergeStatus
}
