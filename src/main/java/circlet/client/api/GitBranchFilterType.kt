package circlet.client.api

/**
 * How the patterns of a branch filter match branch names.
 */
enum class GitBranchFilterType {
    /**
     * Chooses how GitBranchFilter reads each pattern in branches.
     */
    RegEx,
    WildCard
}
