package app.todo

import me.obteno.core.common.enums.TodoTaskUIStatus
import me.obteno.domain.enums.TodoTaskStatusType

fun TodoTaskUIStatus.toTodoTaskStatusType(): TodoTaskStatusType {
    return when (this) {
        TodoTaskUIStatus.COMPLETE -> {
            TodoTaskStatusType.COMPLETE
        }

        TodoTaskUIStatus.INCOMPLETE -> {
            TodoTaskStatusType.INCOMPLETE
        }

        TodoTaskUIStatus.WAIT -> {
            TodoTaskStatusType.WAIT
        }
    }
}
