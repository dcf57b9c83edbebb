/*
 * Presents one maternity period as a list item: a start~end range converted from ISO dates to the
 * dotted format, plus an icon, icon background and localized status text picked by whether the
 * status equals "PRE". All values are recomputed from the item on each read.
 */
package me.obteno.io.architecture.widget.maternity

import app.datetime.DateTimeUtils
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.shared.maternity.MaternityInfo
import me.obteno.io.cps.R

class MaternityItemWidget (
    val item: MaternityInfo
) : Widget() {

    /**
     * Both ends use the same input and output formats, so the range reads as two dotted dates
     * joined by "~".
     */
    val dateLabel get() = ""+
            DateTimeUtils.convertDateString(
                item.START_DATE,
                DateTimeUtils.ISO_DATE,
                DateTimeUtils.DOT_DATE) + "~"+
            DateTimeUtils.convertDateString(
                item.END_DATE,
                DateTimeUtils.ISO_DATE,
                DateTimeUtils.DOT_DATE)

    val icon : Int get() = if (item.MATERNITY_STATUS == "PRE") {
        R.drawable.MATERNITY_ICON_PRE
    } else {
        R.drawable.MATERNITY_ICON_POST
    }

    /**
     * Picks icon-background drawables, while the header widget picks full background drawables.
     */
    val iconBg : Int get() = if (item.MATERNITY_STATUS == "PRE") {
        R.drawable.MATERNITY_ICON_BG_PRE
    } else {
        R.drawable.MATERNITY_ICON_BG_POST
    }

    val statusLabel : String get() = if (item.MATERNITY_STATUS == "PRE") {
        IOApp.getLocalizedContext().getString (R.string.MATERNITY_PRE_STATUS)
    } else {
        IOApp.getLocalizedContext().getString (R.string.MATERNITY_POST_STATUS)
    }
}
