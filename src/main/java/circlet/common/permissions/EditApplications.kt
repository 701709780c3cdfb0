package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Declared as RightType.Global but typed as ApplicationRight; it also grants
 * ViewApplicationSecrets.
 */
object EditApplications : RightImpl<ApplicationRight>(
    RightType.Global, UniqueRightCode("Applications.Edit"), "Update applications",
    groupUiName = RightGroup.Application,
    includedRights = listOf(ViewApplicationSecrets),
    requiredFeature = null
), ApplicationRight
