/*
 * Carries one attendance timeline entry as seven optional text fields. Equals and hashCode come
 * from the data class over all seven fields, and toString prints the shorter label AttTimeLine.
 */
package app.attendance.trace2

data class AttendanceTimeLine(
    val inoutType: String?,
    val awayType: String?,
    val awayMemo: String?,
    val attendanceTime: String?,
    val quittingTime: String?,
    val awayStartTime: String?,
    val awayEndTime: String?
){

    override fun toString(): String =
        "AttTimeLine(inoutType=$inoutType, awayType=$awayType, awayMemo=$awayMemo, " +
                "attendanceTime=$attendanceTime, quittingTime=$quittingTime, " +
                "awayStartTime=$awayStartTime, awayEndTime=$awayEndTime)"
}
