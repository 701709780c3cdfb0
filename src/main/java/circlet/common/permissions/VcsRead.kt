package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Project right to clone and browse the project's repositories.
 */
object VcsRead : RightImpl(
    RightType.Project, UniqueRightCode("Project.Repositories.Read"),
    description = "Read repositories",
    group = RightGroup.Repositories,
    includedRights = listOf(ViewProject)
), ProjectRight
