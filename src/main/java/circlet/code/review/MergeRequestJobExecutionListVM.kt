/*
 * Wraps another JobExecutionListVM, delegating everything except mode and executions, and reorders
 * its executions around the quality gate's required automation jobs. The derived list recomputes
 * when the delegate's executions or status change. Required executions are flagged and placed
 * first, required jobs with no execution get new items, and the remaining executions follow
 * unchanged.
 */
package circlet.code.review

import circlet.automation.CommitEvaluationStatus
import circlet.automation.JobExecutionListItem
import circlet.automation.JobExecutionListMode
import circlet.automation.JobExecutionListVM
import circlet.automation.JobStatus
import circlet.code.api.QualityGateAutomationJob
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.Property
import runtime.reactive.derived

// Job executions of a merge request: jobs required by the quality gate come first,
// including required jobs that have no execution for the commit, followed by optional ones
class MergeRequestJobExecutionListVM(
    override val lifetime: Lifetime,
    delegate: JobExecutionListVM,
    requiredAutomationJobs: Set<QualityGateAutomationJob>?
) : JobExecutionListVM by delegate, Lifetimed {

    override val mode: JobExecutionListMode = JobExecutionListMode.PLAIN
    override val executions: Property<List<JobExecutionListItem>?> = derived {
        val executions = getLive(delegate.executions) ?: return@derived null
        // A required job is reported as missing only once commit evaluation has succeeded; before
        // that its state is unknown.
        val hasInfoAboutOutdatedJobs = getLive(delegate.status) is CommitEvaluationStatus.Succeeded

        val requiredJobs = requiredAutomationJobs?.associateBy { it.id } ?: emptyMap()
        val requiredJobIds = requiredJobs.keys
        val actualJobIds = executions.map { it.jobId }.toSet()
        // With required jobs {a, b} and executions for {b, c}, only a is missed, so the list is b
        // flagged required, then a, then c.
        val missedJobIds = requiredJobIds - actualJobIds

        val requiredAndOptionalExecutions = executions.partition { requiredJobIds.contains(it.jobId) }
        val (requiredExecutions, optionalExecutions) = requiredAndOptionalExecutions.let { res ->
            res.first.map { it.copy(isRequired = true) } to res.second
        }

        requiredExecutions +
                missedJobIds.map {
                    // getValue cannot throw here because missed ids are taken from the keys of
                    // requiredJobs.
                    val requiredJob = requiredJobs.getValue(it)
                    JobExecutionListItem(
                        requiredJob.id,
                        requiredJob.name,
                        null,
                        true,
                        if (hasInfoAboutOutdatedJobs) JobStatus.MISSING else JobStatus.UNKNOWN
                    )
                } +
                optionalExecutions
    }
}
