package circlet.code.review.reviewerSelector

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.Ref

/**
 * A suggested reviewer offered before anyone adds them: for the place [requiredSlot] of the quality
 * gate, or as an optional reviewer when null.
 */
data class PrefilledSlot(val suggestedReviewer: Ref<TD_MemberProfile>, val requiredSlot: SmallReviewerListSelectorControl? = null)
