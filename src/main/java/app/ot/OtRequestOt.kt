package app.ot

import android.graphics.drawable.Drawable
import app.schedule.OTMainOt
import me.obteno.io.shared.otw.OTW
import me.obteno.io.shared.otw.OTW_REQUEST

/**
 * A row of the overtime request dialog's list: the day's scheduled overtime or one of its requests.
 * Only a request can be cancelled, so only a request row shows the cancel button.
 */
data class OtRequestOt(val item: OTW) {

    private val row get() = OTMainOt(item, false)

    /** Start and end of the overtime, e.g. "22:00~(03.06)02:00" when it runs past midnight. */
    fun getTimeRange(): String = row.timeRangeText

    fun getDivisionLabel(): String? = row.divisionText

    fun getDivisionIcon(): Drawable? = row.divisionIcon

    fun isRequest(): Boolean = item is OTW_REQUEST
}
