/*
 * Picks the safe-merge flag out of a merge preview, passing null through.
 */
package circlet.code.review

internal object MergeRequestMergeButtonVMImplIsSafeMergeClosure : (MergePreview) -> Boolean? {
    override fun invoke(preview: MergePreview): Boolean? = preview.isSafeMerge
}
