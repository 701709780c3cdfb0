/*
 * Defines the global right to manage absence types; it lists ViewAbsenceTypes as an included right
 * and sets touchesParentPd.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditAbsenceTypes : RightImpl(
    RightType.Global, UniqueRightCode("Absences.EditTypes"), "Manage absence types",
    group = RightGroup.AbsenceTypes, touchesParentPd = true, includedRights = listOf(ViewAbsenceTypes),
    projectFeature = null
), GlobalRight
