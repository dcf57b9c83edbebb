/*
 * Wraps one C2E task read from JSON and derives the filter buckets that TaskData exposes: who the
 * task is assigned to, whether it is done, and its due period. Completion compares the raw state
 * string with the TaskDoneStatus.COMPLETE code. Deadline checks parse the deadline string, so
 * survey results depend on deadlineDt, while other types depend mostly on state alone.
 */
package me.obteno.io.shared.task

import util2.isBeforeNow
import util2.parseDateTime

import app.util.isToday

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.domain.ext.me.obteno.io.shared.filter.TaskFilterType

/** C2E 조회 */
data class C2ETaskData(
        @SerializedName("C2E_ID")
        val c2eId: String? = null,
        @SerializedName("C2E_TYPE")
        val c2eType: String? = null,
        @SerializedName("TITLE")
        val title: String? = null,
        @SerializedName("STATE")
        val state: String? = null,
        @SerializedName("SEND_DT")
        val sendDt: String? = null,
        @SerializedName("DEADLINE_DT")
        val deadlineDt: String? = null,
        @SerializedName("NOW_DT")
        val nowDt: String? = null,

        @SerializedName("C2E_CATEGORY_NAME")
        val c2eCategoryName : String? = null
): TaskData(), Serializable {

        /**
         * Every C2E task is filed under the staff target.
         */
        override val assignTarget: Int
                get() = TaskFilterType.STAFF.value

        /**
         * Any state other than the complete code, null included, yields NOT_COMPLETE.
         */
        override val completeStatus: Int
                get() = if (state == TaskDoneStatus.COMPLETE.value) {
                        TaskFilterType.COMPLETE.value
                } else {
                        TaskFilterType.NOT_COMPLETE.value
                }

        /**
         * Only surveys are split by deadline; every other type falls in DUE_TODAY.
         */
        override val period: Int
                get() = if (c2eType == C2ETaskType.SURVEY.value) {
                        if (isEndToday) {
                                TaskFilterType.DUE_TODAY.value
                        } else {
                                TaskFilterType.AFTER_TODAY.value
                        }
                } else {
                        TaskFilterType.DUE_TODAY.value
                }

        fun isCompleteState(): Boolean = state == TaskDoneStatus.COMPLETE.value

        /**
         * A missing deadline counts as already passed.
         */
        fun isEndDeadLine(): Boolean= deadlineDt?.isBeforeNow() ?: true

        /**
         * 마감일 데이터가 오늘인지 여부
         */
        override val isEndToday: Boolean get() {
                // A null deadline or a null parse result means not today.
                deadlineDt?.parseDateTime()?.let {
                        return it.isToday
                } ?: run {
                        return false
                }
        }

        override val isComplete: Boolean get() {
                // When isToday is false, every task counts as complete; today, a survey also needs
                // its deadline to be today.
                return if (isToday) {
                        when (c2eType) {
                                C2ETaskType.SURVEY.value -> isEndToday && state == TaskDoneStatus.COMPLETE.value
                                C2ETaskType.NOTIFICATION.value -> state == TaskDoneStatus.COMPLETE.value
                                else -> false
                        }
                } else {
                        true
                }
        }

        /**
         * Surveys with postpone need a deadline today that has not passed; surveys without
         * postpone need a passed or missing deadline. Every type needs an incomplete state.
         */
        fun isPutMemo(canHavePostpone: Boolean): Boolean = if (c2eType == C2ETaskType.SURVEY.value) {
                if (canHavePostpone) {
                        isEndToday && !isEndDeadLine() && state != TaskDoneStatus.COMPLETE.value
                } else {
                        isEndDeadLine() && state != TaskDoneStatus.COMPLETE.value
                }
        } else {
                state != TaskDoneStatus.COMPLETE.value
        }

        companion object {
                private const val serialVersionUID = -7243259L
        }
}
