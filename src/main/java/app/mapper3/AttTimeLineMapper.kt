package app.mapper3

import app.attendance.trace2.AttendanceTimeLine
import me.obteno.data.network.model.attendance.UserStateResponse

/**
 * Each field of the server's timeline entry keeps its meaning under the app's name.
 */
fun UserStateResponse.AttTimeLine.toAttTimeLine(): AttendanceTimeLine {
    return AttendanceTimeLine(
        inoutType = this.INOUT_TYPE,
        awayType = this.AWAY_TYPE,
        awayMemo = this.AWAY_MEMO,

        attendanceTime = this.ATTENDANCE_TIME,
        quittingTime = this.QUITTING_TIME,

        awayStartTime = this.AWAY_START_TIME,
        awayEndTime = this.AWAY_END_TIME
    )
}
