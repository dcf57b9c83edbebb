package me.obteno.io.architecture.leave.request

import app.callbacks.EventListener
import me.obteno.io.architecture.data.leave.LEAVE_REQUEST

/**
 * Continues the request while carrying the duplicates the user was shown.
 */
class ListCallback(private val fragment: LeaveRequestDialogFragment, private val duplicates: List<LEAVE_REQUEST>) :
    EventListener {
    override fun onStart() = Unit

    override fun onEvent(event: Any?) {
        // The event value is ignored; the duplicates come from construction.
        LeaveRequestDialogFragment.viewModelOf(fragment).proceedWithDuplicates(duplicates)
    }
}
