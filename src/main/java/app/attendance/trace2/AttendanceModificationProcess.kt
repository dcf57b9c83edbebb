/*
 * Records who handled an attendance modification request, the record that resulted, an optional
 * reason and when it happened. AttendanceModificationRequest holds one as its process field, so
 * this equality feeds into that class's equals and hashCode.
 */
package app.attendance.trace2

import me.obteno.io.shared.user.User
import org.joda.time.DateTime

data class AttendanceModificationProcess(
    val user: User,
    val processedRecord: AttendanceTraceRecordInfo?,
    val reason: String?,
    val time: DateTime
) {

    override fun toString(): String {
        // Logs under the label AttendanceTraceModificationRequestProcess, not under the class
        // name.
        return "AttendanceTraceModificationRequestProcess(user=$user, processedRecord=$processedRecord, reason=$reason, time=$time)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttendanceModificationProcess) return false

        if (user != other.user) return false
        if (processedRecord != other.processedRecord) return false
        if (reason != other.reason) return false
        if (time != other.time) return false

        return true
    }

    /**
     * Mixes the same four fields that equals compares, so equal objects always hash equally.
     */
    override fun hashCode(): Int {
        var result: Int
        result = user.hashCode()
        result = 31 * result + (processedRecord?.hashCode() ?: 0)
        result = 31 * result + (reason?.hashCode() ?: 0)
        result = 31 * result + time.hashCode()
        return result
    }
}
