/*
 * Wraps followCommitStatuses as a CommitStatusVM. Each list the subscription delivers becomes list
 * items that are all marked not required, and the items go into a private property that listItems
 * exposes read-only.
 */
package circlet.code.review

import circlet.client.api.PR_Project
import circlet.client.api.identifier
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.mutableProperty

/**
 * All commit statuses of [commit], none of them required, kept up to date while [lifetime] lasts.
 */
class CommitStatusVMImpl(
    override val lifetime: Lifetime,
    client: KCircletClient,
    project: Ref<PR_Project>,
    repository: String,
    commit: String
) : CommitStatusVM, Lifetimed {

    override val collapsedSections: MutableProperty<Set<String>>? = null

    /**
     * Starts as null and stays so until the first list arrives.
     */
    private val items = mutableProperty<List<CommitStatusListItem>?>(null)

    override val listItems: Property<List<CommitStatusListItem>?> = items

    init {
        // The subscription starts at construction and ends with lifetime.
        followCommitStatuses(lifetime, client, project.identifier, repository, commit) { statuses ->
            items.value = statuses.map { CommitStatusListItem(it, false) }
        }
    }
}
