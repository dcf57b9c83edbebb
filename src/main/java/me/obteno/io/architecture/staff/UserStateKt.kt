package me.obteno.io.architecture.staff

import me.obteno.io.shared.attendance.UserState
import app.text.AppUtils

/**
 * True when the state is auto-recorded and has no auto-record reason.
 */
fun UserState.isAutoRecordWithoutReason(): Boolean {
    // Any isAutoRecord value that AppUtils.isOne rejects gives false, whatever the reason is.
    if (!AppUtils.isOne(isAutoRecord))
        return false
    val reason = autoRecordReason
    if (reason.isNullOrEmpty())
        return true
    return false
}
