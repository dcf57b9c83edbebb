/*
 * Composable content for the overtime time picker. It shows a two-time selector opened on the
 * start or end field. On confirmation it rejects equal hour and minute with a toast; otherwise it
 * moves both times onto the chosen date and passes them to setTimeRange on the view model. Both
 * the cancel and confirm actions first dismiss the picker.
 */
package me.obteno.io.architecture.ot.request

import androidx.compose.runtime.Composable
import app.datetime.DateTimeUtils
import me.obteno.io.architecture.common.compose.IOMultiTimeSelectType
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import app.resources2.StringIds
import timepicker.IOMultiTime
import me.obteno.io.cps.R

class LayoutContent(
    private val fragment: OTRequestDialogFragment,
    private val start: DateTime?,
    private val end: DateTime?,
    private val pair: Pair<DateTime, Boolean>,
) {
    @Composable
    operator fun invoke(dismiss: () -> Unit) {
        val title = fragment.getString(R.string.otTimeSelectTitle)
        // pair.second true opens the picker on the start time, false on the end time.
        val mode =
            if (pair.second) IOMultiTimeSelectType.START else IOMultiTimeSelectType.END
        IOMultiTime(
            title,
            start!!,
            end!!,
            mode,
            { dismiss.invoke() },
            { startTime: DateTime, endTime: DateTime ->
                dismiss.invoke()
                if (DateTimeUtils.isSameHourMinute(startTime, endTime)) {
                    IOToast.makeFromText(fragment.context, fragment.getString(R.string.sameTimeError))
                        .show()
                } else {
                    val requestViewModelOf = fragment.viewModel
                    // Both picked times are moved onto the selected date.
                    val now = pair.first
                    // A picked 18:30 keeps its hour, minute and second but takes the year, month
                    // and day of pair.first.
                    val dpStart = startTime.withDate(now.year, now.monthOfYear, now.dayOfMonth)
                    val dpEnd = endTime.withDate(now.year, now.monthOfYear, now.dayOfMonth)
                    requestViewModelOf.setTimeRange(dpStart, dpEnd)
                }
            },
        )
    }
}
