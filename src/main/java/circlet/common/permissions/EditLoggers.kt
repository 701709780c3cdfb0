/*
 * Defines the global right to manage logging levels, with no included rights and no project
 * feature.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditLoggers : RightImpl(
    RightType.Global, UniqueRightCode("Loggers.Edit"), "Manage logging level",
    group = RightGroup.Loggers,
    touchesParentPd = true,
    projectFeature = null
), GlobalRight
