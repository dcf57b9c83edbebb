package me.obteno.io.architecture.leave.request

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.datetime.ServerTimeSync
import org.joda.time.DateTime
import timepicker.IORestTime
import me.obteno.io.cps.R

/**
 * Content of the rest-time picker sheet of the leave add dialog; a null [restTime] opens the picker
 * at midnight of the current server day. The sheet closes before the break time is stored.
 */
@Composable
fun RestTimeContent(fragment: LeaveAddDialogFragment, restTime: DateTime?, dismiss: () -> Unit) {
    IORestTime(
        title = stringResource(R.string.restTimeSelectTitle),
        initTime = restTime ?: ServerTimeSync.getNow().withTime(0, 0, 0, 0),
        onDismiss = { dismiss() },
        submitEvent = { breakTime ->
            dismiss()
            fragment.viewModel.setBreakTime(breakTime)
        },
    )
}
