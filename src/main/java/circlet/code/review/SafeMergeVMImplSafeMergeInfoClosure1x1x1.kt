/*
 * A plain holder of one safe merge state: it keeps the safe merge, its lifetime, the commit
 * statuses and the job executions it is given, and computes nothing.
 */
package circlet.code.review

import circlet.automation.JobExecutionListVM
import circlet.code.api.SafeMerge
import libraries.coroutines.extra.Lifetime

class SafeMergeVMImplSafeMergeInfoClosure1x1x1(
    @Suppress("unused") private val outer: SafeMergeVMImpl,
    override val safeMerge: SafeMerge,
    override val lifetime: Lifetime,
    override val commitStatuses: CommitStatusVM?,
    override val jobExecutions: JobExecutionListVM?
) : SafeMergeVM.SafeMergeInfo
