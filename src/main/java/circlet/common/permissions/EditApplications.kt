/*
 * Defines the global right to update applications, including ViewApplicationSecrets; it is typed
 * as ApplicationRight rather than GlobalRight.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditApplications : RightImpl(
    RightType.Global, UniqueRightCode("Applications.Edit"), "Update applications",
    group = RightGroup.Application,
    includedRights = listOf(ViewApplicationSecrets),
    projectFeature = null
), ApplicationRight
