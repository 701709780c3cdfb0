package circlet.automation

/**
 * How far the evaluation of a commit's automation script has got.
 */
sealed class CommitEvaluationStatus {
    /**
     * The evaluation has finished successfully; as an object, every use is the same instance.
     */
    object Succeeded : CommitEvaluationStatus()
}
