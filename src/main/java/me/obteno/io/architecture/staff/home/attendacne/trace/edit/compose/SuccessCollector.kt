/*
 * Collects success results from the edit view model's flow and reacts to each one with a toast and
 * two callbacks. Every emitted value goes through the same handler, which picks the message by
 * result type, shows it, then calls onDone followed by onExit.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.AttendanceTraceEditViewModel
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import me.obteno.io.cps.R

/** Shows a toast for the finished modification or request, then runs both callbacks. */
class SuccessCollector(
    private val context: Context,
    private val onDone: () -> Unit,
    private val onExit: () -> Unit
) : FlowCollector<AttendanceTraceEditViewModel.SuccessType> {

    override suspend fun emit(value: AttendanceTraceEditViewModel.SuccessType) {
        handleSuccess(value)
    }

    private fun handleSuccess(type: AttendanceTraceEditViewModel.SuccessType) {
        val message = when (type) {
            // A modification success shows a two-line message: the main text, a newline, then the
            // detail text.
            AttendanceTraceEditViewModel.SuccessType.MODIFY ->
                context.getString(R.string.modifySuccessMessage) + "\n" +
                        context.getString(R.string.modifySuccessDetail)
            AttendanceTraceEditViewModel.SuccessType.REQUEST ->
                context.getString(R.string.requestSuccessMessage)
        }
        IOToast.makeFromText(context, message).show()
        onDone()
        onExit()
    }
}
