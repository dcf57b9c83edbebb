/*
 * Describes one check-in timeline entry from its INOUT_TYPE code: "1" check-in, "2" check-out, "3"
 * away start, "4" away end or move. The same code picks both the localized label and which
 * timestamp is shown, so an unknown code gives null for both. The caller sets visibleLine.
 */
package me.obteno.io.architecture.widget.zallalin

import app.datetime.DateTimeUtils
import app.resources2.StringIds
import me.obteno.core.config.client.ClientConfig
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE_CHECK_IN
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.data.G.AWAY
import me.obteno.io.cps.R

class CheckInTimelineWidget (
    val item: TEMP_WORKPLACE_CHECK_IN
) : Widget() {
    var visibleLine = true

    val inoutType : String? get() = when (item.INOUT_TYPE) {
        "1" -> IOApp.getLocalizedContext().getString (R.string.CHECK_IN)
        "2" -> IOApp.getLocalizedContext().getString (R.string.CHECK_OUT)
        "3" -> IOApp.getLocalizedContext().getString (R.string.AWAY_START)
        "4" -> {
            // Code "4" is split by AWAY_TYPE: a name match with AWAY.MOVE shows the move label,
            // and anything else shows away end.
            if (AWAY.MOVE.equalsName(item.AWAY_TYPE)) {
                IOApp.getLocalizedContext().getString (R.string.AWAY_MOVE)
            } else {
                IOApp.getLocalizedContext().getString (R.string.AWAY_END)
            }
        }
        else -> null
    }

    val reason get() = item.TEMP_WORKPLACE_REASON

    val visibleReason get() = ClientConfig.isReasonEnabled()

    /**
     * Each code reads its own field, so "2" reads QUITTING_TIME. These branches must stay aligned
     * with inoutType.
     */
    val time get() = when (item.INOUT_TYPE) {
        "1" -> DateTimeUtils.convertDateString(item.ATTENDANCE_TIME, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.TIME_OF_DAY)
        "2" -> DateTimeUtils.convertDateString(item.QUITTING_TIME, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.TIME_OF_DAY)
        "3" -> DateTimeUtils.convertDateString(item.AWAY_START_TIME, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.TIME_OF_DAY)
        "4" -> DateTimeUtils.convertDateString(item.AWAY_END_TIME, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.TIME_OF_DAY)
        else -> null
    }
}
