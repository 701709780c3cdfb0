package circlet.code.review.changes

import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.repositories.compare.CompareBranchesChangesTreeVM
import runtime.reactive.LoadingProperty
import runtime.reactive.ObservableMutableMap

/**
 * The files a review changes, as a tree, with the discussions on them.
 */
interface ReviewFilesVM<T> {
    val discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>
    /**
     * Loading while the changes load; the loaded tree may still be null.
     */
    val changesTreeModel: LoadingProperty<CompareBranchesChangesTreeVM?>
}
