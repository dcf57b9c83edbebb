package app.schedule.stats

import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User

/** A person's row of the rostering grid's people statistics: the person's schedules by type. */
class ScheduleStatisticUser(val user: User) {
    val typeSchedules: HashMap<ScheduleStatisticType, MutableList<ScheduleData>> = hashMapOf()
}
