/*
 * Bundles a line range with its lines, an optional draft and discussion id, and observable
 * highlight and overlay-type properties.
 */
package circlet.code.review.discussions

import runtime.reactive.Property

/**
 * rangeLines keeps lines in insertion order and drops duplicates; discussionId defaults to null.
 */
data class DiscussionLineRange<TRange, TLine>(val range: TRange,
                                              val rangeLines: LinkedHashSet<TLine>,
                                              val draft: FileDiscussionDraftVM<TRange, TLine>?,
                                              val discussionId: String? = null,
                                              val isHighlighted: Property<Boolean>,
                                              val type: Property<CodeLineOverlayType>) where TRange : LineRangeBase<TLine>
