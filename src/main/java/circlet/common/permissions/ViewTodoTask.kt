package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewTodoTask : RightImpl(
        RightType.Global,
        UniqueRightCode("Todo.Task.View"),
        "View todo",
        null,
        TodoRights
), GlobalRight
