package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Global right to read the secrets of applications (client secret, signing key, tokens).
 */
object ViewApplicationSecrets : RightImpl(
    RightType.Global, UniqueRightCode("Applications.ViewSecrets"),
    description = "View application secrets",
    group = RightGroup.Application,
    includedRights = listOf(ViewApplications)
), ApplicationRight
