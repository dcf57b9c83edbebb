package filter

import app.text.AppUtils
import filter.items.FilterItem
import me.obteno.io.cps.R

/**
 * Today's late arrivals: how many of today's workers came late and their average late time in
 * minutes (grace time deducted). Opens the late members' list.
 */
class DurationFilterItem(val count: Int, val base: Int, val minutes: Int) : FilterItem {

    override fun getLabel(): String = "(${AppUtils.formatPercent(base, count)})"

    override fun getFilter(): String = "LATE"

    override fun getTitle(): Int = R.string.filter_title_late

    /** The count as the card shows it, comma-grouped. */
    fun getSubtitle(): String = AppUtils.getCommaValue(count)

    /** The late card's background colour. */
    fun getColor(): Int = R.color.attendance_late_card
}
