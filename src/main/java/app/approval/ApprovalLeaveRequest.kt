/*
 * Wraps one leave schedule in an approval and derives its display text and colours. Construction
 * mutates the passed ScheduleData by filling its description. This needs the application context
 * to be available at that point. APRV_PROGRESS equal to "CANCEL" switches the usage text and
 * progress colour to their cancelled styles.
 */
package app.approval

import app.datetime.DateTimeUtils
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.fillScheduleDescription
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.cps.R

data class ApprovalLeaveRequest(
    val scheduleData: ScheduleData,
    private val APRV_PROGRESS: String,
    val isLast: Boolean,
) {
    init {
        // This mutates the caller's ScheduleData in place, so other holders of the same object see
        // the filled description.
        scheduleData.fillScheduleDescription(IOApp.getAppContext())
    }

    val dateText: String?
        get() {
            // Reformats the ISO date string into the dotted-with-weekday pattern.
            return DateTimeUtils.convertDateString(
                scheduleData.SCH_DATE,
                DateTimeUtils.ISO_DATE,
                DateTimeUtils.DOT_DATE_WEEKDAY
            )
        }

    val isHalfLeave: Boolean
        get() = scheduleData.SCH_IS_HALF_LEAVE == "1"
                || scheduleData.SCH_IS_HALF_LEAVE == "2"

    val halfLeaveLabel: String?
        get() {
            val isHalfLeave = scheduleData.SCH_IS_HALF_LEAVE
            return when (isHalfLeave) {
                "1" -> {
                    IOApp.getAppContext().getString(R.string.firstHalfLeave)
                }

                "2" -> {
                    IOApp.getAppContext().getString(R.string.secondHalfLeave)
                }

                "3" -> {
                    IOApp.getAppContext().getString(R.string.firstHalfLeave)
                }

                else -> null
            }
        }

    fun getUsageText(): CharSequence {
        // The suffix is appended after formatting, so only usageUnit is the number part that the
        // non-cancelled branch colours.
        val usageUnit = AppUtils.formatNumberString(scheduleData.USAGE_UNIT.toString())
        val fullUsageText = "$usageUnit${IOApp.getAppContext().getString(R.string.usageUnitSuffix)}"

        // A cancelled request colours the whole string with themeColor26, while an active one
        // colours only the number with themeColor01.
        if (APRV_PROGRESS == "CANCEL") {
            return AppUtils.styleByColor(
                fullUsageText,
                fullUsageText,
                IOApp.themeColor26
            )
        }

        return AppUtils.styleByColor(
            fullUsageText,
            usageUnit,
            IOApp.themeColor01
        )
    }

    /**
     * Returns a colour resource id rather than a resolved colour, so callers must resolve it
     * against a context or theme.
     */
    val progressColor: Int
        get() {
            if (APRV_PROGRESS == "CANCEL") {
                return R.color.canceledProgress
            }

            return R.color.activeProgress
        }
}
