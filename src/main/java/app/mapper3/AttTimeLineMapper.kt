package app.mapper3

import app.attendance.trace2.AttendanceTimeLine
import me.obteno.data.network.model.attendance.UserStateResponse

/**
 * attendanceTime maps to inTime and quittingTime to outTime; the other fields keep their names.
 */
fun UserStateResponse.AttTimeLine.toAttTimeLine(): AttendanceTimeLine {
    return AttendanceTimeLine(
        inoutType = this.inoutType,
        awayType = this.awayType,
        awayMemo = this.awayMemo,

        inTime = this.attendanceTime,
        outTime = this.quittingTime,

        awayStartTime = this.awayStartTime,
        awayEndTime = this.awayEndTime
    )
}
