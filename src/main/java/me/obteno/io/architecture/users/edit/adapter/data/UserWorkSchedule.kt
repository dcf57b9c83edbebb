/*
 * Serializable holder of a mutable schedule list and display flags.
 */
package me.obteno.io.architecture.users.edit.adapter.data

import me.obteno.io.shared.schedule.BasicWorkSchedule
import java.io.Serializable

data class UserWorkSchedule(var scheduleDataList: MutableList<BasicWorkSchedule>, var isShowEditButton: Boolean = false) : Serializable {
    /**
     * This flag is declared in the class body, so equals, hashCode, toString and copy leave it
     * out, and copy resets it to false.
     */
    var isAddUserMode: Boolean = false

    companion object {
        private const val serialVersionUID = -7124638L
    }
}
