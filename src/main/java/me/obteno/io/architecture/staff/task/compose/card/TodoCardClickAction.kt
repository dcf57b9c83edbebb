package me.obteno.io.architecture.staff.task.compose.card

import me.obteno.io.architecture.util.Analysis
import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.todo.StatusType
import me.obteno.io.shared.todo.TodoTask

/**
 * Todo card click: reports the todo event for the task kind and status, then forwards the click.
 */
internal class TodoCardClickAction(
    private val data: TodoTask,
    private val onClick: (TaskData) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val subAction = if (data.isReTodoTask) {
            // COMPLETE and WAIT map directly, and every other status falls to Incomp, so a redo
            // task in any other status reports Redo_Incomp.
            when (data.statusType) {
                StatusType.COMPLETE -> Analysis.StaffTask.SubAction.Redo_Comp
                StatusType.WAIT -> Analysis.StaffTask.SubAction.Redo_Wait
                else -> Analysis.StaffTask.SubAction.Redo_Incomp
            }
        } else {
            when (data.statusType) {
                StatusType.COMPLETE -> Analysis.StaffTask.SubAction.Today_Comp
                StatusType.WAIT -> Analysis.StaffTask.SubAction.Today_Wait
                else -> Analysis.StaffTask.SubAction.Today_Incomp
            }
        }
        Analysis.StaffTaskTracker.track(Analysis.StaffTask.Action.Todo, subAction)
        onClick(data)
    }
}
