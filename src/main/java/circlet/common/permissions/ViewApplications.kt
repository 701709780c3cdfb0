/*
 * Declares the global right for viewing applications, with no project feature, as an
 * ApplicationRight.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewApplications : RightImpl(RightType.Global, UniqueRightCode("Applications.View"), "View applications", group = RightGroup.Application, projectFeature = null), ApplicationRight
