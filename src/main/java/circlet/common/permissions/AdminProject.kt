package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Project right to change and delete the project itself.
 */
object AdminProject : RightImpl(
    RightType.Project, UniqueRightCode("Project.Admin"),
    description = "Administer project",
    group = RightGroup.Project,
    includedRights = listOf(ViewProject)
), ProjectRight
