package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Who made a commit: a member, or a committer git knows only by name and email.
 */
@ApiSerializable
sealed class ReviewCommitAuthor {
    data class Profile(val profileId: String) : ReviewCommitAuthor()

    data class GitCommitter(val name: String, val email: String) : ReviewCommitAuthor()
}
