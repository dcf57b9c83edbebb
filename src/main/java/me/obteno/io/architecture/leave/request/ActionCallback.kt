package me.obteno.io.architecture.leave.request

import dg.LeaveDialogListener

/**
 * Confirming proceeds with the request; cancelling leaves it unsent.
 */
class ActionCallback(private val fragment: LeaveRequestDialogFragment) : LeaveDialogListener {
    override fun onCancel(data: Any?) = Unit

    override fun onOk() {
        fragment.requireLeaveViewModel().submitLeave()
    }
}
