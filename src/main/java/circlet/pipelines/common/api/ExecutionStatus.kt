package circlet.pipelines.common.api

/**
 * The state of an execution (job, step or script evaluation). FINISHED is the successful end;
 * FAILED and TERMINATED are the other ends, the latter for an execution someone stopped.
 */
enum class ExecutionStatus {
    SCHEDULED,
    PENDING,
    READY_TO_START,
    RUNNING,
    FINISHING,
    RESTARTING,
    /**
     * FINISHED, FAILED and TERMINATED are the end states that isFinished tests by name. Any new
     * end state must also be added there.
     */
    FINISHED,
    FAILED,
    TERMINATED
}

/**
 * True once the execution has ended, whether it succeeded, failed or was stopped.
 */
fun ExecutionStatus.isFinished(): Boolean =
    this == ExecutionStatus.FINISHED || this == ExecutionStatus.FAILED || this == ExecutionStatus.TERMINATED
