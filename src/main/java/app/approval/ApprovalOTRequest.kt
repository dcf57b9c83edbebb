/*
 * Derives the display values of an overtime approval from the wrapped legacy record. The init
 * block fills the attached user schedule's description at construction, and only when that
 * schedule exists. The getters read the record each time they are called.
 */
package app.approval

import app.datetime.DateTimeUtils
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.fillScheduleDescription
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.cps.R

data class ApprovalOTRequest(
    val approvalData: ApprovalLegacy,
) {
    init {
        approvalData.USER_SCHEDULE?.let {
            it.fillScheduleDescription(IOApp.getAppContext())
        }
    }

    val otRange: String
        get() {
            // Both times are parsed with the hour-minute-second pattern and printed with the
            // time-of-day printer, then joined with "~" and no spaces.
            val startTime = DateTimeUtils.parseDate(approvalData.OTW_START_TIME, DateTimeUtils.HOUR_MINUTE_SECOND)
            val endTime =
                DateTimeUtils.parseDate(approvalData.OTW_END_TIME, DateTimeUtils.HOUR_MINUTE_SECOND)

            return DateTimeUtils.TIME_OF_DAY.print(startTime) + "~" + DateTimeUtils.TIME_OF_DAY.print(
                endTime
            )
        }

    val place: String?
        get() = approvalData.Place.let {
            // A null, empty or whitespace-only Place is replaced by the default place string;
            // otherwise the raw value is returned.
            if (it.isNullOrBlank()) IOApp.getAppContext().getString(R.string.defaultPlace)
            else approvalData.Place
        }

    val reason: String?
        get() = approvalData.REQUEST_REASON
}
