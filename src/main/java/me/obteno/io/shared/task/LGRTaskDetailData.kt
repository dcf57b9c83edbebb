/*
 * Holds one LGR task row read by Gson from upper-case JSON keys, on top of the shared TaskData
 * view flags. Its overridden filter properties turn the raw string fields into TaskFilterType
 * codes: state decides complete or not, reportWriteType decides the staff or workplace target, and
 * the period is fixed to due today.
 */
package me.obteno.io.shared.task

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import util2.isBeforeNow

import me.obteno.domain.ext.me.obteno.io.shared.filter.TaskFilterType

open class LGRTaskDetailData : TaskData(), Serializable {

    @SerializedName("CLIENT_ID")
    var clientId: String? = null

    @SerializedName("WORKPLACE_ID")
    var workplaceId: String? = null

    @SerializedName("LGRG_ID")
    var lgrgId: String? = null

    @SerializedName("COMPLETE_LGR_REPORT_ID")
    var completeLgrReportId: String? = null

    @SerializedName("TMPL_COLOR")
    var tmplColor: String? = null

    @SerializedName("TMPL_ICON")
    var tmplIcon: String? = null

    @SerializedName("TMPL_ID")
    var tmplId: String? = null

    @SerializedName("TMPL_TITLE")
    var tmplTitle: String? = null

    @SerializedName("WORKPLACE_CODE")
    var workplaceCode: String? = null

    @SerializedName("WORKPLACE_NAME")
    var workplaceName: String? = null

    /**
     * When reading, Gson also accepts the camel-case key placeToSubmit; when writing, it uses
     * PLACE_TO_SUBMIT.
     */
    @SerializedName(value = "PLACE_TO_SUBMIT", alternate = ["placeToSubmit"])
    var placeToSubmit: String? = null

    @SerializedName("REPORT_WRITE_TYPE")
    var reportWriteType: String? = null

    @SerializedName("TASK_DATE")
    var taskDate: String? = null

    @SerializedName("TMPL_CONTENTS")
    var tmplContents: String? = null

    @SerializedName("STATE")
    var state: String? = null

    /**
     * Only the exact code "1" of TaskDoneStatus.COMPLETE counts, so a null or any other state
     * reads as not complete.
     */
    override val isComplete: Boolean get() = TaskDoneStatus.COMPLETE.value == state

    /**
     * A memo can be added only while the task is not complete, so a null state still allows it.
     */
    fun isPutMemo(): Boolean = !isComplete

    /**
     * A null taskDate gives false here, because the safe call yields null and null == true is
     * false.
     */
    fun isEndDeadLine(): Boolean {
        return taskDate?.isBeforeNow() == true;
    }

    fun copy(): LGRTaskDetailData {
        return LGRTaskDetailData().apply {
            clientId = this@LGRTaskDetailData.clientId
            lgrgId = this@LGRTaskDetailData.lgrgId
            tmplId = this@LGRTaskDetailData.tmplId
            tmplTitle = this@LGRTaskDetailData.tmplTitle
            tmplColor = this@LGRTaskDetailData.tmplColor
            tmplContents = this@LGRTaskDetailData.tmplContents
            tmplIcon = this@LGRTaskDetailData.tmplIcon
            reportWriteType = this@LGRTaskDetailData.reportWriteType
            taskDate = this@LGRTaskDetailData.taskDate
            workplaceId = this@LGRTaskDetailData.workplaceId
            workplaceName = this@LGRTaskDetailData.workplaceName
            workplaceCode = this@LGRTaskDetailData.workplaceCode
            state = this@LGRTaskDetailData.state
            memo = this@LGRTaskDetailData.memo
        }
    }

    /**
     * Always true for LGR rows, replacing the false default of TaskData.
     */
    override val isEndToday: Boolean get() {
        return true
    }

    override val assignTarget: Int get() {
        // Only ALL_USER ("10") maps to STAFF; ALL_WORKPLACE, SPECIFIC_WORKPLACE and a null
        // reportWriteType all map to WORKPLACE.
        return if (reportWriteType == ReportWriteType.ALL_USER.value)
            TaskFilterType.STAFF.value else TaskFilterType.WORKPLACE.value
    }

    override val completeStatus: Int get() {
        // Uses the same "1" test as isComplete, so the filter status and isComplete always agree.
        return if (state == TaskDoneStatus.COMPLETE.value)
            TaskFilterType.COMPLETE.value else TaskFilterType.NOT_COMPLETE.value
    }

    override val period: Int get() {
        return TaskFilterType.DUE_TODAY.value
    }
}
