/*
 * Builds the bold-highlighted total-usage line for a leave history, using totalCnt for the count.
 */
package app.approval

import android.graphics.Typeface
import app.text.AppUtils
import me.obteno.io.IOApp
import app.resources2.StringIds
import me.obteno.io.cps.R

data class ApprovalLeaveHistory(
    private val totalCnt: Float,
    val LAST_YEAR_LEAVE_USAGES: List<*>,
) {

    val totalCountText: CharSequence
        get() {
            // The formatted count is used both as the format argument and as the span target, so
            // the bold style lands on the number in the localized sentence.
            val usageCntText = AppUtils.formatNumberString(totalCnt.toString())
            val text = IOApp.getAppContext().getString(R.string.leaveHistoryTotalCount, usageCntText)
            return AppUtils.getStyleSpannableString(text, usageCntText, Typeface.BOLD)
        }
}
