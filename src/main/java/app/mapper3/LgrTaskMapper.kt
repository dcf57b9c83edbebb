/*
 * Turns task, group and template responses from the network layer into shared report models. A
 * group's task info maps each nested template task through toLgrTaskDetailData. The template
 * summary converts its submit-place text into the ReportPlaceToSubmit enum.
 */
package app.mapper3

import me.obteno.data.network.model.legoreport.LgrGroupInfoResponse
import me.obteno.data.network.model.legoreport.LgrTmplInfoResponse
import me.obteno.data.network.model.task.RestLgrGroupUserTaskInfo
import me.obteno.data.network.model.task.RestLgrTmplUserTaskInfo
import me.obteno.io.shared.legoreport.LegoReportGroup
import me.obteno.io.shared.legoreport.LegoReportTemplateData
import me.obteno.io.shared.legoreport.ReportPlaceToSubmit
import me.obteno.io.shared.task.LGRTaskData
import me.obteno.io.shared.task.LGRTaskDetailData

fun RestLgrGroupUserTaskInfo.toLgrTaskData(): LGRTaskData {
    // A null taskList stays null rather than becoming an empty list; otherwise each task is mapped
    // in order and collected into a mutable ArrayList.
    return LGRTaskData(
        lgrgName = this.lgrgName,
        lgrgIdx = this.lgrgIdx,
        taskList = this.taskList?.map { task ->
            task.toLgrTaskDetailData()
        }?.toCollection(arrayListOf())
    )
}

fun RestLgrTmplUserTaskInfo.toLgrTaskDetailData(): LGRTaskDetailData {
    // Fills a new no-arg LGRTaskDetailData by property assignment inside also and returns that
    // same instance.
    return LGRTaskDetailData().also { data ->
        data.clientId = clientId
        data.lgrgId = lgrgId
        data.tmplId = tmplId
        data.tmplTitle = tmplTitle
        data.tmplColor = tmplColor
        data.tmplContents = tmplContents
        data.tmplIcon = tmplIcon
        data.reportWriteType = reportWriteType
        data.taskDate = taskDate
        data.workplaceId = workplaceId
        data.workplaceName = workplaceName
        data.workplaceCode = workplaceCode
        data.state = state
        data.placeToSubmit = placeToSubmit
        data.completeLgrReportId = completeLgrReportId
    }
}

fun LgrGroupInfoResponse.Menu.toLegoReportGroup(): LegoReportGroup {
    return LegoReportGroup(
        lgrgId = lgrgId,
        lgrgName = lgrgName,
        lgrgIdx = lgrgIdx,
        isDisable = isDisable,
        isDelete = isDelete,
        isFavorites = isFavorites,
        favoritesIdx = favoritesIdx,
        isNewContents = isNewContents
    )
}

fun LgrTmplInfoResponse.Simple.toLegoReportTemplateData(): LegoReportTemplateData {
    // A null placeToSubmit maps to null; any non-null text must exactly match a
    // ReportPlaceToSubmit constant name, since valueOf throws IllegalArgumentException otherwise.
    return LegoReportTemplateData(
        tmplId = tmplId,
        tmplTitle = tmplTitle,
        tmplColor = tmplColor,
        tmplIcon = tmplIcon,
        placeToSubmit = placeToSubmit?.let { submit ->
            ReportPlaceToSubmit.valueOf(submit)
        }
    )
}
