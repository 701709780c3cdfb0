package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Base project right; many project rights list it in includedRights.
 */
object ViewProject : RightImpl(
        RightType.Project,
        UniqueRightCode("Project.View"),
        "View project details",
        null,
        RightGroup.Project
), ProjectRight
