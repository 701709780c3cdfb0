/*
 * Declares the global organization right to view bounced email addresses, applying to children.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewBouncedEmailData : RightImpl(
    RightType.Global, UniqueRightCode("Organization.ViewBouncedEmailData"), "View bounced email addresses",
    group = RightGroup.Organization, appliesToChildren = true, projectFeature = null
), GlobalRight
