/*
 * Maps a user's task category from the network into PSIDTaskData, converting each task into a
 * TaskPSID that carries only its type and state.
 */
package app.mapper3

import me.obteno.data.network.model.task.RestUserCategoryTaskInfo
import me.obteno.data.network.model.task.UserTaskResponse
import me.obteno.io.shared.task.PSIDTaskData
import me.obteno.io.shared.task.TaskPSID

fun RestUserCategoryTaskInfo.toPsidTaskData(): PSIDTaskData {
    // A null task list stays null instead of becoming empty.
    return PSIDTaskData(
        categoryId = this.categoryId,
        categoryName = this.categoryName,
        taskList = this.taskList?.map { task ->
            task.toTaskPsid()
        }?.toCollection(arrayListOf())
    )
}

fun UserTaskResponse.TaskPSID.toTaskPsid(): TaskPSID = TaskPSID().also { task ->
    task.taskType = this.taskType
    task.state = this.state
}
