package app.workplace.mapper2

import app.attendance2.WorkplaceTodoTaskModel
import app.attendance2.WorkplaceTodoTaskModel.Category
import app.attendance2.WorkplaceTodoTaskModel.Detail
import me.obteno.data.network.model.workplace.WorkplaceTodoTasksResponse
import me.obteno.data.network.model.workplace.WorkplaceTodoTasksResponse.CategoryInfo
import me.obteno.data.network.model.workplace.WorkplaceTodoTasksResponse.WorkInfo

/**
 * Missing strings become empty, so callers never see null here; the category stays null when
 * absent.
 */
fun WorkplaceTodoTasksResponse.UserTaskItem.toTodoTask() = WorkplaceTodoTaskModel(
    id = this.taskId ?: "",
    type = this.confirmType ?: "",
    status = this.statusType ?: "",
    detail = this.workInfo.toDetail(),
)

/**
 * Receiver is nullable so a missing workInfo still yields a detail with empty strings.
 */
private fun WorkInfo?.toDetail() = Detail(
    todoId = this?.workId ?: "",
    category = this?.categoryInfo?.toCategory(),
    remarks = this?.title ?: "",
    dueDate = this?.endDate ?: "",
)

/**
 * A missing id or name becomes an empty string.
 */
private fun CategoryInfo.toCategory() = Category(
    id = this.categoryId ?: "",
    name = this.categoryName ?: ""
)
