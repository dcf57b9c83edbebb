/*
 * Base for every task row: it carries view-state flags and dates that the listing code sets, plus
 * filter properties that subclasses override. By default a row counts as complete, assigned to
 * staff and due today.
 */
package me.obteno.io.shared.task

import java.io.Serializable

import me.obteno.domain.ext.me.obteno.io.shared.filter.TaskFilterType

import org.joda.time.DateTime

open class TaskData : Serializable {

    companion object {
        private const val serialVersionUID = -8846174142992063812L
    }

    var currentDate: DateTime? = null
    var isFirst = false
    var isFiltered = true
    var isFolded = false
    /**
     * Defaults to true, so a subtype that does not override it is treated as done.
     */
    open val isComplete: Boolean get() = true
    var isLast = false
    open val isEndToday: Boolean get() = false
    var isToday = false
    var memo: String? = null
    open var type: TaskType = TaskType.LGR
    var today: DateTime? = null

    open val assignTarget: Int get() = TaskFilterType.STAFF.value

    open val completeStatus: Int get() = TaskFilterType.COMPLETE.value

    open val period: Int get() = TaskFilterType.DUE_TODAY.value
}
