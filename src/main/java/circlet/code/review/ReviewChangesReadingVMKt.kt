/*
 * Builds review change identifiers from two kinds of git change, normalizing the file path and
 * treating a missing blob as a deleted file.
 */
package circlet.code.review

import circlet.client.api.GitCommitChangeInRepository
import circlet.client.api.GitMergedFile
import circlet.client.api.getVisiblePath
import circlet.code.api.ReviewChangeIdentifier
import circlet.code.api.normalizeFilePath

fun GitMergedFile.toReviewChangeId(repositoryName: String): ReviewChangeIdentifier {
    return ReviewChangeIdentifier(
        repositoryName,
        normalizeFilePath(this.name),
        this.sourceId,
        this.sourceId == null
    )
}

fun GitCommitChangeInRepository.toReviewChangeId(): ReviewChangeIdentifier {
    val change = this

    // The path comes from getVisiblePath and the blob from the new side, so a change without a new
    // side is marked deleted.
    return ReviewChangeIdentifier(
        change.repository,
        normalizeFilePath(change.change.getVisiblePath()),
        change.change.new?.blob,
        change.change.new?.blob == null
    )
}
