package circlet.code.repositories.compare

import circlet.client.api.GitMergedFile
import circlet.code.api.DiscussionCounter
import circlet.code.api.normalizeFilePath
import circlet.code.review.MergePreview
import circlet.code.review.ReviewChangesReadingVM
import circlet.code.review.changes.buildFilesTreeModel
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.property.map
import runtime.ui.TreeNode

/**
 * The tree of the files a merge changes: which one is selected and which highlighted, which the
 * user has read, and the discussions on each ([discussionCounters] by normalized path, null when
 * not known).
 */
class CompareBranchesChangesTreeVM(
    override val lifetime: Lifetime,
    val selectedChange: MutableProperty<GitMergedFile?>,
    val highlightedChange: MutableProperty<GitMergedFile?>,
    mergePreview: MergePreview,
    val readingModel: ReviewChangesReadingVM<GitMergedFile>,
    val discussionCounters: Property<Map<String, DiscussionCounter>?>
) : Lifetimed {

    /**
     * Built once, at construction, from the files the preview then holds.
     */
    val tree: TreeNode<GitMergedFile> = buildFilesTreeModel(mergePreview.modifiedFiles.data)

    fun isRead(file: GitMergedFile): Property<Boolean> = readingModel.isRead(file)

    /**
     * Counters are keyed by normalized path, so the raw name is normalized first. The result is
     * null both while counters are unknown and when the file has none.
     */
    fun discussionCounter(file: GitMergedFile): Property<DiscussionCounter?> =
        map(discussionCounters) { it?.get(normalizeFilePath(file.name)) }

    /**
     * Opens [file]; a file opened counts as read unless the user has marked it otherwise.
     */
    fun select(file: GitMergedFile) {
        selectedChange.value = file
        readingModel.markAsAutoRead(file)
    }
}
