/*
 * Formats one maternity history entry: when it was registered, whether it was a creation or an
 * update, and the date ranges before and after the change. Every label is recomputed from the item
 * on read, and the profile callback only forwards the user it is given.
 */
package me.obteno.io.architecture.widget.maternity

import app.datetime.DateTimeUtils
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.maternity.MATERNITY_HISTORY
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.cps.R

class MaternityHistoryWidget(val item: MATERNITY_HISTORY) : Widget() {
    /**
     * Defaults to false and is never set here, so the code that builds the list must mark the
     * final entry.
     */
    var isLast: Boolean = false

    val dateLabel
        get() = DateTimeUtils.convertDateString(
            item.REG_DT,
            DateTimeUtils.ISO_DATE_TIME,
            DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
        ).toString()

    val typeLabel: String
        get() = if (item.HISTORY_TYPE == "CREATE") {
            IOApp.getLocalizedContext().getString(R.string.HISTORY_CREATE)
        } else {
            IOApp.getLocalizedContext().getString(R.string.HISTORY_UPDATE)
        }

    /**
     * Builds "start~end" from two ISO dates converted to the dotted format. The leading "" lets
     * the plus chain work whatever type the conversion returns.
     */
    val beforeDateLabel
        get() = ""+
        DateTimeUtils.convertDateString(
            item.BEFORE_START_DATE,
            DateTimeUtils.ISO_DATE,
            DateTimeUtils.DOT_DATE
        ) + "~"+DateTimeUtils.convertDateString(
            item.BEFORE_END_DATE,
            DateTimeUtils.ISO_DATE,
            DateTimeUtils.DOT_DATE
        )

    val afterDateLabel
        get() = ""+
        DateTimeUtils.convertDateString(
            item.AFTER_START_DATE,
            DateTimeUtils.ISO_DATE,
            DateTimeUtils.DOT_DATE
        ) + "~"+DateTimeUtils.convertDateString(
            item.AFTER_END_DATE,
            DateTimeUtils.ISO_DATE,
            DateTimeUtils.DOT_DATE
        )

    var onClickedProfile: ((UserLegacy) -> Unit)? = null
    fun onClickedProfile(userLegacy: UserLegacy) {
        onClickedProfile?.invoke(userLegacy)
    }
}
