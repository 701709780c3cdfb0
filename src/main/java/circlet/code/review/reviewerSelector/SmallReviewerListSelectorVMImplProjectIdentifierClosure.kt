/*
 * Wraps the id of a project reference as a project identifier by id, for calls that take an
 * identifier.
 */
package circlet.code.review.reviewerSelector

import circlet.client.api.PR_Project
import circlet.client.api.ProjectIdentifier
import circlet.platform.api.Ref

internal object SmallReviewerListSelectorVMImplProjectIdentifierClosure : (Ref<PR_Project>) -> ProjectIdentifier.Id {
    override fun invoke(project: Ref<PR_Project>): ProjectIdentifier.Id = ProjectIdentifier.Id(project.id)
}
