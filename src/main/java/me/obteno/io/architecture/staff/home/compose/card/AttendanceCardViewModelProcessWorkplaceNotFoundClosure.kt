/*
 * Routes a punch request by auth mode. Punch-in only asks the UI to navigate to the punch screen.
 * Punch-out needs an attendance time in the model's userState that parses: with one, it navigates
 * with that time, the state and the record's message; without one, it stops the long progress and
 * shows a failure toast. Other modes emit nothing.
 */
package me.obteno.io.architecture.staff.home.compose.card

import util2.parseDateTime

import kotlinx.coroutines.CoroutineScope

import me.obteno.io.cps.R
import me.obteno.io.data.G.AUTH_MODE

internal class AttendanceCardViewModelProcessWorkplaceNotFoundClosure(
    private val mode: AUTH_MODE,
    private val model: AttendanceCardViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            AUTH_MODE.PUNCHIN ->
                model._events.emit(AttendanceCardViewModel.Event.NavigateToPunch(mode))

            AUTH_MODE.PUNCHOUT -> {
                val userStateTime = model.userState?.attendanceTime?.let {
                    it.parseDateTime()
                }

                if (model.userState == null || userStateTime == null) {
                    // No usable attendance time: stop the progress and show the failure message
                    model._events.emit(AttendanceCardViewModel.Event.LongProgress(false))
                    model._events.emit(
                        AttendanceCardViewModel.Event.Toast(
                            model.context.getString(R.string.dialog_punch_out_fail_wifi_desc)
                        )
                    )
                } else {
                    model._events.emit(
                        AttendanceCardViewModel.Event.NavigateToPunch(
                            mode,
                            userStateTime,
                            model.userState!!,
                            model.record?.message
                        )
                    )

                    // Cleared after emitting, so the message is read first and a later punch-out
                    // sends no stale message.
                    model.record = null
                }
            }

            else -> return
        }
    }
}
