/*
 * Wraps one OTW_STATUS record and turns its fields into display strings for a leader status view.
 * Durations are formatted by DateTimeUtils.formatDuration, and start/end periods are parsed at
 * minute precision and printed as time ranges. The user label is built from a localized format
 * string. The record is only read, and each getter works from it independently, so call order does
 * not matter. Missing or empty values show as "-" in every getter except getUserLabel.
 */
package leader.status

import android.text.TextUtils
import app.datetime.DateTimeUtils
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.ot.OTW_STATUS
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.cps.R

data class LeaderMainStatus(
    private val item: OTW_STATUS
) {
    fun getStatus(): OTW_STATUS = item

    /**
     * The minute value goes to formatDuration with no null or zero check; only a null or empty
     * formatted result becomes "-".
     */
    fun getOtwTimeText(): String {
        return item.OTW_TIME_MINUTE.let { time ->
            val text = DateTimeUtils.formatDuration(time)
            // TextUtils.isEmpty is true for null as well as "", so the !! only runs on non-empty
            // text.
            if (!TextUtils.isEmpty(text)) text!! else "-"
        }
    }

    fun getOtwPeriodText(): String {
        item.let {
            // Both ends must be present; if either is missing the whole period shows as "-"
            // instead of a half range.
            if ( it.OTW_START_DT != null && it.OTW_END_DT != null) {
                val startDate = DateTimeUtils.parseDate(it.OTW_START_DT!!, DateTimeUtils.DATE_MINUTE)
                val endDate = DateTimeUtils.parseDate(it.OTW_END_DT!!, DateTimeUtils.DATE_MINUTE)
                // On the same day only the times are printed. When the end falls on a later day,
                // the end uses PAREN_MONTH_DAY_TIME so the day change is visible.
                return if (DateTimeUtils.isSameDay(startDate, endDate)) {
                    "${DateTimeUtils.TIME_OF_DAY.print(startDate)}~${DateTimeUtils.TIME_OF_DAY.print(endDate)}"
                } else {
                    "${DateTimeUtils.TIME_OF_DAY.print(startDate)}~${DateTimeUtils.PAREN_MONTH_DAY_TIME.print(endDate)}"
                }
            } else {
                return "-"
            }
        }
    }

    fun getUserInfo(): UserLegacy? = item.USER_INFO

    /**
     * When USER_INFO is null, a null name is passed into the format string rather than a fallback.
     */
    fun getUserLabel(): String =
        IOApp.getLocalizedContext().getString(R.string.leaderUserNameFormat, item.USER_INFO?.Name)

    fun getWorkTimeText(): String {
        // Zero or negative minutes give "-", unlike getOtwTimeText, which formats any value it
        // receives.
        return if (item.WORK_TIME_MINUTE != null && item.WORK_TIME_MINUTE!! > 0) {
            DateTimeUtils.formatDuration(item.WORK_TIME_MINUTE!!)
        } else "-"
    }

    /**
     * Same parsing and same-day rule as getOtwPeriodText, applied to the WORK_START_DT and
     * WORK_END_DT fields.
     */
    fun getWorkPeriodText(): String {
        item.let {
            if (it.WORK_START_DT != null && it.WORK_END_DT != null) {
                val startDate = DateTimeUtils.parseDate(it.WORK_START_DT!!, DateTimeUtils.DATE_MINUTE)
                val endDate = DateTimeUtils.parseDate(it.WORK_END_DT!!, DateTimeUtils.DATE_MINUTE)
                return if (DateTimeUtils.isSameDay(startDate, endDate)) {
                    "${DateTimeUtils.TIME_OF_DAY.print(startDate)}~${DateTimeUtils.TIME_OF_DAY.print(endDate)}"
                } else {
                    "${DateTimeUtils.TIME_OF_DAY.print(startDate)}~${DateTimeUtils.PAREN_MONTH_DAY_TIME.print(endDate)}"
                }
            } else {
                return "-"
            }
        }
    }
}
