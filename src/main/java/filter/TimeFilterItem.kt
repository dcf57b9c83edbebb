package filter

import app.text.AppUtils
import filter.items.FilterItem
import me.obteno.io.cps.R

/**
 * Today's early leaves: how many of today's workers left early and their average early-leave time
 * in minutes (grace time deducted). Opens the early-leave members' list.
 */
class TimeFilterItem(val count: Int, val base: Int, val minutes: Int) : FilterItem {

    override fun getLabel(): String = "(${AppUtils.formatPercent(base, count)})"

    override fun getFilter(): String = "EARLY"

    override fun getTitle(): Int = R.string.filter_title_early

    /** The count as the card shows it, comma-grouped. */
    fun getSubtitle(): String = AppUtils.getCommaValue(count)

    /** The early-leave card's background colour. */
    fun getColor(): Int = R.color.attendance_early_card
}
