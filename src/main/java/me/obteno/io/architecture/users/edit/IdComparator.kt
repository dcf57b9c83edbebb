/*
 * Orders BasicWorkSchedule values in ascending order by the id of the week day each converts to.
 */
package me.obteno.io.architecture.users.edit

import app.schedule3.toWeekDay
import me.obteno.io.shared.schedule.BasicWorkSchedule

class IdComparator : Comparator<BasicWorkSchedule> {
    override fun compare(o1: BasicWorkSchedule, o2: BasicWorkSchedule) =
        compareValues(o1.toWeekDay().id, o2.toWeekDay().id)
}
