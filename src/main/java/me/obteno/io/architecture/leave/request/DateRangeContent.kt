package me.obteno.io.architecture.leave.request

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import me.obteno.io.architecture.common.compose.IOMultiTimeSelectType
import org.joda.time.DateTime
import app.resources2.StringIds
import timepicker.IOMultiTime
import me.obteno.io.cps.R

/**
 * Composable content for the multi-time picker; both times must be non-null when it is invoked, or
 * the !! below throws.
 */
class DateRangeContent(
    private val fragment: LeaveAddDialogFragment,
    private val startTime: DateTime?,
    private val endTime: DateTime?,
    private val selection: Pair<DateTime, Boolean>,
) : Function3<() -> Unit, Composer, Int, Unit> {
    override fun invoke(dismiss: () -> Unit, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 0x6 hold the stability state of dismiss; when the caller left them unset, record
        // 0x4 if it changed and 0x2 if it did not.
        if (changed and 0x6 == 0) {
            dirty = dirty or (if (composer.changed(dismiss)) 0x4 else 0x2)
        }
        // With dismiss unchanged and no forced recomposition, the whole group is skipped and the
        // previous UI is kept.
        if (dirty and 0x13 == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1027297559, dirty, -1, "me.obteno.io.architecture.leave.request.LeaveAddDialogFragment.setupLayout.<anonymous>.<anonymous> (LeaveAddDialogFragment.kt:172)")
            }
            val title = fragment.getString(R.string.multiTimeSelectTitle)
            val start = startTime!!
            val end = endTime!!
            // A true second element in the selection marks the start time as the active field;
            // false marks the end.
            val selectedType = if (selection.second) IOMultiTimeSelectType.START else IOMultiTimeSelectType.END
            composer.startReplaceGroup(5004770)
            // The remembered dismiss wrapper is rebuilt only when dismiss itself changed, so the
            // picker keeps a stable callback.
            val dismissChanged = ((dirty and 0xe) == 0x4)
            var dismissValue = composer.rememberedValue()
            if (dismissChanged || dismissValue === Composer.Empty) {
                dismissValue =
                    { invokeDismiss(dismiss) }
                        .also {
                            composer.updateRememberedValue(it)
                        }
            }
            @Suppress("UNCHECKED_CAST")
            val dismissCallback = dismissValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1746271574)
            // The apply lambda captures selection, dismiss and fragment, so a change to any of
            // them must replace the remembered lambda.
            val rangeInvalid = composer.changed(selection) or dismissChanged or composer.changed(fragment)
            var rangeValue = composer.rememberedValue()
            if (rangeInvalid || rangeValue === Composer.Empty) {
                rangeValue =
                    { start: DateTime, end: DateTime ->
                            applyDateRange(dismiss, selection, fragment, start, end)
                        }
                        .also {
                            composer.updateRememberedValue(it)
                        }
            }
            @Suppress("UNCHECKED_CAST")
            val applyRange = rangeValue as (DateTime, DateTime) -> Unit
            composer.endReplaceGroup()
            IOMultiTime(title, start, end, selectedType, dismissCallback, applyRange, composer, 0, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    companion object {
        private fun invokeDismiss(function: () -> Unit) {
            function.invoke()
        }

        /**
         * Closes the picker first, then moves both picked times onto the selected day and stores
         * them as the range.
         */
        fun applyDateRange(
            dismiss: () -> Unit,
            selection: Pair<DateTime, Boolean>,
            fragment: LeaveAddDialogFragment,
            startTime: DateTime,
            endTime: DateTime,
        ) {
            dismiss.invoke()
            val newStart = startTime.withDate(
                selection.first.year,
                selection.first.monthOfYear,
                selection.first.dayOfMonth
            )
            // An end at or before the start is read as crossing midnight and lands on the next
            // day, e.g. start 22:00, end 06:00 on the 5th gives an end at 06:00 on the 6th.
            val newEnd =
                if (endTime.isAfter(startTime)) {
                    endTime.withDate(
                        selection.first.year,
                        selection.first.monthOfYear,
                        selection.first.dayOfMonth
                    )
                } else {
                    endTime.withDate(
                        selection.first.year,
                        selection.first.monthOfYear,
                        selection.first.dayOfMonth
                    )
                        .plusDays(1)
                }
            fragment.getViewModel().setTimeRange(newStart, newEnd)
        }
    }
}
