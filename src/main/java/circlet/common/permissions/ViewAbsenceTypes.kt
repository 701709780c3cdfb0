package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Global right to see the absence types of the organization.
 */
object ViewAbsenceTypes : RightImpl(
    RightType.Global, UniqueRightCode("Absences.ViewTypes"),
    description = "View absence types",
    group = RightGroup.AbsenceTypes
), GlobalRight
