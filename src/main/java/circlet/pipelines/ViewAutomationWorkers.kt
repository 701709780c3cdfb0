package circlet.pipelines

import circlet.common.permissions.GlobalRight
import circlet.common.permissions.RightGroup
import circlet.common.permissions.RightImpl
import circlet.common.permissions.RightType
import circlet.platform.api.permissions.UniqueRightCode

/**
 * Global right to see the self-hosted workers and what they ran.
 */
object ViewAutomationWorkers : RightImpl(
    RightType.Global, UniqueRightCode("Automation.Workers.View"),
    description = "View automation workers",
    group = RightGroup.Automation
), GlobalRight
