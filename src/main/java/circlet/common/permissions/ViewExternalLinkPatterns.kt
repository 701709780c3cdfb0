/*
 * Declares a global right to view external entity link patterns, placed in AttachmentsGroup and
 * applying to children.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewExternalLinkPatterns : RightImpl(
    RightType.Global, UniqueRightCode("Unfurl.ExternalLinkPatterns.View"),
    description = "View external entity link patterns",
    group = AttachmentsGroup,
    appliesToChildren = true,
    projectFeature = null
), GlobalRight
