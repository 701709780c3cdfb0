package circlet.common

import circlet.client.api.PR_Project
import circlet.platform.api.Ref

/**
 * The filters of a list view kept per project; all views without a project share one key.
 */
data class ProjectPersistenceKey(val project: Ref<PR_Project>?) : ListFiltersPersistenceKey {
    /**
     * A project with id "abc" gives "filters-abc"; a null project gives "filters-no-project".
     */
    override fun toString(): String = "filters-" + (project?.id ?: "no-project")
}
