package circlet.code.review

import runtime.reactive.MutableProperty
import runtime.reactive.Property

/**
 * The commit statuses external services reported for a commit; [listItems] is null until they are
 * known.
 */
interface CommitStatusVM {
    /**
     * The sections of the list the user folded; null when the list has no sections.
     */
    val collapsedSections: MutableProperty<Set<String>>?
    val listItems: Property<List<CommitStatusListItem>?>
}
