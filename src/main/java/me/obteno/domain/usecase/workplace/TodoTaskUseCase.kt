package me.obteno.domain.usecase.workplace

import app.attendance2.WorkplaceTodoTaskModel
import javax.inject.Inject
import me.obteno.domain.enums.TodoTaskStatusType

/** One page of a workplace's to-do tasks with the total and whether it is the last page. */
data class PagedTodoTaskContent(
    val content: List<WorkplaceTodoTaskModel>,
    val totalCount: Int,
    val last: Boolean
)

/**
 * The to-do tasks of a workplace's to-do page (TodoTaskPagingSource): as the staff member sees
 * them (isAsCreator, the page's read-only mode) or as a leader does, narrowed to the ones waiting
 * for the leader's check or the ones the leader assigned. Written from its callers, being declared
 * nowhere.
 */
class TodoTaskUseCase @Inject constructor(
    private val getStaffTodoTasks: GetStaffTodoTasks,
    private val getLeaderTodoTasks: GetLeaderTodoTasks,
) {
    suspend fun fetchTodoTasks(
        page: Int,
        workplaceId: String,
        date: String,
        todoTaskStatusType: TodoTaskStatusType?,
        isAsCreator: Boolean,
        needMyCheck: Boolean,
        assignedByMe: Boolean,
    ): PagedTodoTaskContent = if (isAsCreator) {
        getStaffTodoTasks.fetchStaffTodoTasks(page, workplaceId, todoTaskStatusType, "")
    } else {
        getLeaderTodoTasks(page, workplaceId, date, todoTaskStatusType, needMyCheck, assignedByMe)
    }
}
