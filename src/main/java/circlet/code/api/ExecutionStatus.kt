package circlet.code.api

/**
 * The state of an external check of a commit.
 */
enum class ExecutionStatus {
    PENDING,
    RUNNING,
    SUCCEEDED,
    FAILED,
    /**
     * isFailed counts TERMINATED as failed, just like FAILED.
     */
    TERMINATED
}

/**
 * A check that failed or was stopped.
 */
fun ExecutionStatus.isFailed(): Boolean = this == ExecutionStatus.FAILED || this == ExecutionStatus.TERMINATED
