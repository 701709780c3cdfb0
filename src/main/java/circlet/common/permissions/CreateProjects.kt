package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Global right to create new projects.
 */
object CreateProjects : RightImpl(
    RightType.Global, UniqueRightCode("Project.Create"),
    description = "Create projects",
    group = RightGroup.Project
), GlobalRight
