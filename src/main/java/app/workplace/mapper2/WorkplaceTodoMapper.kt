package app.workplace.mapper2

import app.attendance2.WorkplaceTodoTaskModel
import app.attendance2.WorkplaceTodoTaskModel.CategoryInfoModel
import app.attendance2.WorkplaceTodoTaskModel.ScheduleInfoModel
import app.attendance2.WorkplaceTodoTaskModel.WorkInfoModel
import app.attendance2.WorkplaceTodoTaskModel.WorkplaceInfoModel
import me.obteno.data.network.model.workplace.WorkplaceTodoTasksResponse
import me.obteno.data.network.model.workplace.WorkplaceTodoTasksResponse.AllowedScheduleInfoResponse
import me.obteno.data.network.model.workplace.WorkplaceTodoTasksResponse.CategoryInfo
import me.obteno.data.network.model.workplace.WorkplaceTodoTasksResponse.WorkInfo
import me.obteno.data.network.model.workplace.WorkplaceTodoTasksResponse.WorkplaceInfo

/**
 * Missing strings become empty and a missing status becomes 0, so callers never see null here;
 * workplaceInfo stays null when absent.
 */
fun WorkplaceTodoTasksResponse.UserTaskItem.toTodoTask() = WorkplaceTodoTaskModel(
    reportId = this.reportId ?: "",
    workInfo = this.workInfo.toWorkInfo(),
    workplaceInfo = this.workplaceInfo?.toWorkplaceInfo(),
    downloadURL = this.downloadURL ?: "",
    previewURL = this.previewURL ?: "",
    status = this.status ?: 0
)

/**
 * Absent date, dOW or displayString map to empty strings.
 */
private fun AllowedScheduleInfoResponse.toScheduleInfo() = ScheduleInfoModel(
    date = this.date ?: "",
    dOW = this.dOW ?: "",
    displayString = this.displayString ?: ""
)

/**
 * Receiver is nullable so a missing workInfo still yields a model with empty strings; endDate,
 * endTime and description keep null instead.
 */
private fun WorkInfo?.toWorkInfo() =
    WorkInfoModel(
        id = this?.id ?: "",
        categoryInfo = this?.categoryInfo?.toCategoryInfo(),
        name = this?.name ?: "",
        memo = this?.memo ?: "",
        iconColor = this?.iconColor ?: "",
        color = this?.color ?: "",
        imageUrl = this?.imageUrl ?: "",
        startDate = this?.startDate ?: "",
        endDate = this?.endDate,
        icon = this?.icon ?: "",
        endTime = this?.endTime,
        description = this?.description,
        startTime = this?.startTime ?: "",
        status = this?.status ?: "",
        type = this?.type ?: "",
        allowedScheduleInfo = this?.allowedScheduleInfo?.toScheduleInfo(),
        workType = this?.workType ?: ""
    )

/**
 * Fields are passed as they are, with no null defaults, unlike the sibling mappers.
 */
private fun CategoryInfo.toCategoryInfo() = CategoryInfoModel(
    id = this.id,
    name = this.name
)

/**
 * A missing id or name becomes an empty string.
 */
private fun WorkplaceInfo.toWorkplaceInfo() = WorkplaceInfoModel(
    id = this.id ?: "",
    name = this.name ?: ""
)
