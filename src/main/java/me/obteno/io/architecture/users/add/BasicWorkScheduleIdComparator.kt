/*
 * Orders BasicWorkSchedule entries in ascending order of the weekday id that toWeekDay gives for
 * each one.
 */
package me.obteno.io.architecture.users.add

import app.schedule3.toWeekDay
import me.obteno.io.shared.schedule.BasicWorkSchedule

class BasicWorkScheduleIdComparator : Comparator<BasicWorkSchedule> {

    //升序
    override fun compare(o1: BasicWorkSchedule?, o2: BasicWorkSchedule?) :Int {
        // A null argument throws here because of !!.
        return compareValues(o1!!.toWeekDay().id,o2!!.toWeekDay().id).toInt()

    }

}
