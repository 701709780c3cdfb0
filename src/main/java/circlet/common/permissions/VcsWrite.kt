package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Project right to push to the project's repositories; includes reading them.
 */
object VcsWrite : RightImpl(
    RightType.Project, UniqueRightCode("Project.Repositories.Write"),
    description = "Write to repositories",
    group = RightGroup.Repositories,
    includedRights = listOf(VcsRead)
), ProjectRight
