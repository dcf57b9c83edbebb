/*
 * Links signature dialog callbacks to a shared progress flag, passing false to setLoading when the
 * dialog shows and true when it is dismissed.
 */
package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.runtime.MutableState
import signature.SignatureDialog

class SignaturePadDialogListener(
    private val showProgress: MutableState<Boolean>
) : SignatureDialog.Listener {
    override fun onCreate() {}
    override fun onShow() = showProgress.setLoading(false)
    override fun onDismiss() = showProgress.setLoading(true)
}
