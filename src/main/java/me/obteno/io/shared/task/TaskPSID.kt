package me.obteno.io.shared.task

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.domain.ext.me.obteno.io.shared.filter.TaskFilterType

class TaskPSID : TaskData(), Serializable {
    var msg: String? = null
    var categoryId: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("taskType")
    var taskType: String? = null

    companion object {
        private const val serialVersionUID = -680573153L
    }

    override fun isComplete(): Boolean {
        return state == TaskDoneStatus.COMPLETE.value
    }

    override fun isEndToday(): Boolean = true

    /**
     * Same rule as !isComplete(): a memo can be attached only while the task is not complete.
     */
    fun isPutMemo(): Boolean = state != TaskDoneStatus.COMPLETE.value

    /**
     * PSID items are always assigned to staff, whatever their state.
     */
    override fun getAssignTarget(): Int {
        return TaskFilterType.STAFF.value
    }

    override fun getCompleteStatus(): Int {
        return if (state == TaskDoneStatus.COMPLETE.value) {
            TaskFilterType.COMPLETE.value
        } else TaskFilterType.NOT_COMPLETE.value
    }

    override fun getPeriod(): Int {
        return TaskFilterType.DUE_TODAY.value
    }
}
