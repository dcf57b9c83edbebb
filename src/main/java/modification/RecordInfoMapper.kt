/*
 * Maps a trace record info to the display RecordInfo. It formats the time, copies workplace
 * details, and converts the away type into its sealed UI form.
 */
package modification

import app.attendance.trace2.AttendanceTraceRecordInfo
import app.util.format
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AwayType
import me.obteno.io.shared.workplace.ZallaLin

/**
 * Throws IOCommonException when the time or the workplace name is missing, and a null workplace
 * fails the same way. A null workplace code or away type stays null.
 */
fun AttendanceTraceRecordInfo.toRecordInfo(): RecordInfo {
    return RecordInfo(
            date = time?.let {
                it.format(DateTimePrintFormat.yyyyMMddEEEHHmm)
            } ?: throw IOCommonException(message = "time is null"),
            isZallaLin = this.workplace is ZallaLin,
            workplaceName = this.workplace?.workplaceName ?: throw IOCommonException(message = "workplace?.workplaceName"),
            workplaceCode = this.workplace?.workplaceCode,
            awayTypeInfo = this.awayType?.let { awayType ->
                when (awayType) {
                    AwayType.REST -> AwayTypeInfo.Rest
                    AwayType.MEAL -> AwayTypeInfo.Meal
                    // A missing Etc reason becomes an empty string, so the Etc value built here
                    // never has a null reason.
                    AwayType.ETC -> AwayTypeInfo.Etc(this.awayEtcReason ?: "")
                }
            }
    )
}
