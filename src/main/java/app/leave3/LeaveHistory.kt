/*
 * Wraps a LEAVE_USAGE record and derives display values from it on every read: a prefixed hire
 * date, the formatted total usage days and the user's name.
 */
package app.leave3

import app.datetime.DateTimeUtils
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.leave.LEAVE_USAGE
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.cps.R

data class LeaveHistory(
    val item: LEAVE_USAGE,
) {
    /**
     * 입사일 문구와 변환된 입사일, 입사일 정보가 없으면 null
     */
    val hireDateText: String?
        get() {
            if (item.USER_INFO != null && item.USER_INFO!!.HIRE_DATE != null) {
                // The hire date is converted from the ISO_DATE pattern to the DOT_DATE pattern and
                // placed after the localized prefix with a single space.
                return IOApp.getAppContext().getString(R.string.hire_date_prefix) + " " + DateTimeUtils.convertDateString(
                    item.USER_INFO!!.HIRE_DATE,
                    DateTimeUtils.ISO_DATE,
                    DateTimeUtils.DOT_DATE)
            }
            return null
        }
    val userInfo: UserLegacy?
        get() = item.USER_INFO

    val totalUsageDaysText: String?
        get() {
            return AppUtils.formatFloatGrouped(item.TOTAL_USAGE_DAYS)
        }

    val userName: String?
        get() = item.USER_INFO?.Name
}
