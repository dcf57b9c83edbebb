/*
 * Carries the schedules and display flags handed to a work-schedule card; isAddUserMode is set
 * after construction, not through the constructor.
 */
package me.obteno.io.architecture.users.add.adapter.data

import java.io.Serializable

import me.obteno.io.shared.schedule.BasicWorkSchedule

data class UserWorkSchedule(
    var scheduleDataList: List<BasicWorkSchedule>,
    var isShowEditButton: Boolean = false
) : Serializable {
    companion object {
        private const val serialVersionUID = -7124638L
    }

    var isAddUserMode = false
}
