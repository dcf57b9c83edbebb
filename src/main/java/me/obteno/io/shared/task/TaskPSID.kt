/*
 * One PSID task row, whose state and taskType Gson reads from camel-case keys. Both completion and
 * memo permission depend on state being "1": a complete task reports COMPLETE and blocks memos,
 * while any other state, including null, reports NOT_COMPLETE and allows them. The assign target
 * is always staff and the period is always due today.
 */
package me.obteno.io.shared.task

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.domain.ext.me.obteno.io.shared.filter.TaskFilterType

class TaskPSID : TaskData(), Serializable {
    /**
     * These two have no SerializedName, so Gson matches them by their field names.
     */
    var msg: String? = null
    var categoryId: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("taskType")
    var taskType: String? = null

    companion object {
        private const val serialVersionUID = -680573153L
    }

    override val isComplete: Boolean get() {
        return state == TaskDoneStatus.COMPLETE.value
    }

    override val isEndToday: Boolean get() = true

    fun isPutMemo(): Boolean = state != TaskDoneStatus.COMPLETE.value

    override val assignTarget: Int get() {
        return TaskFilterType.STAFF.value
    }

    override val completeStatus: Int get() {
        return if (state == TaskDoneStatus.COMPLETE.value) {
            TaskFilterType.COMPLETE.value
        } else TaskFilterType.NOT_COMPLETE.value
    }

    override val period: Int get() {
        return TaskFilterType.DUE_TODAY.value
    }
}
