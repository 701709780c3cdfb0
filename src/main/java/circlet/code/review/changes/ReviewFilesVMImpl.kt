/*
 * Sets up the file browser of a merge request review. The preview's modified files resolve an
 * initial selection, an asynchronous load produces the changes reading model, and that model feeds
 * the changes tree. The selection and highlight properties made here are the same instances the
 * tree receives, so both work on one state.
 */
package circlet.code.review.changes

import circlet.client.api.GitMergedFile
import circlet.client.api.PR_Project
import circlet.code.api.CodeReviewDetailedInfo
import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.api.normalizeFilePath
import circlet.code.repositories.compare.CompareBranchesChangesTreeVM
import circlet.code.review.MergePreview
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.LoadingProperty
import runtime.reactive.MutableProperty
import runtime.reactive.ObservableMutableMap
import runtime.reactive.mutableProperty
import runtime.ui.leafs

class ReviewFilesVMImpl(
    override val lifetime: Lifetime,
    private val client: KCircletClient,
    private val projectRef: Ref<PR_Project>,
    private val reviewInfo: CodeReviewDetailedInfo,
    private val mergePreview: MergePreview,
    file: String?,
    override val discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>,
) : ReviewFilesVM<GitMergedFile>, Lifetimed {

    /**
     * Leaves of the file tree built from the preview's modified files, used only to find the
     * initial selection.
     */
    private val sortedChanges = buildFilesTreeModel(mergePreview.modifiedFiles.data).leafs()

    // Preselect the change whose normalized path matches the requested file, if any
    val selectedChange: MutableProperty<GitMergedFile?> = mutableProperty(
        file?.let { selectedFile ->
            sortedChanges.firstOrNull { changedFile -> normalizeFilePath(changedFile.name) == normalizeFilePath(selectedFile) }
        }
    )

    /**
     * Starts empty whatever file was requested, and is kept separate from the selection.
     */
    val highlightedChange = mutableProperty<GitMergedFile?>(null)

    /**
     * Declared before changesTreeModel because Kotlin runs property initializers in order; placed
     * below it, this would still be null when the tree model reads it.
     */
    private val changesReadingModelAsync = mergeRequestChangesReadingModel(
        client, projectRef, reviewInfo.shortInfo, mergePreview
    )

    /**
     * Stays loading until the reading model arrives.
     */
    override val changesTreeModel: LoadingProperty<CompareBranchesChangesTreeVM?> = mergeRequestChangesTreeModel(
        changesReadingModelAsync,
        discussions,
        selectedChange,
        highlightedChange,
        mergePreview
    )
}
