/*
 * Collects toast events from a flow and shows each one as a toast. A resource event is resolved
 * through the context's getString with its single format argument, then displayed by IOToast.
 */
package me.obteno.io.feature.attendance.locationverification.screen

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.util.IOToast

class ToastEventCollector(val context: Context) : FlowCollector<BaseViewModel.ToastEvent> {
    override suspend fun emit(value: BaseViewModel.ToastEvent) {
        showMessage(value)
    }

    private suspend fun showMessage(toastEvent: BaseViewModel.ToastEvent) {
        val message = when (toastEvent) {
            is BaseViewModel.ToastEvent.ResToast -> this.context.getString(toastEvent.resId, toastEvent.arg1)
        }
        IOToast.makeFromText(this.context, message).show()
    }
}
