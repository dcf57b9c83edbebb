/*
 * Receives view-model UI events and turns each one into a UI action: toggling the progress state,
 * showing a toast, or opening the downloaded file as a PDF.
 */
package me.obteno.io.architecture.leave.reminder.staff

import android.content.Context

import androidx.compose.runtime.MutableState

import app.text.AppUtils

import java.io.File

import kotlinx.coroutines.flow.FlowCollector

import me.obteno.io.ui.util.IOToast

internal class RequestEventCollector(
    val  context: Context,
    val  showProgress: MutableState<Boolean>
) : FlowCollector<LeaveReminderRequestViewModel.UiEvent> {

    suspend fun handleEvent(event: LeaveReminderRequestViewModel.UiEvent) {
        // A Progress event writes straight into the MutableState passed in by the caller.
        // DownLoadDone builds a File from the event's path.
        when(event) {
            is LeaveReminderRequestViewModel.UiEvent.Progress -> showProgress.value = event.visible
            is LeaveReminderRequestViewModel.UiEvent.Toast -> IOToast.makeFromText(context, event.message).show()
            is LeaveReminderRequestViewModel.UiEvent.DownLoadDone -> AppUtils.openPdf(File(event.path))
        }
    }

    /**
     * emit only forwards, so every collected event goes through handleEvent in arrival order.
     */
    override suspend fun emit(value: LeaveReminderRequestViewModel.UiEvent) {
        handleEvent(value)
    }

}
