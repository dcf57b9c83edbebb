package me.obteno.io.architecture.leave.request

import app.callbacks.EventListener

/**
 * Any event proceeds with the request; the event value is ignored.
 */
class ActionCallback(private val fragment: LeaveRequestDialogFragment) : EventListener {
    override fun onStart() = Unit

    override fun onEvent(event: Any?) {
        LeaveRequestDialogFragment.viewModelOf(fragment).proceedRequest()
    }
}
