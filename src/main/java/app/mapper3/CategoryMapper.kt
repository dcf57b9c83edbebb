/*
 * Converts to-do network models into shared category, task and work objects. A task maps its
 * nested work, the work maps its nested category, and the task's workplace goes through
 * toWorkplaceFromInfoDefault. Enum fields are parsed by name with valueOf: a null string stays
 * null, but an unknown name throws IllegalArgumentException.
 */
package app.mapper3

import me.obteno.data.network.model.todo.TdCategoryDto
import me.obteno.data.network.model.todo.TdWorkDto
import me.obteno.data.network.model.todo.TdWorkUserTaskDto
import me.obteno.io.shared.common.category.Category
import me.obteno.io.shared.todo.ConfirmType
import me.obteno.io.shared.todo.ProgressType
import me.obteno.io.shared.todo.StatusType
import me.obteno.io.shared.todo.TargetType
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.shared.todo.TodoWork

fun TdCategoryDto.Info.toCategory(): Category = Category().apply {
    categoryId = this@toCategory.categoryId
    categoryName = this@toCategory.categoryName

    // A null source index stays null. If toInt() throws, the index falls back to 0 instead of
    // failing the whole mapping.
    categoryIdx = try {
        this@toCategory.categoryIdx?.toInt()
    } catch (e: Exception) {
        0
    }
}


fun TdWorkUserTaskDto.Info.toTodoTask(): TodoTask = TodoTask().apply {
    taskId = this@toTodoTask.taskId
    tdWorkInfo = this@toTodoTask.tdWorkInfo?.toTodoWork()
    statusType = this@toTodoTask.statusType?.let { StatusType.valueOf(it) }
    confirmType = this@toTodoTask.confirmType?.let { ConfirmType.valueOf(it) }
    commentCnt = this@toTodoTask.commentCnt
    confirmDt = this@toTodoTask.confirmDt
    workplaceInfo = this@toTodoTask.workplaceInfo?.toWorkplaceFromInfoDefault()
}

fun TdWorkDto.Simple.toTodoWork(): TodoWork = TodoWork(
    tmplId = this@toTodoWork.tmplId,
    workId = this@toTodoWork.workId,
    progressType = this@toTodoWork.progressType?.let { ProgressType.valueOf(it) },
    isManaged = this@toTodoWork.isManaged,
    isSendPush = this@toTodoWork.isSendPush,
    isNeedConfirm = isNeedConfirm
).apply {
    categoryInfo = this@toTodoWork.categoryInfo?.toCategory()
    title = this@toTodoWork.title
    endDt = this@toTodoWork.endDt
    targetType = this@toTodoWork.targetType?.let { TargetType.valueOf(it) }
}
