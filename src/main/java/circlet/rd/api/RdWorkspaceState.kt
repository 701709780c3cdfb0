package circlet.rd.api

/**
 * Where a workspace is in its life; travels as the constant name.
 */
enum class RdWorkspaceState {
    /**
     * Renaming a constant breaks the reading of values written under the old name.
     */
    Initializing,
    Activating,
    Active,
    Restarting,
    Unhealthy,
    Inactive,
    Hibernating,
    Hibernated,
    Deleting,
    Deleted,
    Failed,
    FailedToStart,
    Created
}
