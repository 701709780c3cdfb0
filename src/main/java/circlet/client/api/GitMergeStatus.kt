/*
 * How a merge ended, as GitMergeResult and GitMergeResultHttp report it.
 */
package circlet.client.api

enum class GitMergeStatus {
    SuccessfulFastForward,
    Success,
    Conflict
}
