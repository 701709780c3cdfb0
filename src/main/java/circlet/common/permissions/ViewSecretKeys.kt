/*
 * Declares the project right for viewing keys of project secrets, tied to ProjectFeature.SECRETS.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * includedRights lists ViewProject.
 */
object ViewSecretKeys : RightImpl(
        RightType.Project,
        UniqueRightCode("Project.Secrets.ViewKeys"),
        "View keys of project secrets",
        null,
        RightGroup.ProjectSecrets,
        includedRights = listOf(ViewProject),
        projectFeature = ProjectFeature.SECRETS
), ProjectRight
