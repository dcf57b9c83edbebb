/*
 * Task entry extending TaskData that Gson fills from camelCase or upper snake-case keys, and that
 * derives filter values and deadline flags from tdWorkInfo.endDt and statusType. assignTarget,
 * completeStatus and period map the task to TaskFilterType values. isEndToday and isEndDeadLine
 * parse endDt through the util2 extensions and feed period, isTaskMustBeDone, isUndoTask,
 * isPutMemo and isComplete. isReTodoTask takes precedence in period and isPutMemo.
 */
package me.obteno.io.shared.todo

import util2.isBeforeNow
import util2.parseDateTime

import app.datetime.DateTimeUtils.isToday

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.domain.ext.me.obteno.io.shared.filter.TaskFilterType
import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace

/**
 * 업무 정보
 */
open class TodoTask : TaskData(), Serializable {
    @SerializedName("commentCnt")
    @JvmField var commentCnt: Int = 0 // COMMENT_CNT

    /**
     * Gson reads either key name but writes only the value name.
     */
    @SerializedName(value = "confirmType", alternate = ["CONFIRM_TYPE"])
    @JvmField var confirmType: ConfirmType? = null

    @SerializedName(value = "confirmDt")
    @JvmField var confirmDt: String? = null

    @SerializedName(value = "taskId", alternate = ["TASK_ID"])
    @JvmField var taskId: String? = null

    @SerializedName(value = "tdWorkInfo", alternate = ["TD_WORK_INFO"])
    @JvmField var tdWorkInfo: TodoWork? = null

    /**
     * Here the primary name is the upper snake-case key, so output uses WORKPLACE_INFO while
     * camelCase is still accepted on read.
     */
    @SerializedName(value = "WORKPLACE_INFO", alternate = ["workplaceInfo"])
    @JvmField var workplaceInfo: Workplace? = null

    @SerializedName(value = "WORKPLACE_WRITER_TYPE", alternate = ["workplaceWriterType"])
    @JvmField var workplaceWriterType: String? = null // WORKPLACE_WRITER_TYPE

    @SerializedName(value = "statusType", alternate = ["STATUS_TYPE"])
    @JvmField var statusType: StatusType? = null // STATUS_TYPE

    @SerializedName(value = "confirmUserInfo", alternate = ["confirmer"])
    @JvmField var confirmUserInfo: User? = null

    @SerializedName("reRequiredInfo")
    @JvmField var reRequiredInfo: TodoReRequired? = null

    /**
     * 업무 필터 대상 (게시글)
     *
     * @return 담당 대상이 직원이면 STAFF, 아니면 WORKPLACE
     */
    override val assignTarget: Int
        get() {
            // STAFF requires tdWorkInfo, a non-null targetType and isUserType; any missing piece
            // gives WORKPLACE.
            val type = if (tdWorkInfo != null && tdWorkInfo!!.targetType != null && tdWorkInfo!!.targetType!!.isUserType) {
                TaskFilterType.STAFF
            } else TaskFilterType.WORKPLACE
            return type.value
        }

    /**
     * 업무 처리 여부 (게시글)
     *
     * @return 업무 종결 == 업무 처리 (COMPLETE 또는 NOT_COMPLETE)
     */
    override val completeStatus: Int
        get() = if (statusType === StatusType.COMPLETE) TaskFilterType.COMPLETE.value else TaskFilterType.NOT_COMPLETE.value

    /**
     * 업무 기간 여부 (게시글)
     *
     * @return 재요청 업무는 DUE_TODAY, 오늘 마감이면 DUE_TODAY 또는 PERIOD_OUT_OF_TIME, 그 외 AFTER_TODAY
     */
    override val period: Int
        get() = if (isReTodoTask) {
            // A re-requested task reports DUE_TODAY whatever its endDt.
            TaskFilterType.DUE_TODAY.value
        } else when {
            isEndToday -> when {
                // Due today and already past gives PERIOD_OUT_OF_TIME, and due later today gives
                // DUE_TODAY. Every other case, including a missing endDt or an end on another day,
                // gives AFTER_TODAY.
                isEndDeadLine -> TaskFilterType.PERIOD_OUT_OF_TIME.value
                else          -> TaskFilterType.DUE_TODAY.value
            }
            else       -> TaskFilterType.AFTER_TODAY.value
        }

    /**
     * Marks the task as re-requested; when true, period reports DUE_TODAY and isPutMemo depends
     * only on statusType.
     */
    var isReTodoTask: Boolean = false

    val isEndDeadLine: Boolean
        get() {
            val endDt = tdWorkInfo?.endDt
            endDt?.let {
                // A missing endDt gives false; otherwise the result is whatever isBeforeNow
                // reports for the string.
                return endDt.isBeforeNow()
            }
            return false
        }

    override val isEndToday: Boolean
        get() {
            val endDt = tdWorkInfo?.endDt
            endDt?.let {
                // An endDt that parseDateTime cannot read yields null, so the property falls
                // through to false.
                val endDate = endDt.parseDateTime()
                endDate?.let {
                    return isToday(endDate)
                }
            }
            return false
        }

    /**
     * 오늘 마감 또는 마감시한 지남 여부
     */
    val isTaskMustBeDone: Boolean
        get() {
            // A null tdWorkInfo gives false; otherwise true when endDt is today or already past.
            tdWorkInfo?.let {
                return isEndToday || isEndDeadLine
            }

            return false
        }

    /**
     * 수행해야 하는 업무 여부
     */
    val isUndoTask: Boolean
        get() {
            // When isToday is set, a task due today that is not COMPLETE is undone. Otherwise the
            // task must be past its end and exactly INCOMPLETE.
            return if (isToday) {
                isEndToday && statusType !== StatusType.COMPLETE
            } else {
                isEndDeadLine && statusType === StatusType.INCOMPLETE
            }
        }

    /**
     * 메모 표기 여부
     */
    fun isPutMemo(isToday: Boolean): Boolean {
        // For re-requested tasks the memo shows while the status is not COMPLETE, regardless of
        // dates.
        if (isReTodoTask) {
            return statusType !== StatusType.COMPLETE
        }

        // Same rule as isUndoTask, but driven by the parameter instead of the isToday property.
        return if (isToday) {
            isEndToday && statusType !== StatusType.COMPLETE
        } else {
            isEndDeadLine && statusType === StatusType.INCOMPLETE
        }
    }

    /**
     * A COMPLETE task counts only when it ends today or has passed its end; a COMPLETE task due on
     * a later day gives false.
     */
    override val isComplete: Boolean
        get() = (isEndDeadLine || isEndToday) && statusType === StatusType.COMPLETE

    companion object {
        private const val serialVersionUID = -58L
    }
}
