/*
 * Builds the ordered list of commit-status items for a merge request and marks which checks the
 * quality gate requires. Statuses come either as a reactive property or, through the secondary
 * constructor, from getCommitStatuses for one project, repository and commit. listItems recomputes
 * whenever that property changes: reported required checks first, then required checks that have
 * not reported, shown as pending, then all other checks.
 */
package circlet.code.review

import circlet.client.api.ProjectIdentifier
import circlet.code.api.ExecutionStatus
import circlet.code.api.ExternalCheckDTO
import circlet.code.api.ExternalCommitStatusId
import circlet.code.api.MergeRequestQualityGateSettings
import circlet.code.api.QualityGateExternalStatus
import circlet.code.api.fullId
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.Property
import runtime.reactive.derived

// Commit statuses of a merge request: checks required by the quality gate come first,
// including required ones that have not reported a status yet, followed by optional checks
internal class MergeRequestCommitStatusVM(
    override val lifetime: Lifetime,
    private val qualityGateSettings: MergeRequestQualityGateSettings?,
    commitStatuses: Property<List<ExternalCheckDTO>>
) : CommitStatusVM, Lifetimed {

    constructor(
        lifetime: Lifetime,
        client: KCircletClient,
        projectIdentifier: ProjectIdentifier,
        repository: String,
        commit: String,
        qualityGateSettings: MergeRequestQualityGateSettings?
    ) : this(
        lifetime,
        qualityGateSettings,
        getCommitStatuses(lifetime, client, projectIdentifier, repository, commit)
    )

    private val commitStatuses: Property<List<ExternalCheckDTO>> = commitStatuses
    /**
     * Collects external statuses from every rule and keeps the first one per fullId, so a check
     * named by two rules appears once; the map is null when there are no quality gate settings.
     */
    private val requiredChecks: Map<ExternalCommitStatusId, QualityGateExternalStatus>? =
        qualityGateSettings?.rules
            ?.flatMap { it.externalStatuses }
            ?.distinctBy { it.fullId() }
            ?.associateBy { it.fullId() }

    override val collapsedSections: Nothing? = null

    override val listItems: Property<List<CommitStatusListItem>?> = derived {
        // Until the statuses property has a value, the whole list stays null rather than empty.
        val commitStatuses = getLive(commitStatuses) ?: return@derived null

        val requiredStatusesIds = requiredChecks?.keys ?: emptySet()
        val requiredAndOptionalChecks = commitStatuses.partition { requiredStatusesIds.contains(it.fullId()) }
        val (requiredChecks, optionalChecks) = requiredAndOptionalChecks.let { res ->
            res.first.map { CommitStatusListItem(it, true) } to res.second.map { CommitStatusListItem(it, false) }
        }
        // Ids of required checks that did report; with rules requiring A and B and only A
        // reported, B is left for the pending entries below.
        val requiredCheckIds = requiredAndOptionalChecks.first.map { it.fullId() }.toSet()
        // Qualified with the class name because the local requiredChecks destructured above
        // shadows the map field.
        val requiredNotStartedChecks = this@MergeRequestCommitStatusVM.requiredChecks?.values?.filterNot { requiredCheckIds.contains(it.fullId()) } ?: emptyList()

        requiredChecks +
                requiredNotStartedChecks.map {
                    CommitStatusListItem(
                        ExternalCheckDTO("", "", ExecutionStatus.PENDING, "", it.serviceName, it.taskName ?: it.taskId, it.taskId, 0, null),
                        true
                    )
                } +
                optionalChecks
    }
}
