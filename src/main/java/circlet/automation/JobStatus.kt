package circlet.automation

/**
 * The state of a job that has no execution: MISSING once the evaluation says it will get none,
 * UNKNOWN before that.
 */
enum class JobStatus {
    /**
     * Final: the evaluation has ruled out an execution for this job.
     */
    MISSING,
    /**
     * Can still become an execution or MISSING as evaluation goes on.
     */
    UNKNOWN
}
