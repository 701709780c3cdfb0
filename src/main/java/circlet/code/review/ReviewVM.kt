package circlet.code.review

import circlet.client.api.PR_ProjectComplete
import circlet.code.api.CodeReviewRecord
import circlet.permissions.PermissionsVm
import circlet.platform.api.Ref
import runtime.reactive.LoadingProperty

/**
 * An opened review: the project it belongs to, the review's record and the rights of the user.
 */
interface ReviewVM<TReview : CodeReviewRecord> {
    /**
     * Loads on its own, apart from the review record that reviewRef points to.
     */
    val projectComplete: LoadingProperty<PR_ProjectComplete>
    val reviewRef: Ref<TReview>
    val permissions: PermissionsVm
}
