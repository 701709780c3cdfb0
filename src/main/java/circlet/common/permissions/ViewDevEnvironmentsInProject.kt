/*
 * Declares a project right to view dev environments owned by other project members; its
 * descriptionContext states that users view their own environments without it.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewDevEnvironmentsInProject : RightImpl(
    type = RightType.Project,
    uniqueRightCode = UniqueRightCode("Rd.Workspaces.View"),
    description = "View dev environments of all project members",
    descriptionContext = "Allows to view dev environments that the user doesn't own (users can always view their own environments)",
    group = RightGroup.DevEnvironments,
    projectFeature = ProjectFeature.DEV_ENVIRONMENTS
), ProjectRight
