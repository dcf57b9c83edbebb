package me.obteno.io.shared.task

import java.io.Serializable

import me.obteno.domain.ext.me.obteno.io.shared.filter.TaskFilterType

import org.joda.time.DateTime

/**
 * These are base defaults: complete, not ending today, assigned to staff, due today; subclasses
 * override them from their own state.
 */
open class TaskData : Serializable {

    companion object {
        /**
         * Changing this value makes previously serialized instances fail to deserialize.
         */
        private const val serialVersionUID = -8846174142992063812L
    }

    var currentDate: DateTime? = null
    var isFirst = false
    /**
     * Every item starts out visible, before any filter is applied.
     */
    var isFiltered = true
    var isFolded = false
    open fun isComplete(): Boolean = true
    var isLast = false
    open fun isEndToday(): Boolean = false
    var isToday = false
    var memo: String? = null
    open var type: TaskType = TaskType.LGR
    var today: DateTime? = null

    open fun getAssignTarget(): Int = TaskFilterType.STAFF.value

    open fun getCompleteStatus(): Int = TaskFilterType.COMPLETE.value

    open fun getPeriod(): Int = TaskFilterType.DUE_TODAY.value
}
