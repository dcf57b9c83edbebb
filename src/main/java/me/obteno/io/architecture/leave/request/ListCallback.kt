package me.obteno.io.architecture.leave.request

import app.callbacks.EventListener
import me.obteno.io.shared.schedule.valid.InvalidLeaveExistOtw

/**
 * Confirming the dialog cancels the overtime requests the user was shown, then continues the
 * request; cancelling the dialog leaves both.
 */
class ListCallback(private val fragment: LeaveRequestDialogFragment, private val duplicates: List<InvalidLeaveExistOtw>) :
    EventListener {
    override fun onEvent(event: Any?) = Unit

    override fun onStart() {
        // The dialog's confirm button; the duplicates come from construction.
        fragment.requireLeaveViewModel().cancelOverTime(duplicates)
    }
}
