package circlet.code.review

import circlet.automation.JobExecutionListVM
import circlet.client.api.MergeSelectOptions
import circlet.code.api.SafeMerge
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.IVMBase
import runtime.reactive.LoadingProperty

/**
 * The progress of a safe merge: loading while it starts, null when there is none.
 */
interface SafeMergeVM : IVMBase {
    /**
     * Null means there is no safe merge. That is not the same as loading, which LoadingProperty
     * keeps apart.
     */
    val safeMergeInfo: LoadingProperty<SafeMergeInfo?>

    /**
     * The merge dialog prefilled with the options the safe merge runs with.
     */
    suspend fun createMergeOperationVM(lifetime: Lifetime, mergeOptions: MergeSelectOptions): MergeOperationVM

    /**
     * One state of a safe merge with the checks of its merge commit: the job executions and the
     * external commit statuses, each null when the safe merge has none.
     */
    interface SafeMergeInfo : Lifetimed {
        /**
         * Fixed per state. A new state of the safe merge comes as a new SafeMergeInfo.
         */
        val safeMerge: SafeMerge
        val jobExecutions: JobExecutionListVM?
        val commitStatuses: CommitStatusVM?
    }
}
