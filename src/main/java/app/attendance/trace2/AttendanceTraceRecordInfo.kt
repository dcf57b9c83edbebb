/*
 * Describes one attendance record state: time, workplace and away type, with an optional free-text
 * reason. AttendanceModificationRequest and AttendanceModificationProcess compare these through
 * the generated data-class equality.
 */
package app.attendance.trace2

import me.obteno.domain.ext.me.obteno.io.shared.attendance.AwayType
import me.obteno.io.shared.workplace.Workplace
import org.joda.time.DateTime

data class AttendanceTraceRecordInfo(
    val time: DateTime?,
    val workplace: Workplace?,
    val awayType: AwayType?,
    val awayEtcReason: String?
) {
    override fun toString(): String {
        return "AttendanceTraceModificationRecordInfo(time=$time, workplace=$workplace, awayType=$awayType, awayEtcReason=$awayEtcReason)"
    }
}
