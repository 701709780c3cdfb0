/*
 * Declares the project right for viewing Vault connections.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Fourth argument repeats the title; includedRights lists ViewProject.
 */
object ViewVaultConnection : RightImpl(
        RightType.Project,
        UniqueRightCode("Project.VaultConnection.View"),
        "View Vault connections",
        "View Vault connections",
        RightGroup.VaultConnection,
        includedRights = listOf(ViewProject)
), ProjectRight
