/*
 * Suspending block that shows an info dialog for a date with no attendance input and lets the user
 * start a past punch-out entry from it. The dialog text is the date with its weekday, and the
 * day's schedule comes from the fragment's view model. The dialog's negative button logs an
 * analytics action and opens the attendance editor. When the editor's callback fires, the
 * attendance trace is reloaded.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace

import app.datetime.DateTimeUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.model.EditMode
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.shared.user.User
import org.joda.time.DateTime
import app.resources2.StringIds
import util.Analysis
import me.obteno.io.cps.R

internal class AttendanceTraceDialogFragmentShowNoInputDateDialogClosure(
    private val date: DateTime,
    private val fragment: AttendanceTraceDialogFragment,
    private val user: User
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dateStr = DateTimeUtils.formatDate(date, DateTimeUtils.DOT_DATE_WEEKDAY)
        val title = fragment.getString(R.string.noInputDateDialogTitle)
        // A null schedule returns before the dialog is built, so no dialog appears for a date
        // without schedule data.
        val schedule = (fragment.viewModel as AttendanceTraceViewModel).getScheduleData(date) ?: return
        val infoDialog = InfoDialog(fragment.requireContext(), title, dateStr)

        infoDialog.setNegativeListener {
            Analysis.AttCreateTracker.log(Analysis.AttCreate.SubAction.CreateEX)

            fragment.goToAttendanceEdit(
                editMode = EditMode.CreatePastPunchOut,
                date = date,
                scheduleData = schedule,
                user = user
            ) {
                // The reload is launched in the fragment's lifecycle scope, which ties the refresh
                // to the fragment rather than to this block's scope.
                fragment.lifecycleScope.launch {
                    (fragment.viewModel as AttendanceTraceViewModel).getAttendanceTrace()
                }
            }
        }.show()
    }
}
