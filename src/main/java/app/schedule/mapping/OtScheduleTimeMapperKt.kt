/*
 * Turns a UserStateResponse OtScheduleTime into the shared type, carrying start and end unchanged.
 */
package app.schedule.mapping

import me.obteno.data.network.model.attendance.UserStateResponse
import me.obteno.io.shared.schedule.OtScheduleTime

fun UserStateResponse.OtScheduleTime.toOtScheduleTime(): OtScheduleTime = OtScheduleTime(
    start = start,
    end = end
)
