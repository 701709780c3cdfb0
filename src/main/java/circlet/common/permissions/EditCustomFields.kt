/*
 * Defines the global right to manage custom fields, with no included rights and no project
 * feature.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditCustomFields : RightImpl(
    RightType.Global, UniqueRightCode("CustomFields.Edit"), "Manage custom fields",
    group = RightGroup.GlobalCustomFields,
    touchesParentPd = true,
    projectFeature = null
), GlobalRight
